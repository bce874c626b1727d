/*
 * Robolectric tests of the upgrade dialog that the home screen shows and of a push notification
 * opened by the user. StandInState.offerUpgrade sets the version offered to the app, and the
 * forced test also sets the offer's description to "1"; the teardown puts back "1.4.2" and "0" and
 * logs the user out, so each test starts from the same offer. upgradeShown starts MainActivity and
 * waits until upgrade() finds a showing dialog with a version view. The push test sends the
 * notification-opened broadcast and reads the screen it starts through MainScreens.nextStarted.
 */
package com.welravel.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.welravel.component.user.UserManager;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.writing.LocalServerApp;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import standin.Await;
import standin.StandInState;

/**
 * The upgrade that the home page offers, forced or not, and a push message opened by the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class UpgradeAndPushTest {

    @After
    public void tearDown() {
        StandInState.offerUpgrade("1.4.2");
        StandInState.data().getAsJsonObject("upgrade").addProperty("description", "0");
        UserManager.getInstance().setUserEntity(null);
        // Removes any RxJava hooks that a test left set.
        RxJavaPlugins.reset();
    }

    /** The upgrade dialog that the home page shows. */
    private static Dialog upgradeShown() throws InterruptedException {
        // Starting the home screen makes it ask for the offered upgrade.
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.until("the upgrade dialog", () -> upgrade() != null);
        return upgrade();
    }

    /** The upgrade dialog shown, or null. */
    private static Dialog upgrade() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing and has the version view counts, so other dialogs and a
        // dismissed upgrade give null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_version) != null ? dialog : null;
    }

    @Test
    public void aNewerVersionShowsTheUpgradeAndAnOlderOneDoesNot() throws Exception {
        StandInState.offerUpgrade("1.5.0");
        Dialog upgrade = upgradeShown();
        // The dialog shows the version that is offered.
        assertEquals("1.5.0", ((TextView) upgrade.findViewById(R.id.tv_version)).getText().toString());
        // Dismissed so that upgrade() gives null unless a new dialog is shown.
        upgrade.dismiss();

        StandInState.offerUpgrade("1.4.0");
        // Taken before the home starts so it covers the home's requests; the absence of the dialog
        // is then checked after their answers and not before they arrive.
        BooleanSupplier answered = Await.ioTasksEnded();
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.until("the home's answers", answered);
        assertEquals(null, upgrade());
    }

    @Test
    public void theForcedUpgradeDownloadsThePackageAndInstallsIt() throws Exception {
        StandInState.offerUpgrade("1.5.0");
        StandInState.data().getAsJsonObject("upgrade").addProperty("description", "1");
        // With the storage permissions granted, the download goes ahead without asking for them.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device's free storage.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        Dialog upgrade = upgradeShown();
        // Tapping the upgrade button starts the package's download.
        upgrade.findViewById(R.id.upgrade).performClick();
        // The package is installed a second after it is in.
        Await.until("the package's install", () -> !upgrade.isShowing());

        // Where the downloaded package is expected, in external storage's Download folder.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/1.4.2.apk");
        Intent install = MainScreens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer reads the package through a content URI, as a file URI may not leave the app.
        assertEquals("content", install.getData().getScheme());
        // The read grant lets the installer open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The bytes served for the package, the file on disk and the bytes read through the
        // content URI must all be equal.
        try (InputStream served = getClass().getResourceAsStream("/files/app.apk");
             InputStream handed = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
            byte[] bytes = served.readAllBytes();
            assertArrayEquals(bytes, Files.readAllBytes(apk.toPath()));
            assertArrayEquals(bytes, handed.readAllBytes());
        }
    }

    @Test
    public void aPushMessageForMyCoursesOpensTheirTab() throws Exception {
        MainScreens.login("1001", "小明");
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast carries JPush's notification-opened action, the app's package as category,
        // a title and an extra JSON whose url holds the app link to open.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "今天的课")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"writing://app?type=open&page=mycourse\"}"));
        // The receiver starts the screen after the broadcast is handled, so the test waits until a
        // started activity is recorded.
        Await.until("the screen that the push opens", () -> shadowOf(app).peekNextStartedActivity() != null);

        Intent opened = MainScreens.nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The link opens the home screen on tab index 1; the default 0 makes a missing extra fail.
        assertEquals(1, opened.getIntExtra("check_index", 0));
        // Opening the push leaves the child logged in.
        assertTrue(UserManager.getInstance().isLogin());
    }
}
