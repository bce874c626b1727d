/*
 * Logs user 1001 in, starts MainActivity and checks that the bottom bar has four children and that
 * home is shown first. Clicking each child must swap the current fragment for the matching class.
 * The tabs are visited as 1, 2, 3, 0, so the last step comes back to home after leaving it. After
 * each click the test waits until the fragment is visible, then checks its class and that the bar
 * child is selected.
 */
package com.welravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.welravel.component.user.UserManager;
import com.welravel.component.widget.bottombar.BottomBarLayout;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.main.ui.home.fragment.HomeFragment;
import com.welravel.main.ui.mine.fragment.MineFragment;
import com.welravel.main.ui.mycourse.fragment.MineCourseFragment;
import com.welravel.modulehybird.webview.WebViewFragment;
import com.welravel.writing.LocalServerApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Await;

/**
 * The main screen: its bottom bar and the four tabs that it switches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class MainActivityTest {

    /** The user stays with the process: the next test starts logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().setUserEntity(null);
    }

    @Test
    public void bottomBarSwitchesTheFourTabs() throws Exception {
        MainScreens.login("1001", "小明");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until a fragment sits in fl_content before checking its class.
        Await.until("the home tab", () -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        BottomBarLayout bar = activity.findViewById(R.id.bottombarlayout);
        assertEquals(4, bar.getChildCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFragment);

        // Indexed by bar position: entry i is the fragment class that bar child i must open.
        Class<?>[] tabs = {HomeFragment.class, MineCourseFragment.class, WebViewFragment.class, MineFragment.class};
        for (int i : new int[]{1, 2, 3, 0}) {
            bar.getChildAt(i).performClick();
            // The switch of fragments may not have happened yet when the click returns, so
            // visibility is polled.
            Await.until("the tab " + i + " shown", () -> activity.getCurrentFragment().isVisible());
            Fragment shown = activity.getCurrentFragment();
            assertTrue(tabs[i].isInstance(shown));
            assertTrue(shown.isVisible());
            assertTrue(bar.getChildAt(i).isSelected());
        }
    }
}
