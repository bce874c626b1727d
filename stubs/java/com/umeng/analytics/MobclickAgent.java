// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry here serves.
// Analytics is not rebuilt: every call does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, String error) {
    }
}
