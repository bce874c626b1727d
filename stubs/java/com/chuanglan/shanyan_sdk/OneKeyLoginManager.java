// Stand-in for the one-key login SDK (com.chuanglan.shanyan_sdk), a sign-in service that no
// registry here serves and that needs the carrier's network. It reports that one-key login is
// unavailable, so the app falls back to its SMS form.
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    /** Any code but 1000 is a failure to open the authorisation page. */
    private static final int UNAVAILABLE = 1023;
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** The page can't open here: the open listener hears so, the login listener nothing. */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(UNAVAILABLE, "{\"innerDesc\":\"one-key login unavailable\"}");
    }

    /** Fetching the phone's number ahead of a login fails here as well. */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(UNAVAILABLE, "{\"innerDesc\":\"one-key login unavailable\"}");
    }

    public void finishAuthActivity() {
    }

    public void setLoadingVisibility(boolean visible) {
    }
}
