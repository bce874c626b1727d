/*
 * Stand-in for the heytap push SDK's LogUtil (com.heytap.mcssdk.utils), not served here: writes
 * to the Android log.
 */
package com.heytap.mcssdk.utils;

import android.util.Log;

public class LogUtil {

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
