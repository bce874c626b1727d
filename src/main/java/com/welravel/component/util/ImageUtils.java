package com.welravel.component.util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * The upload's pictures: whether the app already compressed one, and writing one to a file.
 */
public class ImageUtils {

    /** The app writes its compressed pictures as ..._compress.jpg. */
    public static boolean isCompressImage(String path) {
        return path != null && path.endsWith("_compress.jpg");
    }

    public static void createNewFile(String path, Bitmap bitmap) {
        FileManager.saveImageAsJpg(bitmap, new File(path));
    }
}
