// Stand-in for the Sobot customer-service SDK's SobotApp (com.sobot.chat), which no registry here
// serves. The SDK hands out the application's context; here that of the running application.
package com.sobot.chat.api.apiUtils;

import android.app.ActivityThread;
import android.content.Context;

public class SobotApp {

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
