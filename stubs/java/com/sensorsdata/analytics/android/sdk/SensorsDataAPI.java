// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.sdk), which no
// registry here serves. Analytics is not rebuilt: the singleton records and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.webkit.WebView;

import org.json.JSONObject;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    public void login(String loginId) {
    }

    public void profilePushId(String pushTypeKey, String pushId) {
    }
}
