/*
 * Stand-in for PictureSelector's ScreenUtils (see PictureSelector): dp to pixels.
 */
package com.luck.picture.libs.tools;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
