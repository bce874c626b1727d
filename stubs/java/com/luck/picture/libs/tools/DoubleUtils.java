/*
 * Stand-in for PictureSelector's DoubleUtils (com.luck.picture.libs.tools), which no registry here
 * serves: whether a click comes too soon after the last one.
 */
package com.luck.picture.libs.tools;

import android.os.SystemClock;

public class DoubleUtils {

    private static final long SHORT_TIME = 500;
    private static final long LONG_TIME = 1500;
    private static long lastClickTime;

    public static boolean isShortDoubleClick() {
        return isDoubleClick(SHORT_TIME);
    }

    public static boolean isLongDoubleClick() {
        return isDoubleClick(LONG_TIME);
    }

    private static boolean isDoubleClick(long interval) {
        long time = SystemClock.uptimeMillis();
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
