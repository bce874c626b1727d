/*
 * Stand-in for uCrop's ScreenUtils (com.yalantis.ucrop.util), which no registry here serves.
 */
package com.yalantis.ucrop.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
