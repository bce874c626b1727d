package com.welravel.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.writing.LocalServerApp;

import org.robolectric.RuntimeEnvironment;

/**
 * What the main screens' tests share: a user logged in with a session of the stand-in server, and
 * the screen that the app opened next.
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

    static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
