/*
 * Wraps the WeChat OpenSDK to send webpage, image and mini-program share requests, and offers
 * RxJava helpers that load an image from a URL or base64 text and build size-limited thumbnail
 * bytes. getInstance creates one instance that holds the application context and an IWXAPI built
 * in the constructor. Each share method builds a WXMediaMessage, wraps it in a SendMessageToWX.Req
 * with a timestamp transaction and a scene, and passes it to api.sendReq. An image share either
 * sends the bitmap inline or, on newer WeChat and Android, first writes it to app storage on the
 * io scheduler and sends a FileProvider content URI. The helper Observables do their work on
 * Schedulers.io once subscribed.
 */
package com.welravel.component.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.welravel.component.R;
import com.welravel.component.share.WechatShareInfo;
import com.welravel.component.widget.toast.ToastUtils;
import com.sobot.chat.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WechatUtils {
    /**
     * Created by the one-argument constructor. Every share method sends through it.
     */
    private volatile IWXAPI api;
    @SuppressLint("StaticFieldLeak")
    private static volatile WechatUtils wechatUtils;
    /**
     * Holds the application context when the instance comes from getInstance, which is why the
     * static-leak lint warning is suppressed.
     */
    private Context context;

    /**
     * Leaves api and context null. getInstance uses the one-argument constructor instead.
     */
    private WechatUtils() {

    }

    /**
     * Double-checked lazy singleton. The volatile field ensures other threads never see a
     * half-built instance. Only the application context of the first caller's context is kept,
     * and the contexts passed in later calls are ignored.
     */
    public static WechatUtils getInstance(Context context) {
        if (wechatUtils == null) {
            synchronized (WechatUtils.class) {
                if (wechatUtils == null) {
                    wechatUtils = new WechatUtils(context.getApplicationContext());
                }
            }
        }
        return wechatUtils;
    }

    /**
     * Each call creates its own IWXAPI, separate from the singleton's. The third argument true
     * turns on the SDK's signature check.
     */
    public WechatUtils(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
    }

    // 分享网页
    public void shareToWechat(WechatShareInfo info) {
        // When WeChat is not installed, only a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("未安装微信客户端");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = info.getWebUrl();

        //构造WXMediaMessage根据类型设置消息数据
        WXMediaMessage wxWebPageObject = new WXMediaMessage();
        wxWebPageObject.mediaObject = webpageObject;

        //标记消息
        wxWebPageObject.title = info.getTitle();
        wxWebPageObject.description = info.getDescription();

        // thumbData is passed through unchanged. bitmapToByte produces bytes compressed toward 32
        // KB for this field.
        wxWebPageObject.thumbData = info.getThumbByte();

        //使用WXMediaMessage 构造其请求数据
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction only has to tell requests apart, so a millisecond timestamp is used.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = wxWebPageObject;
        // A scene of 0 targets a chat session, and any other value targets the timeline.
        request.scene = info.getScence() == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(request);
    }

    // 分享图片
    public void shareToWechatImage(WechatShareInfo info) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("未安装微信客户端");
            return;
        }
        // The bitmap is sent inline unless WeChat reports at least the required API level and the
        // device runs SDK 30 or higher. Only when both hold does the file-URI path run.
        if (!checkVersionValid() || !checkAndroidNotBelowN()) {
            WXImageObject wxImageObject = new WXImageObject(info.getBitmap());
            //构造WXMediaMessage根据类型设置消息数据
            WXMediaMessage wxWebPageObject = new WXMediaMessage();
            wxWebPageObject.mediaObject = wxImageObject;
            wxWebPageObject.thumbData = info.getThumbByte();
            //使用WXMediaMessage 构造其请求数据
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = wxWebPageObject;
            request.scene = info.getScence() == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(request);
        } else {
            sendImageToWeiXinOs11(info);
        }
    }

    // 分享小程序
    public void shareToWehatMini(WechatShareInfo info) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = info.getMiniWebpageUrl(); // 兼容低版本的网页链接

        miniProgramObj.miniprogramType = info.getMiniType();// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = info.getMiniOriginId();     // 小程序原始id
        miniProgramObj.path = info.getMiniPath();            // 小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = info.getTitle();                    // 小程序消息title
        msg.description = info.getDescription();               // 小程序消息desc
        msg.thumbData = info.getThumbByte();                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);

    }

    /**
     * The returned Disposable is discarded, so the save-and-send chain cannot be cancelled once
     * started.
     */
    @SuppressLint("CheckResult")
    private void sendImageToWeiXinOs11(WechatShareInfo info) {
        LogUtils.w("weixin os 11 bitmap size = " + info.getBitmap());
        // The file is written on the io thread, then the request is built and sent on the main
        // thread.
        bitmapSaveFile(context, info.getBitmap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // A content URI string pointing at the saved file, with read access already
                    // granted to WeChat.
                    String uriPath = getFileUri(context, path);
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.setImagePath(uriPath);

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    msg.thumbData = info.getThumbByte();

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = info.getScence() == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);

                }, error -> {
                    LogUtils.w("weixin os 11 bitmap to path error = " + error.getMessage());
                });
    }


    /**
     * Before each write, every regular file in shareData is deleted, leaving only the newest
     * shared image. Subdirectories are kept. It emits the written file and completes; an
     * IOException goes to onError instead.
     */
    private Observable<File> bitmapSaveFile(@NonNull Context context, @NonNull Bitmap bitmap) {
        return Observable.<File>create(emitter -> {
            BufferedOutputStream fileOutputStream = null;
            try {

                String imgName = "img_" + System.currentTimeMillis() + ".jpg";
                // getExternalFilesDir(null) is the app's own external folder, which FileProvider
                // can expose without storage permission.
                File file = new File(context.getExternalFilesDir(null), "shareData");
                if (!file.exists()) {
                    file.mkdirs();
                } else {
                    File[] files = file.listFiles();
                    for (File mFile : files) {
                        if (mFile.isFile()) {
                            mFile.delete();
                        }
                    }
                }
                file = new File(file, imgName);
                fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
                emitter.onNext(file);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private boolean checkVersionValid() {
        // Compares the API level WeChat reports against a fixed minimum.
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }

    private boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= 30;
    }
    // 获取Uri返回
    private String getFileUri(Context context, File path) {
        if (path != null && path.exists()) {
            // The authority is the package name plus ".wechatShare", so the FileProvider must be
            // declared under exactly that authority.
            String authority = context.getPackageName() + ".wechatShare";
            Uri uri = FileProvider.getUriForFile(context, authority, path);
            // WeChat opens the URI from its own process, so its package is given read permission
            // first.
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        } else {
            return null;
        }
    }

    /**
     * Decodes the bytes, recompresses them toward the target size, then frees the decoded bitmap.
     */
    private byte[] compressBitmapBytes2TargetSize(byte[] original, int target) {

        Bitmap image = BitmapFactory.decodeByteArray(original, 0, original.length);
        byte[] bytesFromCompressBitmap = getBytesFromCompressBitmap(image, target);
        if (!image.isRecycled()) {
            image.recycle();  // 回收图片所占的内存
        }
        return bytesFromCompressBitmap;
    }

    /**
     * Starts with a PNG pass, where the quality value has no effect, and then switches to JPEG.
     * Each loop pass lowers quality by 5 (95, 90, and so on down to 0) until the bytes fit the
     * target. That means at most 20 JPEG passes, and the result can still exceed the target after
     * the pass at 0.
     */
    private byte[] getBytesFromCompressBitmap(Bitmap bitmap, int targetBytesLength) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();// 新建一个内存输出流对象
        // -----------------------------------------压缩格式相关
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);// 把压缩后的图片数据存入输出流
        byte[] bytes = baos.toByteArray();// 把输出流里的数据，存到字节数组?， .length获取长度
        while (bytes.length > targetBytesLength && options >= 5) {// 循环判断如果压缩后图片是否大于targetBytesLength,大于继续压缩
            options -= 5;// 每次都减少5
            if (options < 0) {
                options = 0;
            } // 如果options<0，赋值为0
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            bytes = baos.toByteArray();// 把输出流里的数据，存到字节数组中，bytes的数据就可用了
        }
        try {
            baos.close();// 关闭流
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Width and height of 0 mean the image is loaded at its own size.
     */
    public Observable<Bitmap> pathToBitmap(String path) {
        return pathToBitmap(path, 0, 0);
    }

    /**
     * http and https sources are fetched through Glide with a blocking get, which is allowed
     * because the work runs on the io thread. Any other string is treated as base64, using the
     * text after the first comma: "data:image/png;base64,<data>" yields "<data>", and a string
     * with no comma is used whole. Only the Glide branch uses width and height. Exceptions thrown
     * by get reach the subscriber through onError.
     */
    public Observable<Bitmap> pathToBitmap(String path, int width, int height) {
        return Observable.<Bitmap>create(emitter -> {
            if (width == 0 || height == 0) {
                if (path.startsWith("http://") || path.startsWith("https://")) { // 网络图片源
                    Bitmap netBitmap = Glide.with(context).asBitmap().load(path).submit().get();
                    emitter.onNext(netBitmap);
                } else {
                    String base64String = path.substring(path.indexOf(",") + 1);
                    Bitmap base64Bitmap = Base64Object.base64ToBitmap(base64String);
                    emitter.onNext(base64Bitmap);
                }
            } else {
                if (path.startsWith("http://") || path.startsWith("https://")) { // 网络图片源
                    Bitmap netBitmap = Glide.with(context).asBitmap().load(path).submit(width, height).get();
                    emitter.onNext(netBitmap);
                } else {
                    String base64String = path.substring(path.indexOf(",") + 1);
                    Bitmap base64Bitmap = Base64Object.base64ToBitmap(base64String);
                    emitter.onNext(base64Bitmap);
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 with no size limit.
     */
    private byte[] bmpToArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();// 新建一个内存输出流对象
        // -----------------------------------------压缩格式相关
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 把压缩后的图片数据存入输出流
        byte[] bytes = baos.toByteArray();// 把输出流里的数据，存到字节数组?， .length获取长度
        return bytes;
    }

    /**
     * Emits thumbnail bytes for the share messages. An empty string, or any string that is not an
     * http or https URL, falls back to the app logo resource. The chosen bitmap is encoded to JPEG
     * and then compressed toward 32 * 1024 = 32768 bytes.
     */
    public Observable<byte[]> bitmapToByte(String image) {
        return Observable.<byte[]>create(emitter -> {
            // 分享所用到的缩略图片
            Bitmap defaultBitmap;

            if (!TextUtils.isEmpty(image)) {
                if (image.startsWith("https://") || image.startsWith("http://")) {
                    defaultBitmap = Glide.with(context)
                            .asBitmap()
                            .load(image)
                            .submit()
                            .get();
                } else {
                    defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.public_app_logo);
                }
            } else {
                defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.public_app_logo);
            }
            byte[] thumbData = bmpToArray(defaultBitmap);
            byte[] bytes = compressBitmapBytes2TargetSize(thumbData, 32 * 1024);
            emitter.onNext(bytes);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }


}
