package com.welravel.component.widget.bottombar;

import android.content.Context;

/**
 * Sizes of the device.
 */
public class SystemUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
