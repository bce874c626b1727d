/*
 * Stand-in for uCrop's BitmapLoadUtils (not served here): the largest bitmap side to decode (the
 * screen's diagonal) and the sample size that brings a bitmap under it.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class BitmapLoadUtils {

    public static int calculateMaxBitmapSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) Math.sqrt(Math.pow(metrics.widthPixels, 2) + Math.pow(metrics.heightPixels, 2));
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outHeight / inSampleSize > reqHeight || options.outWidth / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
