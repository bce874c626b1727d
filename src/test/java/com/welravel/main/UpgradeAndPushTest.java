package com.welravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welravel.component.user.UserManager;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.writing.LocalServerApp;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInState;

/**
 * The upgrade that the home page offers, and a push message opened by the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class UpgradeAndPushTest {

    @After
    public void tearDown() {
        StandInState.offerUpgrade("1.4.2");
        UserManager.getInstance().setUserEntity(null);
    }

    /** The upgrade dialog that the home page showed, or null. */
    private static Dialog upgradeShown() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainScreens.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_version) != null ? dialog : null;
    }

    @Test
    public void aNewerVersionShowsTheUpgradeAndAnOlderOneDoesNot() throws Exception {
        StandInState.offerUpgrade("1.5.0");
        Dialog upgrade = upgradeShown();
        assertEquals("1.5.0", ((TextView) upgrade.findViewById(R.id.tv_version)).getText().toString());
        upgrade.dismiss();

        StandInState.offerUpgrade("1.4.0");
        assertEquals(null, upgradeShown());
    }

    @Test
    public void aPushMessageForMyCoursesOpensTheirTab() throws Exception {
        MainScreens.login("1001", "小明");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "今天的课")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"writing://app?type=open&page=mycourse\"}"));
        MainScreens.settle();

        Intent opened = MainScreens.nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("check_index", 0));
        assertTrue(UserManager.getInstance().isLogin());
    }
}
