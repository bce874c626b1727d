package com.welravel.writing;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.base.BaseApp;
import com.welravel.component.constants.BaseConstants;
import com.welravel.component.constants.Constants;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.componentclassroom.module.ClassRoomApp;
import com.welravel.modulehybird.HybirdApp;
import com.welravel.network.RxNet;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's Application: sets up the network on the server address that the app's own setting
 * holds (base_type / base_url, written by SwitchBaseUrlActivity), ARouter with the app's routes,
 * and the module apps.
 */
public class WritingApp extends BaseApp {

    /**
     * The route tables that ARouter's compiler writes: the app's (AROUTER_MODULE_NAME=app) and
     * ARouter's own services.
     */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi"};

    @Override
    public void onCreate() {
        super.onCreate();
        init();
        initModuleApp(this);
    }

    @Override
    public void init() {
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        String baseUrl = BaseConstants.BASE_URL;
        if (!TextUtils.isEmpty(MMKVUtil.getInstance().getString(Constants.BASE_TYPE))) {
            baseUrl = MMKVUtil.getInstance().getString(Constants.BASE_URL);
        }
        // Every request carries the token that the start-up answer or the login stored.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(RxNet.TIMEOUT_TIME, TimeUnit.SECONDS)
                .readTimeout(RxNet.TIMEOUT_TIME, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", MMKVUtil.getInstance().getString(BaseConstants.MMKV_TOKEN_KEY))
                        .build()))
                .build();
        RxNet.getInstance().setDebug(debug).init(this, baseUrl, client);

        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        addRoutes();
        ARouter.init(this);
    }

    /**
     * ARouter finds the route tables by scanning the APK's dex files, which finds nothing where
     * there are none (as on the JVM); the tables are added here by name before it starts.
     */
    private void addRoutes() {
        for (String root : ROUTE_ROOTS) {
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(root).getConstructor().newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                LoggerUtil.e("WritingApp", "no route table " + root + ": " + e);
            }
        }
    }

    @Override
    public void initModuleApp(Application application) {
        new ClassRoomApp().initModuleApp(application);
        new HybirdApp().initModuleApp(application);
    }
}
