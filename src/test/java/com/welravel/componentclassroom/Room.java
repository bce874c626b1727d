package com.welravel.componentclassroom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.libs.tools.DoubleUtils;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.user.UserManager;
import com.welravel.componentclassroom.ui.activity.CourseDetailActivity_;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import standin.Await;
import standin.StandInState;

/**
 * What the classroom's tests share: a signed-in child and the server's state.
 */
final class Room {

    /** The screens that the running test opened. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private Room() {
    }

    static <T extends Activity> ActivityController<T> opened(ActivityController<T> screen) {
        SCREENS.add(screen);
        return screen;
    }

    /**
     * The child leaves the screens that the test left open: their downloads stop and the course's
     * download state, which the app shares between its screens, is cleared for the next test.
     */
    static void closeScreens() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            SCREENS.get(i).close();
        }
        SCREENS.clear();
    }

    /** Signs in the stand-in server's user as the login screen leaves it. */
    static void signIn(String userId) {
        UserManager.getInstance().setUserEntity(new LoginBean().setId(userId)
                .setUser(new LoginBean.UserBean().setId(userId).setUsername("小明")));
    }

    /**
     * A device on for a while with no tap yet: the double-tap guards (DoubleUtils, @SingleClick)
     * take the next tap, whatever an earlier test tapped at this clock's time.
     */
    static void noTapYet() throws ReflectiveOperationException {
        Field lastClickTime = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
        Field lastViewId = SingleClickAspect.class.getDeclaredField("mLastViewId");
        lastViewId.setAccessible(true);
        lastViewId.setInt(SingleClickAspect.aspectOf(), Integer.MIN_VALUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The app may use the phone's storage, which has room for a course. */
    static void storage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);
    }

    /** The child picks the unit's course 横的写法 once the unit shows it. */
    static void pickCourse(CourseDetailActivity_ unit) throws InterruptedException {
        ArrayList<View> titles = new ArrayList<>();
        Await.until("the unit's course 横的写法", () -> {
            unit.findViewById(R.id.view_indicator).findViewsWithText(titles, "横的写法", View.FIND_VIEWS_WITH_TEXT);
            return !titles.isEmpty();
        });
        View tab = titles.get(0);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    /** A list laid out on a phone's screen, its rows there to tap. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static JsonObject server() {
        return StandInState.data();
    }

    /** A work on the server. */
    static JsonObject work(String id) {
        for (com.google.gson.JsonElement work : server().getAsJsonArray("works")) {
            if (work.getAsJsonObject().get("id").getAsString().equals(id)) {
                return work.getAsJsonObject();
            }
        }
        return null;
    }
}
