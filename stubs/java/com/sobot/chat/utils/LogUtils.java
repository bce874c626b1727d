// Stand-in for the Sobot customer service SDK's logger (see SobotApi): writes to Android's log.
package com.sobot.chat.utils;

import android.util.Log;

public class LogUtils {

    public static void w(String msg) {
        Log.w("sobot", msg);
    }
}
