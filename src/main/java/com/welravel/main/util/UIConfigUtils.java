package com.welravel.main.util;

import android.content.Context;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.welravel.main.R;

/**
 * The look of the one-key login's authorisation page.
 */
public class UIConfigUtils {

    /**
     * The page's login button, and a link to the other ways of logging in (the SMS form), which
     * runs the listener.
     */
    public static ShanYanUIConfig getCJSConfig(Context context, OnOtherLoginListener listener) {
        TextView otherLogin = new TextView(context);
        otherLogin.setText(R.string.other_login);
        return new ShanYanUIConfig.Builder()
                .setLogBtnText(context.getString(R.string.one_key_login))
                .addCustomView(otherLogin, false, false, (c, view) -> listener.onOtherLogin())
                .build();
    }

    public interface OnOtherLoginListener {
        void onOtherLogin();
    }
}
