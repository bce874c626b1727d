/*
 * Robolectric tests that open the works wall of course 101 and the detail of work w1 as the child
 * signed in before each test, and check both screens against the JSON that Room.server() and
 * Room.work() return. The wall test counts the course's works in that data and compares the count
 * with the list. It then finds the row of w1, lays the list out, taps its like and waits until the
 * work's likes grow by one. The detail test taps the only comment and waits until that comment's
 * play count rises by one.
 */
package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welravel.componentclassroom.model.bean.WorksWallBean;
import com.welravel.componentclassroom.ui.activity.WorkDetailActivity;
import com.welravel.componentclassroom.ui.activity.WorkWallActivity;
import com.welravel.componentclassroom.ui.adapter.WorkWallAdapter;
import com.welravel.writing.LocalServerApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Await;

/**
 * The works wall of a course and a work's detail, against the stand-in server's works.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class WorksWallTest {

    @Before
    public void signIn() {
        // Each test runs as child 1001, so the wall's first row and the new like are expected to
        // be this child's.
        Room.signIn("1001");
    }

    @Test
    public void theWallListsTheCoursesWorksAndALikeRaisesTheCount() throws Exception {
        // The courseId extra picks the course whose works the wall loads; the counting loop below
        // filters on the same "101".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkWallActivity.class).putExtra("courseId", "101");
        WorkWallActivity activity = Robolectric.buildActivity(WorkWallActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // The list fills only after its works are loaded, so the assertions wait until the adapter
        // has at least one item.
        Await.until("the works wall", () -> list.getAdapter().getItemCount() > 0);

        // The course's works, the child's own first; one of the others', liked by one child so far.
        int works = 0;
        // Counts the works in the data whose courseId is 101: with three works of which two are in
        // course 101, the wall must show 2 rows.
        for (com.google.gson.JsonElement work : Room.server().getAsJsonArray("works")) {
            works += "101".equals(work.getAsJsonObject().get("courseId").getAsString()) ? 1 : 0;
        }
        assertEquals(works, list.getAdapter().getItemCount());
        List<WorksWallBean.ContentBean> shown = ((WorkWallAdapter) list.getAdapter()).getDatas();
        assertEquals("1001", shown.get(0).getUser().getUserId());
        int other = 0;
        // Scans the shown rows for the work w1; if no row has it, get throws
        // IndexOutOfBoundsException and the test fails.
        while (!"w1".equals(shown.get(other).getStudentCourseTask().getId())) {
            other++;
        }
        // Likes before the tap, so the wait and the assertions below compare against this count.
        int likes = Room.work("w1").getAsJsonArray("likes").size();
        // A RecyclerView has no child views until it is measured and laid out; the tall exact
        // height leaves room for every row, so the row's adapter position is also its child index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.getChildAt(other).findViewById(R.id.ll_works_love).performClick();
        // The like reaches the data only after its request ends, so the test waits for the count
        // to change before asserting.
        Await.until("the like", () -> Room.work("w1").getAsJsonArray("likes").size() > likes);

        assertEquals(likes + 1, Room.work("w1").getAsJsonArray("likes").size());
        assertTrue(Room.work("w1").getAsJsonArray("likes").contains(new JsonPrimitive("1001")));
    }

    @Test
    public void theDetailListsTheTeachersCommentsAndPostsTheOnePlayed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtra("taskId", "w1");
        WorkDetailActivity activity = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        RecyclerView comments = activity.findViewById(R.id.recycle_view);
        Await.until("the work's comments", () -> comments.getAdapter().getItemCount() > 0);

        assertEquals(1, comments.getAdapter().getItemCount());
        JsonObject comment = Room.work("w1").getAsJsonArray("comments").get(0).getAsJsonObject();
        // A comment without a plays field counts as zero plays, so its first play is expected to
        // give 1.
        int plays = comment.has("plays") ? comment.get("plays").getAsInt() : 0;
        // Lays the list out so the single comment row exists as child 0 and can be tapped.
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 2000);
        comments.getChildAt(0).performClick();
        // The condition rereads the same JsonObject taken before the tap, so it sees the new count
        // only if that object is updated in place.
        Await.until("the play recorded", () -> comment.has("plays") && comment.get("plays").getAsInt() > plays);

        assertEquals(plays + 1, comment.get("plays").getAsInt());
    }
}
