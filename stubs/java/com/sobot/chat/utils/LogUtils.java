/*
 * Stand-in for the Sobot SDK's LogUtils: writes to the Android log.
 */
package com.sobot.chat.utils;

import android.util.Log;

public class LogUtils {

    public static void w(String msg) {
        Log.w("sobot", msg);
    }
}
