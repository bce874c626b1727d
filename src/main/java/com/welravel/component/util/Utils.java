/*
 * Saves images into the DCIM folder at the root of external storage, from raw bytes, a copy of an
 * existing file, or a Bitmap, and sends a media-scanner broadcast for each new file so the gallery
 * lists it. Each save method reports the outcome with a toast. saveBitmap also reports to the
 * static SaveImage listener installed by setSaveImage. copyFile and saveBitmap cast the Context to
 * Activity and post their toasts through runOnUiThread, so they can be called from a worker thread
 * but need an Activity. getImageScale works out a zoom factor from a picture's size and the
 * screen's size.
 */
package com.welravel.component.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.WindowManager;

import com.welravel.component.widget.toast.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    /**
     * Appended to the external storage root, so every save lands in <root>/DCIM.
     */
    public static final String GALLERY_PATH = "DCIM";
    /**
     * One static listener shared by every caller. Only saveBitmap invokes it, and it stays set
     * until setSaveImage replaces it.
     */
    private static SaveImage mSaveImage;

    /**
     * Writes the bytes exactly as given under fileName, so an existing file with that name is
     * truncated and overwritten. Its toasts run on the calling thread, not through runOnUiThread.
     */
    public static void savePicToGallery(final Context context, String fileName, byte[] bm) {
        // If storage is not mounted, the method writes nothing and shows the permission hint
        // instead.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            // 首先保存图片
            String storePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + GALLERY_PATH;
            File appDir = new File(storePath);
            // If the folder cannot be created, the stream below throws and the failure toast is
            // shown.
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File file = new File(storePath, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(bm);
                // The stream is closed before the broadcast so the scanner reads a complete file.
                // The second close in finally has no effect on an already closed stream.
                fos.close();
                //通知图库更新
                Uri uri = Uri.fromFile(file);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show("保存失败");
                // Returning here skips the success toast, but finally still runs.
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            ToastUtils.show("图片已保存到相册");

        } else {
            ToastUtils.show("保存失败，请查看SD卡读写权限");
        }
    }

    /**
     * Streams the source file into DCIM under a new name. The name always ends in .jpg whatever
     * the source format is.
     */
    public static void copyFile(Context context, File file) {
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            // 首先保存图片
            String storePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + GALLERY_PATH;
            File appDir = new File(storePath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The name is a millisecond timestamp, so two saves in the same millisecond write to
            // the same file.
            File desfile = new File(storePath, System.currentTimeMillis() + ".jpg");

            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(file);
                fos = new FileOutputStream(desfile);
                byte[] buff = new byte[8192];
                int len = -1;
                // read returns -1 only at end of stream. Only len bytes are written, so a short
                // last chunk is copied exactly.
                while ((len = fis.read(buff)) != -1) {
                    fos.write(buff, 0, len);
                }
                //通知图库更新
                Uri uri = Uri.fromFile(desfile);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("保存失败");
                    }
                });
                return;
            } finally {
                // Each stream is closed in its own try, so a failure closing one still closes the
                // other.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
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

        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("保存失败，请查看SD卡读写权限");
                }
            });
        }
    }

    /**
     * Returns screen width divided by bitmap width, e.g. 540 px on a 1080 px screen gives 2.0 and
     * 2160 px gives 0.5. It returns 2 when the path is empty or decoding yields null or runs out
     * of memory. The whole bitmap is decoded only to read its size.
     */
    public static float getImageScale(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return 2;
        }
        Bitmap tmp = null;
        try {
            tmp = BitmapFactory.decodeFile(imagePath);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (tmp == null) {
            return 2;
        }
        int bmpWidth = tmp.getWidth();
        int bmpHeight = tmp.getHeight();
        Activity activity = (Activity) context;
        WindowManager wm = activity.getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        float scale = 1f;
        if (bmpWidth > screenWidth && bmpHeight > screenHeight) {
            scale = screenWidth * 1.0f / bmpWidth;
        } else if (bmpWidth < screenWidth && bmpHeight < screenHeight) {
            scale = screenWidth * 1.0f / bmpWidth;
        } else if (bmpWidth <= screenWidth && bmpHeight > screenHeight) {
            scale = screenWidth * 1.0f / bmpWidth;
        } else if (bmpWidth > screenWidth && bmpHeight <= screenHeight) {
            scale = screenWidth * 1.0f / bmpWidth;
        } else {
            scale = 1f;

        }
        // Only the dimensions were needed, so the pixel memory is freed right away.
        tmp.recycle();
        return scale;
    }

    /**
     * Saves as JPEG at quality 100 under a timestamp name. A null bitmap returns silently, with no
     * toast and no listener call. Every other outcome goes to the toast and the listener on the UI
     * thread.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            // 首先保存图片
            String storePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + GALLERY_PATH;
            File appDir = new File(storePath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File file = new File(storePath, System.currentTimeMillis() + ".jpg");

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // A false result is turned into an IOException so it takes the same failure path
                // as a write error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    throw new IOException("bitmap compress returned false");
                }
                fos.flush();
                //通知图库更新
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Uri uri = Uri.fromFile(file);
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

        } else {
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
     * Replaces the shared listener for all later saves. Passing null stops the callbacks.
     */
    public static void setSaveImage(SaveImage saveImage) {
        mSaveImage = saveImage;
    }

    /**
     * saveBitmap calls these on the UI thread. onFailed receives the same text the toast shows.
     */
    public interface SaveImage {
        void onSuccess();

        void onFailed(String msg);
    }
}
