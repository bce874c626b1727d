/*
 * Uploads local files to an OSS bucket and downloads objects from it, using the OSS Android SDK
 * with the STS credentials passed to the constructor. Each upload gets a random object key in a
 * per-day folder from randomFileName and reports host plus that key as the file's URL. Synchronous
 * uploads block the caller and either return the URL or report through an OssCallBack. The list
 * upload first rotates qualifying JPEG files on an IO thread, then starts one asynchronous SDK
 * upload per file from the main thread. A download streams an object into a local file after a
 * free-space check.
 */
package com.welravel.component.oss;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welravel.component.SDKProvider;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.ImageUtils;
import com.welravel.component.util.SDCardUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * OSS 服务
 */
public class OssService {

    /**
     * Shared client set once in the constructor and used by every upload and download; it stays
     * null if setup throws a NullPointerException.
     */
    private OSS mOSS;
    private String mBucket;
    private String host;
    /**
     * Audio with the .AAC suffix, matched in any case, is filed under ANDROID_AAC; every other
     * suffix goes under this prefix.
     */
    private final String ANDROID_IMAGE = "write/android-images/";
    private final String ANDROID_AAC = "write/android-aac/";

    public OssService(OssKeys OssKeys) {
        try {
            this.mBucket = OssKeys.getBucketName();
            this.host = "http://" + OssKeys.getRealmName() + "/";
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(OssKeys.getAccessKeyId(), OssKeys.getAccessKeySecret(), OssKeys.getSecurityToken());
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
            conf.setSocketTimeout(15 * 1000); // socket超时，15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

            mOSS = new OSSClient(SDKProvider.getSDKContext(), OssKeys.getEndpoint(), credentialProvider, conf);
            OSSLog.enableLog();
        } catch (NullPointerException e) {
            // The exception is only printed, so the service is still constructed, with mOSS left
            // null.
            e.printStackTrace();
        }
    }

    /**
     * Oss 同步上传图片,不带回调
     *
     * @param filePath [本地路径]
     * @return image地址
     */
    public String syncUploadFile(String filePath) {
        // A null type makes randomFileName take the suffix from the path.
        return syncUploadFile(null, filePath);
    }

    /**
     * Oss 同步上传图片,不带回调
     *
     * @param fileType 文件后缀类型
     * @param filePath [本地路径]
     * @return image地址
     */
    public String syncUploadFile(String fileType, String filePath) {
        // An empty path returns "" without contacting OSS, the same value an upload failure
        // returns.
        if (TextUtils.isEmpty(filePath)) {
            Log.e("oss", "upload filePath is Null !");
            return "";
        }
        String fileName = randomFileName(fileType, filePath);
        // 存储空间,OSS Object，本地文件路径（组成：文件目录 + 随机名称 + 后缀名）
        PutObjectRequest put = new PutObjectRequest(mBucket, fileName, filePath);
        try {
            // putObject blocks the calling thread until the upload finishes or fails.
            mOSS.putObject(put);
            return host + fileName;
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Oss 同步上传图片,带回调
     *
     * @param filePath [本地路径]
     */
    public void syncUploadFile(String filePath, OssCallBack ossCallBack) {
        // A null type makes randomFileName take the suffix from the path.
        syncUploadFile(null, filePath, ossCallBack);
    }

    /**
     * Oss 同步上传图片,带进度回调
     *
     * @param fileType 文件后缀类型
     * @param filePath 本地路径
     */
    public void syncUploadFile(String fileType, String filePath, OssCallBack ossCallBack) {
        // An empty path returns without calling any callback.
        if (TextUtils.isEmpty(filePath)) {
            Log.e("oss", "upload filePath is Null !");
            return;
        }
        String fileName = randomFileName(fileType, filePath);
        // 存储空间,OSS Object，本地文件路径（组成：文件目录 + 随机名称 + 后缀名）
        PutObjectRequest put = new PutObjectRequest(mBucket, fileName, filePath);
        // Progress is a whole percentage: 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
        // Multiplying before dividing keeps the long arithmetic from truncating to 0.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if(ossCallBack!=null) {
                ossCallBack.onProgress((int) (100 * currentSize / totalSize));
            }
        });
        try {
            PutObjectResult result = mOSS.putObject(put);
            // Only status 200 counts as success; any other status is passed on as the error code.
            if (result.getStatusCode() == 200) {
                if(ossCallBack!=null) {
                    ossCallBack.onSuccess(host + fileName);
                }
            } else{
                if(ossCallBack!=null) {
                    ossCallBack.onFailuer(result.getStatusCode(), "upload file error");
                }
            }

        } catch (Exception e) {
            if (ossCallBack != null) {
                // Every exception is reported with code 999, the same code the asynchronous and
                // download paths use when they have no status code.
                ossCallBack.onFailuer(999, e.getMessage());
            }
            e.printStackTrace();
        }
    }

    /**
     * OSS 异步上传图片,带回调
     *
     * @param ossList List<OssFileEntity> 图片集合
     */
    @SuppressLint("CheckResult")
    public void asyncUploadFile(List<OssFileEntity> ossList, OssCallBack ossCallBack) {
        // An empty list logs an error and returns without calling the callback.
        if (ossList.isEmpty()) {
            Log.e("oss", "upload fileList is Null !");
            return;
        }
        // 集合循环处理，先旋转完成才上传
        Observable.fromIterable(ossList).concatMap(ossFileEntity -> {
            // 未压缩且带旋转角度的图片, 先进行旋转处理
            if (!TextUtils.isEmpty(ossFileEntity.getPath()) && ".jpg".equals(ossFileEntity.getFileType())) {
                if (!ImageUtils.isCompressImage(ossFileEntity.getPath())) {
                    // Degree read from the image file; 0 means no rotation is needed, so the file
                    // is uploaded unchanged.
                    int orientation = BitmapUtil.getBitmapDegree(ossFileEntity.getPath());
                    if (orientation != 0) {
                        Bitmap bitmap = null;
                        try {
                            File file = new File(ossFileEntity.getPath());
                            // A missing or empty file skips rotation, but its entity still goes on
                            // to upload.
                            if (file.exists() && file.length() > 0) {
                                bitmap = BitmapFactory.decodeFile(ossFileEntity.getPath());
                                bitmap = BitmapUtil.rotateBitmapByDegree(bitmap, orientation);
                                // The rotated image is written beside the original, which is then
                                // replaced at the same path, so the upload reads the rotated image.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    //创建新的文件
                                    File tmp = new File(file.getParentFile(), "tmp_" + file.getName());
                                    ImageUtils.createNewFile(tmp.getPath(), bitmap);
                                    // The original is replaced only when the temporary file has
                                    // content, so a failed write leaves the original in place.
                                    if (tmp.exists() && tmp.length() > 0) {
                                        file.delete();
                                        tmp.renameTo(file);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Rotation errors are printed and swallowed, so the file is still
                            // uploaded without rotation.
                            e.printStackTrace();
                        } finally {
                            if (bitmap != null && !bitmap.isRecycled()) {
                            }
                        }
                    }
                }
            }
            // concatMap handles the entities one at a time in list order, so each rotation
            // finishes before the next begins; the same entity, with the same path, goes on to
            // upload.
            return Observable.just(ossFileEntity);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossFileEntity -> {
                    // 上传图片
                    asyncUploadFile(ossFileEntity, ossCallBack);
                }, throwable -> {
                    // An error ends the stream, so entities not yet emitted are not uploaded.
                    Log.e("oss", "asyncUpload file error: " + throwable.getMessage());
                    throwable.printStackTrace();
                });
    }

    /**
     * Each file in a list upload reports to the same callback, and the progress and result calls
     * do not say which file they refer to.
     */
    private void asyncUploadFile(OssFileEntity ossFileEntity, OssCallBack ossCallBack) {
        if (ossFileEntity == null) {
            Log.e("oss", "upload filePath is Null !");
            return;
        }
        // getFileType returns "" when no type is set, so randomFileName then takes the suffix from
        // the path.
        String fileName = randomFileName(ossFileEntity.getFileType(), ossFileEntity.getPath());
        // 存储空间,OSS Object，本地文件路径（组成：文件目录 + 随机名称 + 后缀名）
        PutObjectRequest put = new PutObjectRequest(mBucket, fileName, ossFileEntity.getPath());
        // 设置CRC-64校验,用于上传后校验
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // 报告上传进度
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (ossCallBack != null) {
                ossCallBack.onProgress((int) (100 * currentSize / totalSize));
            }
        });
        // asyncPutObject returns at once; the result arrives later through one of the two methods
        // below.
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (ossCallBack != null) {
                    // The URL uses the key created for this request, captured when the request was
                    // built.
                    ossCallBack.onSuccess(host + fileName);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常, 客户端异常与服务端异常可能只有一个不为空
                if (ossCallBack != null) {
                    // A service error passes its HTTP status code; a client-only error is reported
                    // as 999.
                    int errorCode = serviceException != null ? serviceException.getStatusCode() : 999;
                    // The message joins the client message and the service exception text, and is
                    // "" when both are null.
                    String errorMsg = (clientExcepion != null ? clientExcepion.getMessage() : "")
                            + (serviceException != null ? serviceException.toString() : "");
                    ossCallBack.onFailuer(errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * 下载oss 文件
     *
     * @param objectKey 下载oss 文件的唯一key
     * @param file      需要保存到的文件
     */
    public void downloadObjectToFile(String objectKey, File file, OssCallBack ossCallBack) {
        // getObject is synchronous, so this must run off the main thread. onProgress is called,
        // and onFailuer when the download fails; there is no success callback.
        GetObjectRequest get = new GetObjectRequest(mBucket, objectKey);
        // Reports a whole percentage with the same formula as the upload progress.
        get.setProgressListener((request, currentSize, totalSize) -> {
            if (ossCallBack != null) {
                ossCallBack.onProgress((int) (100 * currentSize / totalSize));
            }
        });
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // getObject blocks until the response arrives; its content is read below.
            GetObjectResult result = mOSS.getObject(get);
            long length = result.getContentLength();
            // Writes only when the content length is below the value getFreeDisk returns;
            // otherwise the target file is not opened.
            if (length < SDCardUtils.getInstance().getFreeDisk()) {
                inputStream = result.getObjectContent();
                fileOutputStream = new FileOutputStream(file);
                // Copies in 4096-byte chunks; read returns -1 at the end of the object.
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                inputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            } else if (ossCallBack != null) {
                // The size check failed, so no file is written and the failure is reported with
                // code 999.
                ossCallBack.onFailuer(999, "not enough free disk space");
            }
        } catch (ClientException | ServiceException | IOException e) {
            if (ossCallBack != null) {
                ossCallBack.onFailuer(999, e.getMessage());
            }
            e.printStackTrace();
        } finally {
            // Closes both streams when an exception leaves them open; closing them again after a
            // normal copy has no further effect.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 生成随机文件名
     *
     * @param filePath 文件路径
     */
    private String randomFileName(String filePath) {
        // Passes a null type, so the suffix is taken from the path.
        return randomFileName(null, filePath);
    }

    /**
     * 生成随机文件名
     *
     * @param filePath 文件路径
     */
    private String randomFileName(String fileType, String filePath) {
        String imageType;
        if (TextUtils.isEmpty(fileType)) {
            // With no type given, the suffix comes from the last dot in the path:
            // "/sdcard/pic.png" gives ".png". A path with no dot, or whose only dot is its first
            // character, gets ".jpg".
            int index = filePath.lastIndexOf(".");
            if (index > 0) {
                imageType = filePath.substring(index);
            } else {
                imageType = ".jpg";
            }
        } else {
            imageType = fileType;
        }
        // 32 lowercase hex digits once the dashes are removed.
        String uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        // The folder date comes from the device's default time zone when the name is made.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // For example, a type of ".aac" matches in any case and gives "write/android-aac/" +
        // yyyy-MM-dd + "/" + uuid + ".aac", keeping the suffix as passed.
        if (imageType.equalsIgnoreCase(".AAC")) {
            return ANDROID_AAC + sdf.format(new Date()) + "/" + uuid + imageType;
        } else {
            // 以 日期（yyyy-MM-dd）/uuid（32位16进制）+后缀 命名
            return ANDROID_IMAGE + sdf.format(new Date()) + "/" + uuid + imageType;
        }
    }
}
