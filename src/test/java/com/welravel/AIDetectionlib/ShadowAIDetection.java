/*
 * Stand-in for libAIDetection, the app's native edge-detection library, which can't load on the
 * JVM: Robolectric runs AIDetection's own Java (robolectric.properties instruments its package)
 * with these in place of its static library load and its three native methods. The scan finds no
 * edge, so AIDetection answers the picture's corners; crop cuts the area inside the four points out
 * straight; rotate turns the picture within its frame.
 */
package com.welravel.AIDetectionlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AIDetection.class)
public class ShadowAIDetection {

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** No edge found: the points stay unset. */
    @Implementation
    protected static void nativeScan(Bitmap srcBitmap, Point[] outPoints, boolean reset) {
    }

    /** Maps the four points (left top, right top, right bottom, left bottom) onto dst's corners. */
    @Implementation
    protected static void nativeCrop(Bitmap srcBmp, Point[] cropPoints, Bitmap dstBmp) {
        float w = dstBmp.getWidth(), h = dstBmp.getHeight();
        float[] src = new float[8];
        for (int i = 0; i < 4; i++) {
            src[2 * i] = cropPoints[i].x;
            src[2 * i + 1] = cropPoints[i].y;
        }
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, new float[]{0, 0, w, 0, w, h, 0, h}, 0, 4);
        new Canvas(dstBmp).drawBitmap(srcBmp, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * Turns src by the angle about its centre into dst, which AIDetection makes as an immutable
     * copy of src's size: its pixels are written as the native library writes them.
     */
    @Implementation
    protected static void nativeRotate(Bitmap srcBmp, AIDetection.AIDetectionRatote rotate, Bitmap dstBmp) {
        int degrees = rotate == AIDetection.AIDetectionRatote.ARDetectionAngle_90 ? 90
                : rotate == AIDetection.AIDetectionRatote.ARDetectionAngle_180 ? 180 : 270;
        Bitmap turned = Bitmap.createBitmap(dstBmp.getWidth(), dstBmp.getHeight(), dstBmp.getConfig());
        Canvas canvas = new Canvas(turned);
        canvas.rotate(degrees, turned.getWidth() / 2f, turned.getHeight() / 2f);
        canvas.drawBitmap(srcBmp, 0, 0, null);
        ByteBuffer pixels = ByteBuffer.allocate(turned.getByteCount());
        turned.copyPixelsToBuffer(pixels);
        pixels.rewind();
        dstBmp.copyPixelsFromBuffer(pixels);
    }
}
