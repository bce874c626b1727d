/*
 * Stand-in for libAIDetection, the app's native edge-detection library, which can't load on the
 * JVM: Robolectric runs AIDetection's own Java (robolectric.properties instruments its package)
 * with these in place of its static library load and its three native methods. The scan finds the
 * area that differs from the picture's border colour (a sheet on a table) and gives its corners;
 * crop cuts the area inside the four points out straight; rotate turns the picture within its frame.
 */
package com.welravel.AIDetectionlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AIDetection.class)
public class ShadowAIDetection {

    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * The corners (left top, right top, right bottom, left bottom) of the pixels that differ from
     * the border's most common colour: those nearest each corner of the picture. With none, the
     * points stay unset.
     */
    @Implementation
    protected static void nativeScan(Bitmap srcBitmap, Point[] outPoints, boolean reset) {
        int w = srcBitmap.getWidth(), h = srcBitmap.getHeight();
        int[] pixels = new int[w * h];
        srcBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int i = 0; i < w * h; i++) {
            if (i < w || i >= w * (h - 1) || i % w == 0 || i % w == w - 1) {
                counts.merge(pixels[i] & 0xF0F0F0, 1, Integer::sum);
            }
        }
        int border = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey() | 0x080808;
        // The extremes of x + y and x - y: the left top, right top, right bottom, left bottom.
        int[] best = new int[4];
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            if (!differs(pixels[i], border)) {
                continue;
            }
            int[] keys = {-(x + y), x - y, x + y, y - x};
            for (int k = 0; k < 4; k++) {
                if (keys[k] > best[k] || outPoints[k] == null) {
                    best[k] = keys[k];
                    outPoints[k] = new Point(x, y);
                }
            }
        }
    }

    private static boolean differs(int pixel, int color) {
        int d = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            d = Math.max(d, Math.abs((pixel >> shift & 0xFF) - (color >> shift & 0xFF)));
        }
        return d > 48;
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
