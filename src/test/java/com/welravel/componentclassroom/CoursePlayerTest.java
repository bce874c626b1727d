package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.ui.activity.CoursePlayerActivity;
import com.welravel.writing.LocalServerApp;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The course player on a downloaded course's script (player/content.json): its chapters' steps,
 * questions and end, with the stand-in server recording what the child did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class CoursePlayerTest {

    @Before
    public void signIn() throws Exception {
        Room.signIn("1001");
        Room.noTapYet();
    }

    private static <T> T read(String name, Class<T> type) {
        return new Gson().fromJson(new InputStreamReader(CoursePlayerTest.class.getResourceAsStream("/player/" + name),
                StandardCharsets.UTF_8), type);
    }

    /** The player as the course detail opens it on a chapter. */
    private CoursePlayerActivity play(int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePlayerActivity.class)
                .putExtra("check_index", chapter).putExtra("courseId", "101").putExtra("studentId", "1001").putExtra("lessonType", "COURSE")
                .putExtra("path", RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/course/c1/")
                .putExtra("data", read("course.json", CourseDetailBean.class))
                .putExtra("url", read("content.json", CoursePlayStepBean.class));
        return Robolectric.buildActivity(CoursePlayerActivity.class, intent).setup().get();
    }

    private static JsonObject learning() {
        JsonObject learning = Room.server().getAsJsonObject("learning");
        return learning.has("1001") ? learning.getAsJsonObject("1001") : new JsonObject();
    }

    @Test
    public void aChaptersStepsRunInOrderToItsEndAndTheServerRecordsIt() throws Exception {
        CoursePlayerActivity activity = play(0);
        View end = activity.findViewById(R.id.view_class_end);
        Room.await(() -> end.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, end.getVisibility());
        Room.await(() -> learning().toString().contains("\"101/ch1\""));
        assertTrue(learning().toString(), learning().getAsJsonArray("completedChapters").toString().contains("101/ch1"));
        assertTrue(learning().toString(), learning().getAsJsonArray("paragraphsLearned").toString().contains("101/ch1/2"));
    }

    private static String answers() {
        return learning().has("answers") ? learning().getAsJsonArray("answers").toString() : "";
    }

    @Test
    public void aWrongAnswerIsRecordedAndTheRightOneEarnsTheStarsAndGoesOn() throws Exception {
        CoursePlayerActivity activity = play(1);
        Room.await(() -> activity.findViewById(R.id.choice_view_2_2) != null);
        String before = answers();

        activity.findViewById(R.id.choice_view_2_2).performClick();
        Room.await(() -> !answers().equals(before));
        assertTrue(answers(), answers().endsWith("{\"courseId\":\"101\",\"lessonType\":\"COURSE\",\"answerId\":\"3\",\"answer\":\"2\",\"answerSpeed\":\"0\"}]"));
        assertFalse(learning().has("stars") && learning().getAsJsonObject("stars").has("101/ch2/3"));

        activity.findViewById(R.id.choice_view_1_2).performClick();
        View end = activity.findViewById(R.id.view_class_end);
        Room.await(() -> end.getVisibility() == View.VISIBLE);
        assertTrue(answers(), answers().contains("\"answerId\":\"3\",\"answer\":\"1\""));
        assertEquals(3, learning().getAsJsonObject("stars").get("101/ch2/3").getAsInt());
        assertEquals(View.VISIBLE, end.getVisibility());
    }

    @Test
    public void aHotspotTappedRightGoesOnToTheChaptersEnd() throws Exception {
        CoursePlayerActivity activity = play(2);
        FrameLayout container = activity.findViewById(R.id.fl_container);
        Room.await(() -> container.getChildCount() > 0);
        ViewGroup zones = (ViewGroup) ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(0);
        String before = answers();

        // Each zone goes in above the background, before those added earlier: the wrong one, then
        // the right one.
        zones.getChildAt(1).performClick();
        Room.await(() -> !answers().equals(before));
        assertTrue(answers(), answers().contains("\"answerId\":\"5\",\"answer\":\"2\""));

        zones.getChildAt(2).performClick();
        View end = activity.findViewById(R.id.view_class_end);
        Room.await(() -> end.getVisibility() == View.VISIBLE);
        assertTrue(answers(), answers().contains("\"answerId\":\"5\",\"answer\":\"1\""));
        assertTrue(learning().getAsJsonArray("completedChapters").toString().contains("101/ch3"));
    }
}
