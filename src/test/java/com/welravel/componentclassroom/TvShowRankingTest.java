package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravel.componentclassroom.control.TvShowAnimationControl;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.ui.activity.TvShowRankingActivtiy;
import com.welravel.writing.LocalServerApp;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.Await;

/**
 * The TV show's flower ranking, from the stand-in server's flowers, and its bullet chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class TvShowRankingTest {

    @Test
    public void theRankingOrdersTheStudentsByTheirFlowers() throws Exception {
        Room.signIn("1001");
        TvShowRankingActivtiy activity = Robolectric.buildActivity(TvShowRankingActivtiy.class,
                TvShowRankingActivtiy.buildIntent(RuntimeEnvironment.getApplication(), "201", "1001", "t1", new ParagraphListBean()))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        Await.until("the ranking", () -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);

        // The head row, the two students who sent flowers (the server's data lists them the other
        // way round), and the footer.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("小刚", ((TextView) list.getChildAt(1).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("30", ((TextView) list.getChildAt(1).findViewById(R.id.tv_student_flower_num)).getText().toString());
        assertEquals("小红", ((TextView) list.getChildAt(2).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("42", ((TextView) list.getChildAt(0).findViewById(R.id.tv_teacher_flower_num)).getText().toString());
    }

    /**
     * A screen that shows the bullet chat for a while and is closed, letting the chat go at its
     * destroy; a reference that does not keep it.
     */
    private static WeakReference<Activity> aClosedScreenWithTheBulletChat() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LinearLayout layout = new LinearLayout(screen.get());
        screen.get().setContentView(layout);
        TvShowAnimationControl.getInstance().setActivity(screen.get()).setView(layout, new TextView(screen.get())).setBulletChatAnimation();
        TvShowAnimationControl.getInstance().onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TvShowAnimationControl.getInstance().onPause();
        screen.pause().stop().destroy();
        TvShowAnimationControl.getInstance().onDestroy();
        return new WeakReference<>(screen.get());
    }

    @Test
    public void theBulletChatLetsGoOfItsScreenOnceDestroyed() throws Exception {
        // No screen shows the bullet chat yet; the process-wide chat must not keep a closed one.
        WeakReference<Activity> screen = aClosedScreenWithTheBulletChat();
        for (int i = 0; i < 20 && screen.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(screen.get());
    }
}
