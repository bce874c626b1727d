package com.welravel.writing;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app as it starts with its server-address setting (base_type / base_url) pointing at a server
 * on this machine: the one that -Dserver names, else a local MockWebServer that the tests answer.
 */
public class LocalServerApp extends WritingApp {

    static final MockWebServer SERVER = new MockWebServer();
    private static volatile MockResponse sAnswer = new MockResponse().setResponseCode(404);

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return sAnswer;
            }
        });
    }

    /** What the local server answers from now on. */
    static void answer(MockResponse response) {
        sAnswer = response;
    }

    private static String serverUrl() {
        String server = System.getProperty("server");
        if (server != null && !server.isEmpty()) {
            return server;
        }
        // The server starts at its first use.
        return SERVER.url("/").toString();
    }

    @Override
    public void onCreate() {
        getSharedPreferences("mmkv", Context.MODE_PRIVATE).edit()
                .putString("base_type", "local")
                .putString("base_url", serverUrl())
                .commit();
        super.onCreate();
    }

    /**
     * ARouter keeps the Application it started with for the whole process; the next test's app
     * starts it again.
     */
    @Override
    public void onTerminate() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        super.onTerminate();
    }
}
