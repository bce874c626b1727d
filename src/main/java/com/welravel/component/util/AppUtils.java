package com.welravel.component.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

public class AppUtils {

    /**
     * A pad is a device whose screen is of the large size class or above.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The device's Android id. */
    public static String getDeviceId(Application application) {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
