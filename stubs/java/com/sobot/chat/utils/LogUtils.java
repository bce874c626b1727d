/*
 * Stand-in for the Sobot customer-service SDK's LogUtils (not served here): writes to the log.
 */
package com.sobot.chat.utils;

import android.util.Log;

public class LogUtils {

    public static void w(String msg) {
        Log.w("sobot", msg);
    }
}
