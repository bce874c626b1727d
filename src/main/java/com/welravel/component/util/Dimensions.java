/*
 * Converts between dp and pixels with the system display's density, rounding by adding 0.5 before
 * the int cast, and reads the screen's pixel size from a context.
 */
package com.welravel.component.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp conversion.
 */
public class Dimensions {

    /**
     * At density 3, 1.5 dp gives 4.5 + 0.5 = 5 px.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * At density 2, 5 px gives 2.5 + 0.5 = 3 dp.
     */
    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The height of the screen, as getScreenHeight. */
    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }
}
