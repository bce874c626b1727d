// Stand-in for the JPush SDK (cn.jpush.android), which no registry here serves. Base of the app's
// push service; push is not rebuilt, so it offers no binding and does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
