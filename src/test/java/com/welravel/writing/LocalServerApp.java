package com.welravel.writing;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app as it starts with its server-address setting pointing at a local server on this machine.
 */
public class LocalServerApp extends WritingApp {

    static final MockWebServer SERVER = new MockWebServer();
    private static volatile MockResponse sAnswer = new MockResponse().setResponseCode(404);

    static {
        try {
            SERVER.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return sAnswer;
            }
        });
    }

    /** What the server answers from now on. */
    static void answer(MockResponse response) {
        sAnswer = response;
    }

    @Override
    public void onCreate() {
        getSharedPreferences("mmkv", Context.MODE_PRIVATE).edit()
                .putString("base_type", "local")
                .putString("base_url", SERVER.url("/").toString())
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
