package com.welravel.component;

import android.content.Context;

import com.welravel.component.base.BaseApp;

/**
 * The context that the SDKs are given (OSS, the media player): the running Application's.
 */
public class SDKProvider {

    public static Context getSDKContext() {
        return BaseApp.getApplication();
    }
}
