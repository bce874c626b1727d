package com.welravel.component.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Photos: their EXIF rotation, turning them upright and writing them back.
 */
public class ImageUtils {

    /** Compressed copies are named by the compressor with this mark. */
    private static final String COMPRESS_MARK = "compress";

    public static boolean isCompressImage(String path) {
        return path.contains(COMPRESS_MARK);
    }

    /** The rotation in degrees that the photo's EXIF asks for. */
    public static int getExifOrientation(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void createNewFile(String path, Bitmap bitmap) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
