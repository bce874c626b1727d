package com.welravel.writing;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.welravel.component.rx.RxBus;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

import standin.StandInServer;

/**
 * The app as it starts with its server-address setting (base_type / base_url / base_h5url) pointing
 * at a server on this machine: the one that -Dserver names, else the stand-in server, started here
 * once for all tests.
 */
public class LocalServerApp extends WritingApp {

    private static StandInServer sServer;

    public static synchronized String serverUrl() {
        String server = System.getProperty("server");
        if (server != null && !server.isEmpty()) {
            return server;
        }
        if (sServer == null) {
            try {
                sServer = new StandInServer().start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return sServer.url();
    }

    /** The in-process stand-in server, for tests that set up its state (e.g. a login's session). */
    public static synchronized StandInServer server() {
        serverUrl();
        return sServer;
    }

    @Override
    public void onCreate() {
        // The device's media player: Robolectric's plays each sound or video for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A device starts the manifest's content providers with the app; Robolectric doesn't, and
        // okdownload's provider is where okdownload takes its context.
        Robolectric.setupContentProvider(OkDownloadProvider.class, getPackageName() + ".com.liulishuo.okdownload");
        getSharedPreferences("mmkv", Context.MODE_PRIVATE).edit()
                .putString("base_type", "local")
                .putString("base_url", serverUrl() + "api/")
                .putString("base_h5url", serverUrl() + "h5/")
                .commit();
        super.onCreate();
    }

    /**
     * ARouter keeps the Application it started with for the whole process; the next test's app
     * starts it again. The screens of a test stay subscribed to RxBus after it, and would answer
     * the next test's events: the next test's app takes a new bus, as a new process would.
     */
    @Override
    public void onTerminate() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        try {
            Field bus = RxBus.class.getDeclaredField("mInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }
}
