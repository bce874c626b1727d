package com.welravel.component.base;

import android.app.Application;

/**
 * Base of the app's Application and of the module apps (ClassRoomApp, HybirdApp). The running
 * Application keeps itself here, so every module reads it through getApplication().
 */
public abstract class BaseApp extends Application {

    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * Called by the running Application on each module app, with itself.
     */
    public abstract void initModuleApp(Application application);

    public abstract void init();
}
