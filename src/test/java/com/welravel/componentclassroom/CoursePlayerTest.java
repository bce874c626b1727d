package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welravel.component.constants.Constants;
import com.welravel.component.rx.RxBus;
import com.welravel.componentclassroom.ui.activity.CourseDetailActivity_;
import com.welravel.componentclassroom.ui.activity.CoursePlayerActivity;
import com.welravel.componentclassroom.ui.activity.LearnPlayActivity;
import com.welravel.componentclassroom.widget.ChoiceQuestionLayout;
import com.welravel.componentclassroom.widget.CourseHotspotView;
import com.welravel.componentclassroom.widget.puzzle.CoursePuzzleView;
import com.welravel.writing.LocalServerApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.Await;
import standin.StandInState;

/**
 * The course player on the course that the stand-in server serves, reached as the child reaches it:
 * my courses opens the unit, the child picks course 101, downloads it and plays a chapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class CoursePlayerTest {

    @Before
    public void setUp() throws Exception {
        Room.signIn("1001");
        Room.noTapYet();
        Room.storage();
    }

    @After
    public void tearDown() {
        Room.closeScreens();
    }

    /** What the server recorded of the child's learning under the name, "" for nothing. */
    private static String record(String name) {
        JsonObject learning = Room.server().getAsJsonObject("learning");
        return learning.has("1001") && learning.getAsJsonObject("1001").has(name) ? learning.getAsJsonObject("1001").get(name).toString() : "";
    }

    /** The step shown in the player's container, once it is of the type. */
    private static <T extends View> T step(CoursePlayerActivity player, Class<T> type) throws InterruptedException {
        FrameLayout container = player.findViewById(R.id.fl_container);
        Await.until("the step " + type.getSimpleName(), () -> container.getChildCount() > 0 && type.isInstance(container.getChildAt(container.getChildCount() - 1)));
        return type.cast(container.getChildAt(container.getChildCount() - 1));
    }

    /** The child taps a chapter of the detail once it is downloaded; the player opens on it. */
    private static ActivityController<CoursePlayerActivity> open(CourseDetailActivity_ unit, int chapter) throws InterruptedException {
        RecyclerView chapters = unit.findViewById(R.id.rv_content_fragment_step);
        Await.until("the chapter " + chapter + " downloaded", () -> Room.laidOut(chapters).getChildAt(chapter).findViewById(R.id.iv_download_state).isShown());
        chapters.getChildAt(chapter).performClick();
        Intent intent = shadowOf(unit).getNextStartedActivity();
        assertEquals(chapter, intent.getIntExtra("check_index", -1));
        return Room.opened(Robolectric.buildActivity(CoursePlayerActivity.class, intent).setup());
    }

    /** The child picks the course, downloads it and opens its first chapter; the detail stops below the player. */
    private static ActivityController<CoursePlayerActivity> downloadedFirstChapter(ActivityController<CourseDetailActivity_> detail) throws InterruptedException {
        CourseDetailActivity_ unit = detail.get();
        Room.pickCourse(unit);
        Await.until("the course's download button", () -> unit.findViewById(R.id.ll_download) != null && unit.findViewById(R.id.ll_download).isShown());
        unit.findViewById(R.id.ll_download).performClick();
        Await.until("the downloaded course's chapters", () -> unit.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        ActivityController<CoursePlayerActivity> chapter1 = open(unit, 0);
        detail.pause().stop();
        return chapter1;
    }

    /** Lets the seconds pass, the app going on meanwhile. */
    private static void pass(int seconds) throws InterruptedException {
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        Await.until(seconds + " s passed", () -> System.nanoTime() > end);
    }

    /** My courses opens the unit with its plan, on its first lesson, the preview. */
    private static ActivityController<CourseDetailActivity_> unit() {
        return Room.opened(Robolectric.buildActivity(CourseDetailActivity_.class, new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity_.class)
                .putExtra("planId", "p1").putExtra("type", "1").putExtra("unitId", "u1").putExtra("studyStatus", 1)).setup());
    }

    @Test
    public void thePreviewsVideoPlaysFromTheServer() throws Exception {
        CourseDetailActivity_ unit = unit().get();
        // The preview's page is made once the unit's plan has come.
        Await.until("the preview's videos", () -> unit.findViewById(R.id.rlview_room_learner) != null
                && ((RecyclerView) unit.findViewById(R.id.rlview_room_learner)).getAdapter().getItemCount() > 1);
        RecyclerView previews = unit.findViewById(R.id.rlview_room_learner);
        Room.laidOut(previews).getChildAt(0).findViewById(R.id.iv_learns_start).performClick();
        Intent play = shadowOf(unit).getNextStartedActivity();
        assertEquals(LearnPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(LocalServerApp.serverUrl() + "files/course/c1/video/intro.mp4", play.getStringExtra("vedio"));
    }

    @Test
    public void aChapterPlaysItsStepsToItsEndAndTheNextOneOpensFromTheDetail() throws Exception {
        ActivityController<CourseDetailActivity_> detail = unit();
        CourseDetailActivity_ unit = detail.get();
        ActivityController<CoursePlayerActivity> chapter1 = downloadedFirstChapter(detail);
        CoursePlayerActivity player = chapter1.get();

        // The question: a wrong answer, then the right one.
        ChoiceQuestionLayout question = step(player, ChoiceQuestionLayout.class);
        question.findViewById(R.id.choice_view_2_2).performClick();
        Await.until("the wrong answer recorded", () -> record("answers").contains("\"answerId\":\"2\",\"answer\":\"2\""));
        assertFalse(record("stars").contains("101/ch1/2"));
        TextView coins = player.findViewById(R.id.view_video).findViewById(R.id.tv_gold_coin);
        int balance = StandInState.balance("1001");
        Await.until("the balance shown", () -> String.valueOf(balance).contentEquals(coins.getText()));
        Room.noTapYet();
        question.findViewById(R.id.choice_view_1_2).performClick();

        // A first study: the right answer's star effect, and the balance shown rises by 3.
        Await.until("the balance shown risen by 3", () -> String.valueOf(balance + 3).contentEquals(coins.getText()));

        // The hotspot: its right zone lies in the window, and a touch there answers.
        CourseHotspotView hotspot = step(player, CourseHotspotView.class);
        Await.until("the right answer recorded", () -> record("answers").contains("\"answerId\":\"2\",\"answer\":\"1\""));
        Await.until("the question's three stars recorded", () -> record("stars").contains("\"101/ch1/2\":3"));
        View zone = hotspot.getRightAnswerView();
        View window = player.getWindow().getDecorView();
        Await.until("the hotspot's zones laid out", zone::isLaidOut);
        int[] at = new int[2];
        zone.getLocationOnScreen(at);
        Rect rect = new Rect(at[0], at[1], at[0] + zone.getWidth(), at[1] + zone.getHeight());
        assertTrue(rect + " in " + window.getWidth() + "x" + window.getHeight(),
                !rect.isEmpty() && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(rect));
        Room.noTapYet();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            player.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, rect.centerX(), rect.centerY(), 0));
        }

        View end = player.findViewById(R.id.view_class_end);
        Await.until("the chapter's end", () -> end.getVisibility() == View.VISIBLE);
        Await.until("the hotspot's answer recorded", () -> record("answers").contains("\"answerId\":\"3\",\"answer\":\"1\""));
        Await.until("the chapter recorded completed", () -> record("completedChapters").contains("101/ch1"));
        assertTrue(record("completedChapters"), record("completedChapters").contains("101/ch1"));
        assertFalse(record("completedChapters"), record("completedChapters").contains("101/ch2"));
        assertFalse(record("completedCourses"), record("completedCourses").contains("101"));

        // The child closes the player; back on the detail, the next chapter opens on its first step.
        player.findViewById(R.id.iv_close_page).performClick();
        assertTrue(player.isFinishing());
        chapter1.pause().stop().destroy();
        detail.restart().resume();
        Await.until("the downloaded course's chapters", () -> unit.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        step(open(unit, 1).get(), CoursePuzzleView.class);
    }

    @Test
    public void theEndOpensTheNextChapterOnceThoughTheNetworkComesBack() throws Exception {
        CoursePlayerActivity player = downloadedFirstChapter(unit()).get();

        // The child answers the question and touches the hotspot's right zone: the chapter ends.
        Room.noTapYet();
        step(player, ChoiceQuestionLayout.class).findViewById(R.id.choice_view_1_2).performClick();
        View zone = step(player, CourseHotspotView.class).getRightAnswerView();
        Await.until("the hotspot's zones laid out", zone::isLaidOut);
        int[] at = new int[2];
        zone.getLocationOnScreen(at);
        Room.noTapYet();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            player.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + zone.getWidth() / 2f, at[1] + zone.getHeight() / 2f, 0));
        }
        View end = player.findViewById(R.id.view_class_end);
        Await.until("the chapter's end", () -> end.getVisibility() == View.VISIBLE);

        // The network comes back during the end's countdown, as the app's connectivity receiver
        // posts it: the countdown starts again, and a second later the child taps continue before
        // it ends. The next chapter opens once, on its puzzle, and stays there though the network
        // comes back again while it plays.
        RxBus.getDefault().post(Constants.NETCONNECTED, true);
        pass(1);
        end.findViewById(R.id.rl_classend_goon).performClick();
        CoursePuzzleView puzzle = step(player, CoursePuzzleView.class);
        RxBus.getDefault().post(Constants.NETCONNECTED, true);
        pass(4);
        assertSame(puzzle, step(player, CoursePuzzleView.class));
        assertFalse(record("paragraphsLearned"), record("paragraphsLearned").contains("101/ch2/"));
    }
}
