/*
 * Builds, creates on demand and clears the app's image and resource folders, and saves bitmaps to
 * files. Most folders live under the app-specific external files directory (ArRes, ArCompressImg,
 * ArCache, ArCourse, ArLast). The resource folder sits under the external cache directory, and
 * ArFrame with its ArTkImg child sits under the shared external storage root. Each path getter
 * makes its folder when missing and returns the path whether or not creation worked, so callers
 * must cope with a folder that does not exist.
 */
package com.welravel.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * FileManager 文件管理
 */

public class FileManager {


    /**
     * 把URI转为文件路径
     *
     * @param context context
     * @param picUri  picUri
     * @return String
     */
    public static String convertUri2FilePath(Context context, Uri picUri) {
        // Resolving the URI to a path is left entirely to ImagePathUtil.
        return ImagePathUtil.getImageAbsolutePath(context, picUri);
    }

    public static String getCropedFilePath(Context context) {
        File picDir;

        picDir = context.getExternalFilesDir(null);

        File dir = new File(picDir + File.separator + "ArRes");
        if (!dir.exists()) {
            // Creation is tried at most twice, stopping at the first success.
            for (int i = 0; i < 2; i++) {
                if (dir.mkdirs()) {
                    break;
                }
            }
        }
        return dir.getPath();
    }


    /*保存照片*/
    public static void saveImageAsJpg(Bitmap bmp, File file) {
        saveImageAsJpg(bmp, file, Bitmap.CompressFormat.JPEG);
    }

    /*保存照片*/
    public static void saveImageAsJpg(Bitmap bmp, File file, Bitmap.CompressFormat f) {
        FileOutputStream fos = null;
        try {
            // FileOutputStream replaces any existing content of the file.
            fos = new FileOutputStream(file);
            // Quality is fixed at 85; PNG is lossless and ignores the quality value.
            bmp.compress(f, 85, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getInternalCompressImgCachePath(Context context) {
        File picDir = context.getExternalFilesDir(null);
        File dir = new File(picDir + File.separator + "ArCompressImg");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                dir.mkdirs();
            }
        }
        return dir.getPath();
    }

    public static void saveImageAsPng(Bitmap bmp, File file) {
        // PNG goes through the same writer as JPEG, only with a different compress format.
        saveImageAsJpg(bmp, file, Bitmap.CompressFormat.PNG);
    }

    public static void deleteCompressImgCachePath(Context context) {
        // Clears the contents of ArCompressImg, ArCache, ArLast and ArRes; ArCourse and the
        // resource folder are left alone.
        String path = context.getExternalFilesDir(null) + File.separator + "ArCompressImg";
        deleteFile(path);
        path = context.getExternalFilesDir(null) + File.separator + "ArCache";
        deleteFile(path);
        path = context.getExternalFilesDir(null) + File.separator + "ArLast";
        deleteFile(path);
        path = context.getExternalFilesDir(null) + File.separator + "ArRes";
        deleteFile(path);
    }

    public static String getCacheFilePath(Context context) {
        File picDir = context.getExternalFilesDir(null);
        File dir = new File(picDir, "ArCache");
        if (!dir.exists()) {
            // Same two-attempt creation as getCropedFilePath.
            for (int i = 0; i < 2; i++) {
                if (dir.mkdirs()) {
                    break;
                }
            }
        }
        return dir.getPath();
    }

    public static String getCacheCourseBgFilePath(Context context) {
        File picDir = context.getExternalFilesDir(null);
        File dir = new File(picDir, "ArCourse");
        if (!dir.exists()) {
            for (int i = 0; i < 2; i++) {
                if (dir.mkdirs()) {
                    break;
                }
            }
        }
        return dir.getPath();
    }

    /**
     * 获取资源的目录，包含所有的资源文件（隐藏目录）
     *
     * @param context
     * @return
     */
    public static String getResourceDir(Context context) {
        String removeDir = null;
        // Built from the application context, so the folder does not depend on which Context is
        // passed in.
        File removeFile = new File(context.getApplicationContext().getExternalCacheDir() + File.separator + "Download" + File.separator + ".resources");
        if (!removeFile.exists()) {
            removeFile.mkdirs();
        }
        removeDir = removeFile.getAbsolutePath();
        return removeDir;
    }


    public static String getCacheLastPath(Context context) {
        File picDir = context.getExternalFilesDir(null);
        File dir = new File(picDir, "ArLast");
        if (!dir.exists()) {
            for (int i = 0; i < 2; i++) {
                if (dir.mkdirs()) {
                    break;
                }
            }
        }
        return dir.getPath();
    }

    public static String getExternalTkImgCachePath() {
        // Calling this also creates the ArFrame root through getExternalRoottPath.
        String path = getExternalRoottPath() + File.separator + "ArTkImg";
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                dir.mkdirs();
            }
        }
        return dir.getPath();
    }

    public static String getExternalRoottPath() {
        // This is the shared external storage root, not an app-specific folder.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ArFrame");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                dir.mkdirs();
            }
        }
        return dir.getPath();
    }

    public static void deleteFile(final String path){
        // A null or empty path is ignored.
        if (TextUtils.isEmpty(path)){
            return;
        }

        deleteFile(new File(path));
    }

    public static void deleteFile(final File file) {
        // Empties rather than removes: files are deleted at every depth, but the given directory
        // and all its subdirectories stay in place. A path that is not a directory is deleted
        // directly.
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read, and then nothing is
            // deleted.
            if (files != null) {
                for (final File child : files) {
                    if (child.isDirectory()) {
                        deleteFile(child);
                    } else {
                        child.delete();
                    }
                }
            }
        } else {
            file.delete();
        }
    }
}
