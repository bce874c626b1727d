package com.welravel.component.util;

import android.content.Context;
import android.content.res.Configuration;

public class AppUtils {

    /**
     * A pad is a device whose screen is of the large size class or above.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
