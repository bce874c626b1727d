/*
 * Checks what each tab of the main screen shows for user 1001, who is logged in before each test
 * and cleared after it. The tall 360 by 1600 dp screen lets lists lay out all their rows. The
 * recursive texts helper then collects every shown TextView's text in view order for the tests to
 * compare. tab opens a new MainActivity and clicks one bottom-bar child, while some tests instead
 * host a fragment or view in a bare AppCompatActivity. Each test waits with Await.until for the
 * server's data before asserting.
 */
package com.welravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.stx.xhb.androidx.XBanner;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.main.ui.services.fragment.ServicesFragment;
import com.welravel.main.ui.shop.activity.BearCoinDetaillActivity;
import com.welravel.main.widget.CloudLottieView;
import com.welravel.writing.LocalServerApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Await;

/**
 * The tabs of the main screen, each with what the stand-in server holds for user 1001 (小明), on
 * a screen long enough to show the whole of each list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class, qualifiers = "w360dp-h1600dp")
public class MainTabsTest {

    /** The user stays with the process: the next test starts logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().setUserEntity(null);
    }

    @Before
    public void setUp() {
        MainScreens.login("1001", "小明");
    }

    /** The texts that the view shows, in order. */
    static List<String> texts(View view) {
        // Depth-first walk: a TextView counts only if isShown, meaning it and its ancestors are
        // visible and attached, so GONE views add nothing. A view that is neither a shown TextView
        // nor a ViewGroup adds an empty list.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The view of the main screen's tab that the bottom bar opened. */
    private static View tab(int index) throws InterruptedException {
        // A new activity on each call, so every tab starts from a fresh screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottombarlayout)).getChildAt(index).performClick();
        // The fragment's view exists only once the click's transaction has run.
        Await.until("the tab " + index, () -> main.getCurrentFragment().getView() != null);
        return main.getCurrentFragment().getView();
    }

    @Test
    public void homeShowsTheServersBannersButtonsAndCourses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is found by its tag, and it counts as loaded only once the course name
        // appears among its texts.
        Await.until("the home's banners and courses", () -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_HOME) != null
                && texts(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_HOME).getView()).contains("写字系统课"));
        View home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_HOME).getView();

        XBanner banner = home.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and two pages mean the server's two banners.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        List<String> texts = texts(home.findViewById(R.id.recycle_view));
        // The shown texts are passed as the failure message, so a miss shows what was there
        // instead.
        assertTrue(texts.toString(), texts.containsAll(List.of("课程咨询", "邀请有礼", "写字体验课", "写字系统课", "¥2999")));
        // The user has both courses (the experience course is everyone's): taken, not priced.
        assertEquals(2, texts.stream().filter("已报名"::equals).count());
    }

    @Test
    public void theHomesBarSitsOnceBelowTheStatusBarThoughShownAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.bottombarlayout);
        // Leaving home and coming back shows it a second time, and its bar must not gain the
        // status-bar height twice.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        Await.until("the home", () -> main.getCurrentFragment().getView() != null);

        View bar = main.getCurrentFragment().getView().findViewById(R.id.app_bar_layout);
        // The app bar's top margin equals the status-bar height once, and the root view adds no
        // margin of its own.
        assertEquals(StatusBarUtil.getStatusBarHeight(main), ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).topMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) main.findViewById(R.id.rl_rootview).getLayoutParams()).topMargin);
    }

    @Test
    public void myCoursesShowTheShownPlanWithAStoneForEachUnit() throws Exception {
        View courses = tab(1);
        // The title stays empty until the plan arrives, so its length is polled.
        Await.until("my courses' plan", () -> ((TextView) courses.findViewById(R.id.mine_course_tittle)).getText().length() > 0);

        assertEquals("写字系统课 L1", ((TextView) courses.findViewById(R.id.mine_course_tittle)).getText().toString());
        assertEquals("5月6日开课", ((TextView) courses.findViewById(R.id.mine_course_time_tittle)).getText().toString());
        assertEquals("120", ((TextView) courses.findViewById(R.id.mine_course_tip)).getText().toString());
        // Unit names are read from the stone container; containsAll lets the container hold more
        // than these three.
        List<String> units = texts(courses.findViewById(R.id.mine_course_stone_container));
        assertTrue(units.toString(), units.containsAll(List.of("横的写法", "竖的写法", "撇的写法")));
    }

    @Test
    public void theCloudViewShowsItsAnimation() throws Exception {
        // No screen shows the cloud view yet: a screen that holds it shows its animation.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built on the host's context and set as its content, so the view is attached and can
        // report isShown.
        CloudLottieView cloud = new CloudLottieView(host);
        host.setContentView(cloud);
        cloud.displayLottieViewAnimation(R.raw.main_data_open_cloud);

        LottieAnimationView lottie = cloud.findViewById(R.id.lottie_view);
        assertTrue(lottie != null && lottie.isShown());
        // The composition loads asynchronously; progress above zero shows that the animation has
        // begun.
        Await.until("the cloud's animation played", () -> lottie.getComposition() != null && lottie.getProgress() > 0);
    }

    @Test
    public void servicesListTheCommonQuestions() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment services = new ServicesFragment();
        // commitNow attaches the fragment at once, so getView is set when the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, services).commitNow();
        // Counts child views, not adapter items, so rows must actually be laid out.
        Await.until("the common questions", () -> ((RecyclerView) services.getView().findViewById(R.id.rv_content)).getChildCount() > 0);

        RecyclerView questions = services.getView().findViewById(R.id.rv_content);
        assertEquals(3, questions.getAdapter().getItemCount());
        assertTrue(texts(questions).contains("课程可以回看吗？"));
    }

    @Test
    public void mineShowsTheChildsNameAndCoins() throws Exception {
        View mine = tab(3);
        Await.until("mine's details of the child", () -> "小明".equals(((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString()));

        assertEquals("小明", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("120", ((TextView) mine.findViewById(R.id.tv_bear_bi)).getText().toString());
    }

    @Test
    public void anEmptyStatementShowsTheEmptyViewWithItsWords() throws Exception {
        BearCoinDetaillActivity coins = Robolectric.buildActivity(BearCoinDetaillActivity.class).setup().get();
        ((ViewPager) coins.findViewById(R.id.viewpager)).setCurrentItem(1);
        Await.until("the income's lines and the empty spending", () -> coins.getSupportFragmentManager().getFragments().size() == 2
                && ((RecyclerView) coins.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_content)).getAdapter().getItemCount() > 0
                && coins.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_content).getVisibility() == View.GONE);

        List<EmptyLottieView> empties = new ArrayList<>();
        List<RecyclerView> lists = new ArrayList<>();
        // Pages are gathered in the fragment manager's order, which the checks read as income
        // first and spending second.
        for (Fragment page : coins.getSupportFragmentManager().getFragments()) {
            empties.add(page.getView().findViewById(R.id.sv_neterr_empty_rootview));
            lists.add(page.getView().findViewById(R.id.rv_content));
        }
        // The income has the server's two lines; nothing was spent.
        assertEquals(2, lists.get(0).getAdapter().getItemCount());
        assertEquals(View.GONE, empties.get(0).getVisibility());
        assertEquals(View.VISIBLE, empties.get(1).getVisibility());
        assertEquals(View.GONE, lists.get(1).getVisibility());
        // The empty view's shown texts must include the no_have_expense string.
        assertTrue(texts(empties.get(1)).contains(coins.getString(R.string.no_have_expense)));
    }
}
