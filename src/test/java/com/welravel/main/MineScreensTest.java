/*
 * Robolectric tests of Mine's screens: the H5 links to the mall and the task center, the task
 * center's claim and its coins, clearing the cache, switching the server address, and the screens
 * of the child's class, works and reviews. Most tests log a child in through MainScreens.login,
 * build each screen with Robolectric, wait with Await until its data is shown and read the shown
 * texts through MainTabsTest.texts. A screen opened by a tap or a link is taken from
 * MainScreens.nextStarted and built from that intent, so each step checks both the route and the
 * screen. The user is cleared after each test, because it stays in the process.
 * myWorksOpenEachWorksReport is public and static so that other tests can reuse it.
 */
package com.welravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.welravel.component.constants.RouteKeys;
import com.welravel.component.constants.URLConstants;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.componentclassroom.ui.activity.LearningReportActivity;
import com.welravel.componentclassroom.ui.activity.StudentPreviewActivity;
import com.welravel.main.ui.mine.activity.MineWorkListActivity;
import com.welravel.main.ui.mine.activity.SettingActivity;
import com.welravel.main.ui.mine.activity.SwitchBaseUrlActivity;
import com.welravel.main.ui.mine.activity.SystemClassManageActivity;
import com.welravel.main.ui.mine.activity.TeacherReviewListActivity;
import com.welravel.main.ui.mine.fragment.MineFinishWorksFragment;
import com.welravel.main.ui.shop.activity.BearCoinDetaillActivity;
import com.welravel.main.ui.shop.activity.PointsMallActivity;
import com.welravel.main.ui.shop.activity.TaskCenterActivity;
import com.welravel.main.ui.shop.fragment.TaskCenterFragment;
import com.welravel.modulehybird.webview.WebViewActivity;
import com.welravel.modulehybird.webview.WebViewFragment;
import com.welravel.writing.LocalServerApp;
import com.welravel.writing.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Await;
import standin.StandInState;

/**
 * Mine's screens: the task center and the coins, the settings and the server-address setting,
 * and the screens that show the child's class, works and reviews.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class, qualifiers = "w360dp-h1600dp")
public class MineScreensTest {

    /** The user stays with the process: the next test starts logged out. */
    @After
    public void logOut() {
        // Clearing the user entity logs the child out in the shared UserManager.
        UserManager.getInstance().setUserEntity(null);
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows that are laid out are children of the list, so a row that has not been laid
        // out is not found here.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (MainTabsTest.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every text of the list, which shows what the rows held instead.
        throw new AssertionError("no row " + text + " in " + MainTabsTest.texts(list));
    }

    /** The screen that an H5 page's app link opens. */
    private static Intent openedByPage(String link) {
        // Opens the web page screen on the server's invite page, so that the link is handled by
        // the WebViewClient that this screen installs.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(RouteKeys.URL.name(), LocalServerApp.server().url() + "h5/invite")).setup().get();
        // Takes the first fragment of the screen as its WebViewFragment to reach its WebView.
        WebView web = ((WebViewFragment) page.getSupportFragmentManager().getFragments().get(0)).getWebView();
        // Hands the link to the client as if the page had navigated to it; the app link starts a
        // screen, and nextStarted returns that screen's intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        return MainScreens.nextStarted();
    }

    @Test
    public void aPagesLinksOpenTheMallAndTheTaskCenterWhereATaskPaysItsCoins() throws Exception {
        MainScreens.login("1003", "小华");
        // Builds the mall from the intent that the storelist link started, so the link's routing
        // and the mall are checked together.
        PointsMallActivity mall = Robolectric.buildActivity(PointsMallActivity.class,
                openedByPage("writing://app?type=fun&method=storelist")).setup().get();
        Await.until("the mall's goods", () -> MainTabsTest.texts(mall.findViewById(R.id.rv_content)).contains("小熊铅笔"));
        assertTrue(MainTabsTest.texts(mall.findViewById(R.id.rv_content)).contains("小熊铅笔"));

        // The balance before the claim, so the task's 5 coins show as coins + 5 below.
        int coins = StandInState.balance("1003");
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class,
                openedByPage("writing://app?type=fun&method=tasklist")).setup().get();
        // The task center adds its fragment after start, so the list of fragments is checked for
        // emptiness before its first page is read.
        Await.until("the task center's tasks", () -> !center.getSupportFragmentManager().getFragments().isEmpty()
                && MainTabsTest.texts(center.getSupportFragmentManager().getFragments().get(0).getView()).contains("每日签到"));
        TaskCenterFragment tasks = (TaskCenterFragment) center.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = tasks.getView().findViewById(R.id.rv_content);
        TextView state = row(list, "每日签到").findViewById(R.id.tv_task_state);
        // A task that is not yet done shows "去完成".
        assertEquals("去完成", state.getText().toString());

        // Signing in is done by claiming the task; the list shows it again with its coins to take.
        state.performClick();
        // The claim shows a dialog while its request runs; the dialog closing marks the server's
        // answer.
        Await.until("the claim's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Reloads the task list so the row shows the task's new state.
        tasks.refresh();
        Await.until("每日签到 done, its coins to take", () -> MainTabsTest.texts(list).contains("每日签到")
                && "待领取".equals(((TextView) row(list, "每日签到").findViewById(R.id.tv_task_state)).getText().toString()));
        // After the reload the row may be bound anew, so its state view is looked up again instead
        // of reusing the old one.
        state = row(list, "每日签到").findViewById(R.id.tv_task_state);
        assertEquals("待领取", state.getText().toString());
        state.performClick();
        Await.until("the task's coins taken", () -> "已领取".equals(((TextView) row(list, "每日签到").findViewById(R.id.tv_task_state)).getText().toString()));

        // Once its coins are taken the task's button is disabled, so it cannot pay twice.
        assertFalse(row(list, "每日签到").findViewById(R.id.tv_task_state).isEnabled());
        // The claim pays 5 coins: the server's balance and the task center's header both show the
        // balance plus 5.
        assertEquals(coins + 5, StandInState.balance("1003"));
        assertEquals(String.valueOf(coins + 5), ((TextView) center.findViewById(R.id.tv_bear_bi_num)).getText().toString());
        // The coin statement screen must show the same balance and a "+5" line for the task.
        BearCoinDetaillActivity coinScreen = Robolectric.buildActivity(BearCoinDetaillActivity.class).setup().get();
        Await.until("the statement's line of the task's coins", () -> MainTabsTest.texts(coinScreen.findViewById(R.id.viewpager)).contains("+5"));
        assertEquals(String.valueOf(coins + 5), ((TextView) coinScreen.findViewById(R.id.tv_bear_bi_num)).getText().toString());
        assertTrue(MainTabsTest.texts(coinScreen.findViewById(R.id.viewpager)).contains("+5"));
    }

    /**
     * Writes 4096 zero bytes, first creating any missing parent folders; two such files make 8192
     * bytes of cache.
     */
    private static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // Starts logged out whatever an earlier test left behind.
        UserManager.getInstance().setUserEntity(null);
        // Glide of an earlier test keeps that test's folders.
        Glide.tearDown();
        // One file in the app's cache folder and one in Glide's photo cache, so the shown size
        // counts both folders.
        File course = new File(FileUtil.getCacheDir(RuntimeEnvironment.getApplication()), "c1/page.png");
        File image = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "image.0");
        write(course);
        write(image);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_cache);
        // 2 × 4096 = 8192 bytes, and 8192 / 1024 = 8, shown as "8.00KB".
        assertEquals("8.00KB", size.getText().toString());

        settings.findViewById(R.id.rl_clear_cache).performClick();
        // Runs the main thread's pending work so the confirmation dialog is showing before its
        // button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's right button confirms the clearing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        // The shown text and the deletion of Glide's file may finish apart, so the test waits for
        // both.
        Await.until("the cache cleared", () -> settings.getString(R.string.cache_zero).equals(size.getText().toString()) && !image.exists());

        assertEquals(settings.getString(R.string.cache_zero), size.getText().toString());
        assertFalse(course.exists());
        assertFalse(image.exists());
        // A new settings screen measures the folders again from disk and finds them empty.
        assertEquals("0KB", ((TextView) Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_cache)).getText().toString());
    }

    @Test
    public void switchingTheServerWritesTheAddressesThatTheNextStartReads() {
        MainScreens.login("1001", "小明");
        SwitchBaseUrlActivity switcher = Robolectric.buildActivity(SwitchBaseUrlActivity.class).setup().get();
        // Keeps the current security manager so the finally block can put it back.
        SecurityManager manager = System.getSecurityManager();
        // The screen restarts the app by ending the process; here that ends in an exception.
        System.setSecurityManager(new SecurityManager() {
            // An empty check grants every permission, so only exiting is refused, and putting the
            // old manager back still works.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The message carries the exit status, which the catch block checks to be 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            switcher.findViewById(R.id.tv_testdedev).performClick();
            // Reached only if the tap returned without the screen ending the process.
            fail("the app did not restart");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Put back even when an assertion fails, so later tests can exit normally.
            System.setSecurityManager(manager);
            // ButterKnife takes the next click once the main thread has run.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The new API address is stored in MMKV under "base_url", and URLConstants.initH5Url
        // derives the H5 address from the stored data.
        assertEquals("https://dev.mobihost.example/api/", MMKVUtil.getInstance().getString("base_url"));
        assertEquals("https://dev.mobihost.example/ai-app-h5-writing-dev/", URLConstants.initH5Url());
        // Switching the server also logs the child out.
        assertFalse(UserManager.getInstance().isLogin());
        Intent restart = MainScreens.nextStarted();
        // The restart goes to SplashActivity with FLAG_ACTIVITY_CLEAR_TASK, so it starts in a new
        // task without the old screens.
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertNotEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void minesScreensShowTheChildsClassWorksAndReviews() throws Exception {
        MainScreens.login("1001", "小明");
        // The intent built for child 1001 picks the child whose class the screen loads.
        SystemClassManageActivity systemClass = Robolectric.buildActivity(SystemClassManageActivity.class,
                SystemClassManageActivity.buildIntent(RuntimeEnvironment.getApplication(), "1001")).setup().get();
        TeacherReviewListActivity reviews = Robolectric.buildActivity(TeacherReviewListActivity.class).setup().get();
        // Both screens load their data on their own, so the test waits until the level text and
        // the review list are both filled.
        Await.until("the child's class and the teachers' reviews", () -> ((TextView) systemClass.findViewById(R.id.tv_lesson_level)).getText().length() > 0
                && ((RecyclerView) reviews.findViewById(R.id.teacher_review_recycle_view)).getChildCount() > 0);

        assertEquals("L1", ((TextView) systemClass.findViewById(R.id.tv_lesson_level)).getText().toString());
        assertEquals("第1单元 基本笔画", ((TextView) systemClass.findViewById(R.id.tv_unitinfo)).getText().toString());
        RecyclerView reviewList = reviews.findViewById(R.id.teacher_review_recycle_view);
        // The review list must hold 2 reviews for this child.
        assertEquals(2, reviewList.getAdapter().getItemCount());
        // Each work has its day.
        List<String> shown = MainTabsTest.texts(myWorksOpenEachWorksReport().findViewById(R.id.vp));
        assertTrue(shown.toString(), shown.contains("2024-06-03"));
        // Each review shows the child's own work.
        for (int i = 0; i < reviewList.getChildCount(); i++) {
            // The button of each review starts the preview screen; it is built from the intent
            // that the button started.
            reviewList.getChildAt(i).findViewById(R.id.bt_checkreviews).performClick();
            ActivityController<StudentPreviewActivity> review = Robolectric.buildActivity(StudentPreviewActivity.class, MainScreens.nextStarted()).setup();
            // Reads the screen's mStudentName field directly, since it is filled only after the
            // review's data is loaded.
            TextView child = review.get().mStudentName;
            Await.until("the review of 小明's work", () -> "小明".equals(child.getText().toString()));
            assertEquals("小明", child.getText().toString());
            // Closed, so its pictures still loading end with it and not in a later test.
            review.pause().stop().destroy();
        }
    }

    /**
     * Opens my works as the logged-in child, and from each work the learning report of its course,
     * as the app opens it: each shows the child's number of works and the QR code of its work's page,
     * and no error.
     */
    public static MineWorkListActivity myWorksOpenEachWorksReport() throws InterruptedException {
        // The logged-in child's id; its works in the data are those whose studentId matches, and
        // their count is what the list and each report must show.
        String child = UserManager.getInstance().getLoginBean().getId();
        int count = 0;
        for (JsonElement work : StandInState.data().getAsJsonArray("works")) {
            count += child.equals(work.getAsJsonObject().get("studentId").getAsString()) ? 1 : 0;
        }
        MineWorkListActivity works = Robolectric.buildActivity(MineWorkListActivity.class).setup().get();
        // The pager creates its pages after start, so the test waits for a MineFinishWorksFragment
        // that has a view and at least one laid-out row.
        Await.until("my works", () -> works.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof MineFinishWorksFragment
                && page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.teacher_review_recycle_view)).getChildCount() > 0));
        RecyclerView list = null;
        // Keeps the list of the last MineFinishWorksFragment among the screen's fragments.
        for (Fragment page : works.getSupportFragmentManager().getFragments()) {
            list = page instanceof MineFinishWorksFragment ? page.getView().findViewById(R.id.teacher_review_recycle_view) : list;
        }
        assertEquals(count, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Clears the recorded toasts so each report's check below sees only the toasts of that
            // report.
            ShadowToast.reset();
            list.getChildAt(i).performClick();
            LearningReportActivity report = Robolectric.buildActivity(LearningReportActivity.class, MainScreens.nextStarted()).setup().get();
            ImageView code = report.findViewById(R.id.iv_code);
            // The QR code becomes a BitmapDrawable once it has been drawn; until then the image
            // holds another drawable or none.
            Await.until("the report's QR code", () -> code.getDrawable() instanceof BitmapDrawable);

            assertTrue(code.getDrawable() instanceof BitmapDrawable);
            // The number of works is shown with "幅" after it: a child with 3 works gives "3幅".
            assertEquals(count + "幅", ((TextView) report.findViewById(R.id.tv_works_num)).getText().toString());
            // No toast after opening the report means the report showed no error.
            assertEquals(null, ShadowToast.getTextOfLatestToast());
        }
        // Returned so callers can read more of the screen, as the test above reads the works'
        // dates.
        return works;
    }
}
