package com.welravel.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welravel.component.user.UserManager;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.main.ui.mine.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;
import standin.StandInState;

/**
 * Starts the app as a phone would: the manifest's launcher activity, on the server that -Dserver
 * names. It saves what each screen shows in target/screens, agrees to the consent dialog as a new
 * user does, and follows each screen that the app opens, back to the one below when a screen
 * closes. On the main screen it looks at each tab, then logs in from the mine tab with the code
 * that the stand-in server sent, and looks at the tabs again. Run by the README's start command,
 * not by the tests (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final int MAX_SCREENS = 10;
    /** The phone of the user of the stand-in server's data.json who has courses, coins and works. */
    private static final String PHONE = "13800000001";
    private final Set<Activity> seen = new HashSet<>();
    private final File screens = new File("target/screens");
    private int shot;
    /** Whether the app's requests counted since the start have all ended. */
    private BooleanSupplier answered;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        answered = Await.ioTasksEnded();
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the app asks for.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(app, found.get(0).activityInfo.name);
        // The screens open, the last one on top; a screen that closes shows the one below again.
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        for (int i = 0; i < MAX_SCREENS; i++) {
            if (next != null) {
                if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                    stack.peek().pause().stop();
                }
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.push(Robolectric.buildActivity(screen, next).setup());
            } else {
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    stack.pop().pause().stop().destroy();
                }
                if (stack.isEmpty() || !seen.add(stack.peek().get())) {
                    break;
                }
                stack.peek().restart().resume();
            }
            Activity activity = stack.peek().get();
            String name = activity.getClass().getSimpleName();
            System.out.println("screen: " + activity.getClass().getName());
            settle(activity);
            save(activity.getWindow().getDecorView(), name);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), name + "-dialog");
                View agree = dialog.findViewById(R.id.tv_agree);
                if (agree != null) {
                    agree.performClick();
                }
            }
            if (activity instanceof MainActivity) {
                useTabs((MainActivity) activity);
            } else if (activity instanceof LoginActivity) {
                logIn(activity);
            }
            settle(activity);
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("screens saved in " + screens.getAbsolutePath());
    }

    /**
     * Looks at each tab of the main screen, as a user taps them; one who is not logged in then
     * taps the name on the mine tab, which asks them to log in (the mall tab would too).
     */
    private void useTabs(MainActivity main) throws Exception {
        boolean loggedIn = UserManager.getInstance().isLogin();
        ViewGroup bar = main.findViewById(com.welravel.main.R.id.bottombarlayout);
        for (int tab = 0; tab < bar.getChildCount(); tab++) {
            if (tab == 2 && !loggedIn) {
                continue;
            }
            bar.getChildAt(tab).performClick();
            settle(main);
            save(main.getWindow().getDecorView(), "MainActivity-tab" + tab);
        }
        if (!loggedIn) {
            main.findViewById(com.welravel.main.R.id.tv_user_name).performClick();
        }
    }

    /**
     * Logs in as the user of the stand-in server's data does: types the phone, asks for the code,
     * reads the code that the server sent to the phone, and types it. Not on a server of its own
     * (-Dserver), whose codes this can't read.
     */
    private void logIn(Activity login) throws Exception {
        if (System.getProperty("server", "").isEmpty()) {
            ((EditText) login.findViewById(com.welravel.main.R.id.et_phone_number)).setText(PHONE);
            login.findViewById(com.welravel.main.R.id.tv_get_verificat_code).performClick();
            Await.until("the SMS code", () -> StandInState.codeSentTo("+86" + PHONE) != null);
            ((EditText) login.findViewById(com.welravel.main.R.id.et_verificat_code)).setText(StandInState.codeSentTo("+86" + PHONE));
            save(login.getWindow().getDecorView(), "LoginActivity-code");
            login.findViewById(com.welravel.main.R.id.tv_login).performClick();
        }
    }

    /** Lets the app answer on the screen: until its requests have ended, the next screen opens or it closes. */
    private void settle(Activity screen) throws InterruptedException {
        Await.until("the answers on " + screen.getClass().getSimpleName(), () -> answered.getAsBoolean()
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || screen.isFinishing());
    }

    private void save(View view, String name) throws IOException {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
