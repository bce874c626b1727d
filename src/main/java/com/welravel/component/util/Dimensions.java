package com.welravel.component.util;

import android.content.Context;

/**
 * The screen's width in pixels, and dp in pixels of this screen (as UiUtils).
 */
public class Dimensions {

    public static int getScreenWidth(Context context) {
        return UiUtils.getScreenWidth(context);
    }

    public static int dip2px(float dp) {
        return UiUtils.dp2px(dp);
    }
}
