package com.welravel.component.widget.bottombar;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen width and dp to px.
 */
public class SystemUtil {

    public static int getWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
