package com.welravel.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.writing.LocalServerApp;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the main screens' tests share: a user logged in with a session of the stand-in server,
 * waiting for the server's answers, and the screen that the app opened next.
 */
final class MainScreens {

    private MainScreens() {
    }

    /** The user of data.json logged in, as a login leaves it. */
    static void login(String userId, String name) {
        MMKVUtil.getInstance().putString("TOKEN_KEY", LocalServerApp.server().openSession(userId));
        UserManager.getInstance().setUserEntity(new LoginBean().setId(userId).setToken(MMKVUtil.getInstance().getString("TOKEN_KEY"))
                .setUser(new LoginBean.UserBean().setId(userId).setUsername(name)));
    }

    /** Lets the requests to the server finish and their answers reach the main thread, until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the server answer what was asked (half a second). */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
