/*
 * dp2px converts density-independent pixels to pixels, and getWidth reads the pixel width of the
 * activity's default display.
 */
package com.welravel.component.widget.bottombar;

import android.content.Context;
import android.app.Activity;
import android.util.DisplayMetrics;

public class SystemUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel. At density 2.75, 4 dp gives 11.0 → 11 and 3 dp
        // gives 8.25 → 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
