/*
 * Drives SplashActivity in Robolectric against the local server, with RxJava's computation
 * scheduler swapped for a TestScheduler so that timed steps such as the countdown move only when a
 * test steps the clock. Each test builds the screen through start(), which keeps the controller
 * for tearDown to pause, stop and destroy. Tests wait for server answers with Await.until, then
 * idle the main looper so posted work runs, and read which screen was opened next through
 * nextStartedClass. The dialog tests leave the PRIVACY flag unset; the others set it to true
 * before starting.
 */
package com.welravel.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.component.util.MMKVUtil;
import com.welravel.main.ui.app.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;

/**
 * The start: SplashActivity from the launcher, with the app's requests going to a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class SplashActivityTest {

    /**
     * The MMKV key that agreeing sets to true and disagreeing leaves false, as the tests assert.
     */
    private static final String PRIVACY = "PRIVACY_PROTOCOL";

    private ActivityController<SplashActivity> controller;

    /**
     * Time on this scheduler stands still until triggerActions or advanceTimeBy, so each countdown
     * tick happens only where a test asks for it.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws InterruptedException {
        // Installed before start() so that any computation scheduler the activity takes while it
        // is set up is this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Gives the next test RxJava's own schedulers again.
        RxJavaPlugins.reset();
        // Null when a test failed before start() built the screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private SplashActivity start() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private String nextStartedClass() {
        // getNextStartedActivity takes the intent off the queue, so each call sees the following
        // start; null means nothing was started since the last read.
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void consentDialogShowsItsTwoLinks() throws Exception {
        SplashActivity activity = start();
        // The start's answer keeps the session's token.
        Await.until("the answer to the start's appInit", () -> MMKVUtil.getInstance().containKey("TOKEN_KEY"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CharSequence content = ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        // The spans are compared as a set below, so their order in the text does not matter.
        ClickableSpan[] links = ((Spanned) content).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Set<String> texts = new HashSet<>(Arrays.asList(spanText(content, links[0]), spanText(content, links[1])));
        assertEquals(new HashSet<>(Arrays.asList(activity.getString(R.string.user_privacy_proto),
                activity.getString(R.string.children_privacy_proto))), texts);
    }

    /**
     * Returns the characters that the span covers, that is, the link's visible text.
     */
    private static String spanText(CharSequence text, Object span) {
        Spanned spanned = (Spanned) text;
        return text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
    }

    @Test
    public void agreeStoresTheFlagAsksThePermissionsAndGoesToMain() {
        // Granted ahead, so the permission request made after agreeing finds them already given.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SplashActivity activity = start();

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        // Runs what the click posted to the main thread, such as the start of MainActivity.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MMKVUtil.getInstance().getBoolean(PRIVACY, false));
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeFinishes() {
        SplashActivity activity = start();

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(MMKVUtil.getInstance().getBoolean(PRIVACY, false));
    }

    @Test
    public void failedAppInitGoesOnAfterASecond() throws Exception {
        MMKVUtil.getInstance().putBoolean(PRIVACY, true);
        // A session that the server doesn't know: appInit fails.
        MMKVUtil.getInstance().putString("TOKEN_KEY", "expired");
        SplashActivity activity = start();
        // The failed answer turns the ad's tap off and waits its second.
        Await.until("the failed answer to the start's appInit", () -> !activity.findViewById(R.id.iv_adv).isClickable());

        // Before the second has passed, no screen has been started.
        assertEquals(null, nextStartedClass());
        // Moves the main looper's clock one second, which runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneStartImageShowsTheAdAndTheCountdown() throws Exception {
        MMKVUtil.getInstance().putBoolean(PRIVACY, true);
        SplashActivity activity = start();
        Await.until("the start image", () -> ((ImageView) activity.findViewById(R.id.iv_adv)).getDrawable() != null);

        TextView jump = activity.findViewById(R.id.btn_jump);
        // Runs only what is due at time zero, the first tick, which shows 3.
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.jump, 3), jump.getText().toString());
        // The skip button shows once the start-up image has loaded.
        assertEquals(View.VISIBLE, jump.getVisibility());
        // Two seconds take the count from 3 to 1, still before the start of the next screen.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.jump, 1), jump.getText().toString());
        assertEquals(null, nextStartedClass());
        // The last second ends the count and opens MainActivity.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStartedClass());
    }
}
