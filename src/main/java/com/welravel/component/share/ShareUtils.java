/*
 * Writes images into the DCIM folder on external storage and asks the media scanner to index each
 * file so it shows in the system gallery. Entry points take raw bytes under a given name, copy an
 * existing file, or compress a Bitmap to JPEG. The copy and bitmap paths name the file after the
 * current time in milliseconds. They post their toasts through runOnUiThread, so their context
 * must be an Activity, and they may be called from worker threads. Only saveBitmap also reports to
 * the single static SaveImage listener set through setSaveImage.
 */
package com.welravel.component.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.welravel.component.widget.toast.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareUtils {
    //图片存放在/sdcard/DCIM目录，才能被扫描，显示在系统图库中
    public final static String GALLERY_PATH = Environment.DIRECTORY_DCIM;
    /**
     * One listener for the whole process; each setSaveImage call replaces the previous one, and it
     * stays referenced until replaced.
     */
    private static SaveImage mSaveImage;

    /**
     * 保存图片至相册
     *
     * @param bytes    图片字节
     * @param fileName 图片名称
     */
    public static void savePicToGallery(Context context, String fileName, byte[] bytes) {

        //1.指定SD获取sd目录，需要声明SD权限
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // External storage root plus the DCIM folder name, e.g. "<root>/DCIM".
            String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ShareUtils.GALLERY_PATH;
            //新建图片存储路径
            File appDir = new File(path2);
            if (!appDir.exists()) {
                // If the directory cannot be created, opening the output stream throws and the
                // failure branch runs.
                appDir.mkdirs();
            }
            File file = new File(path2, fileName);
            FileOutputStream fos = null;

            try {
                //通过io流的方式保存图片
                fos = new FileOutputStream(file);
                //把图片字节写入到输出流中
                fos.write(bytes);
                //关闭输出流前,会先刷新流
                fos.close();
                //保存图片后发送刷新系统图库广播通知更新数据库
                Uri uri = Uri.fromFile(file);
                // Unlike copyFile and saveBitmap, this method shows its toasts on the calling
                // thread, not through runOnUiThread.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show("保存失败");
                // Returning here skips the success toast below; the finally block still runs.
                return;
            } finally {
                // Runs after the close in the try block as well; closing a FileOutputStream that
                // is already closed has no effect.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            ToastUtils.show("图片已保存到相册");
        }else {
            ToastUtils.show("保存失败，请查看SD卡读写权限");
        }
    }

    /**
     * 直接复制文件
     *
     * @param srcFile 源文件
     */
    public static void copyFile(Context context, File srcFile) {

        File desFile = null;
        InputStream input = null;
        OutputStream output = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ShareUtils.GALLERY_PATH;
            //新建图片存储路径
            File appDir = new File(path2);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            //文件名为时间戳
            desFile = new File(path2, System.currentTimeMillis() + ".jpg");
            // The check comes after the directory is created, so a null source (for example a
            // failed Glide download) can still leave an empty DCIM folder behind.
            if (srcFile == null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("保存失败");
                    }
                });
                return;
            }
            try {
                input = new FileInputStream(srcFile);
                output = new FileOutputStream(desFile);
                // Copies in 8192-byte chunks until read returns -1. A 20000-byte file is written
                // as 8192, 8192 and 3616 bytes.
                byte[] buf = new byte[8192];
                int len;
                while ((len = input.read(buf)) != -1) {
                    output.write(buf, 0, len);
                }
                //发送广播通知系统相册更新
                Uri uri = Uri.fromFile(desFile);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("保存失败");
                    }
                });
                // Skips the success toast; both streams are still closed in finally.
                return;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("图片已保存到相册");
                }
            });
        }else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("保存失败，请查看SD卡读写权限");
                }
            });
        }
    }

    /*保存bitmap至相册*/
    public static void saveBitmap(Context context, Bitmap bmp) {
        // A null bitmap returns silently, with no toast and no listener callback.
        if (bmp == null) {
            return;
        }
        //1.指定SD获取sd目录，需要声明SD权限
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ShareUtils.GALLERY_PATH;
            //新建图片存储路径
            File appDir = new File(path2);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            //文件名为时间戳
            File dest = new File(path2, System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = null;

            try {
                //通过io流的方式来压缩保存图片
                fos = new FileOutputStream(dest);
                //把位图的压缩信息写入到一个指定的输出流中
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    // A false result from compress is turned into an exception, so it takes the
                    // same failure path as a write error. JPEG quality 100 means least
                    // compression.
                    throw new IOException("bitmap compress returned false");
                }
                //使用flush()方法来确保所有字节都被写入到输出流中
                fos.flush();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //保存图片后发送刷新系统图库广播通知更新数据库
                        Uri uri = Uri.fromFile(dest);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        ToastUtils.show("图片已保存到相册");
                        if (mSaveImage != null) {
                            mSaveImage.onSuccess();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("保存失败");
                        if (mSaveImage != null) {
                            mSaveImage.onFailed("保存失败");
                        }
                    }
                });
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("保存失败，请查看SD卡读写权限");
                    if (mSaveImage != null) {
                        mSaveImage.onFailed("保存失败，请查看SD卡读写权限");
                    }
                }
            });
        }

    }

    /**
     * Passing null clears the listener, so saveBitmap stops reporting.
     */
    public static void setSaveImage(SaveImage saveImage) {
        mSaveImage = saveImage;
    }

    /**
     * Callbacks arrive on the main thread. onFailed receives the same text that is shown in the
     * toast.
     */
    public interface SaveImage {
        void onSuccess();

        void onFailed(String info);

    }
}
