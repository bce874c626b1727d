/*
 * Application entry for the classroom module; onCreate, after the BaseApp setup, and init both
 * start ARouter with this instance, while initModuleApp does nothing.
 */
package com.welravel.componentclassroom.module;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.base.BaseApp;

public class ClassRoomApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
    }

    @Override
    public void initModuleApp(Application application) {
    }

    @Override
    public void init() {
        ARouter.init(this);
    }
}
