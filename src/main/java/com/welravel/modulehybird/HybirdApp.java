/*
 * HybirdApp plugs this module into the BaseApp lifecycle: initModuleApp only writes an error-level
 * log line, and init does nothing.
 */
package com.welravel.modulehybird;

import android.app.Application;

import com.welravel.component.base.BaseApp;
import com.welravel.component.util.LoggerUtil;

public class HybirdApp extends BaseApp {
    @Override
    public void initModuleApp(Application application) {
        LoggerUtil.e("qyh", "initModuleApp:====== ");
    }

    @Override
    public void init() {

    }
}
