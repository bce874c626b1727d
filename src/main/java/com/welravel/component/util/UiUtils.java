package com.welravel.component.util;

import android.content.Context;

import com.welravel.component.base.BaseApp;

/**
 * Screen sizes, of the given context or of the running Application.
 */
public class UiUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        return (int) (dp * BaseApp.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }
}
