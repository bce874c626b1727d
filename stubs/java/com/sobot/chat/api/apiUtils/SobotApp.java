/*
 * Stand-in for the Sobot customer-service SDK's SobotApp, which no registry here serves: the
 * application context that the SDK keeps once it is set up.
 */
package com.sobot.chat.api.apiUtils;

import android.content.Context;

public class SobotApp {

    private static Context sContext;

    public static Context getApplicationContext() {
        return sContext;
    }
}
