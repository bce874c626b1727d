package com.welravel.component;

import android.content.Context;

import com.welravel.component.base.BaseApp;

/**
 * The Context that the libraries' helpers use: the running Application.
 */
public class SDKProvider {

    public static Context getSDKContext() {
        return BaseApp.getApplication();
    }
}
