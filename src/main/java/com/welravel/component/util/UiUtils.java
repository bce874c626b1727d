/*
 * Converts dp to pixels with the system display's density, and reads the screen's pixel size from
 * a context's resources.
 */
package com.welravel.component.util;

import android.content.Context;
import android.content.res.Resources;

public class UiUtils {

    /**
     * At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
