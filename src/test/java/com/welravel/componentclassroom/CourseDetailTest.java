/*
 * Drives CourseDetailActivity under Robolectric through its download path and checks the result on
 * screen, on disk and in the server's recorded state. setUp signs in child 1001, clears the tap
 * guards and grants storage. Every activity is opened through Room.opened so that tearDown can
 * close it. Both tests go through download(), which waits for the detail and taps download. One
 * test then follows course 101 to its chapters and files; the other follows course 102 to the
 * failure record the server keeps.
 */
package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.welravel.component.util.FileUtil;
import com.welravel.componentclassroom.ui.activity.CourseDetailActivity;
import com.welravel.writing.LocalServerApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Await;

/**
 * A course's detail: its resource package and courseware downloaded from the stand-in server, its
 * chapters shown, and the chapters that are not open yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class CourseDetailTest {

    /**
     * The Robolectric application, used to build the intent and to resolve FileUtil's course and
     * resource roots.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Room.signIn("1001");
        // Clears the last-click fields and idles the main looper 2 s, so the download tap below is
        // not taken for a double tap.
        Room.noTapYet();
        Room.storage();
    }

    @After
    public void tearDown() {
        // Closes, newest first, every controller registered through Room.opened, so a test that
        // fails midway leaves no screen or download running into the next one.
        Room.closeScreens();
    }

    private CourseDetailActivity download(String courseId) throws Exception {
        CourseDetailActivity activity = Room.opened(Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(app, CourseDetailActivity.class).putExtra("courseId", courseId)).setup()).get();
        // The detail loaded and its resource package unpacked (the courseware not yet there), the
        // child starts the download.
        TextView name = activity.findViewById(R.id.tv_class_name);
        // A non-empty course name shows the detail response has arrived; the tap is made only
        // after the loading dialog has also closed.
        Await.until("the course detail", () -> name.getText().length() > 0);
        Await.until("the loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.iv_download).performClick();
        return activity;
    }

    @Test
    public void theDownloadedCourseShowsItsChaptersAndKeepsItsFiles() throws Exception {
        CourseDetailActivity activity = download("101");
        RecyclerView chapters = activity.findViewById(R.id.rv_content_step);
        // ll_content turning visible is what marks the download as finished.
        Await.until("the downloaded course's chapters", () -> activity.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);

        List<String> names = new ArrayList<>();
        // Lays the list out at 1080x5000 so its rows exist as children; the loop stops one short
        // of getItemCount(), so with the three names asserted below the adapter holds four items.
        Room.laidOut(chapters);
        for (int i = 0; i < chapters.getAdapter().getItemCount() - 1; i++) {
            names.add(((TextView) chapters.getChildAt(i).findViewById(R.id.tv_class_title)).getText().toString());
        }
        assertEquals(List.of("看一看", "写一写", "交作品"), names);
        // The courseware where the player reads it, and the resource package unpacked.
        File course = new File(FileUtil.getCourseSavePath(app), "c1");
        // Only this file is waited for; content.json and open.mp3 are then checked once, without
        // waiting.
        Await.until("the unpacked resources", () -> new File(course, "audio/s1.mp3").isFile());
        assertTrue(new File(course, "content.json").isFile());
        assertTrue(new File(course, "audio/s1.mp3").isFile());
        // The resource package unpacks under its own root, getCourseResourcePath, also in a c1
        // folder.
        assertTrue(new File(FileUtil.getCourseResourcePath(app), "c1/open.mp3").isFile());

        // The third chapter is not open: a tap only says so.
        chapters.getChildAt(2).performClick();
        assertEquals(activity.getString(R.string.room_click_close_class_tip), ShadowToast.getTextOfLatestToast());
        // A closed chapter shows the tip toast and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadIsReportedToTheServer() throws Exception {
        // Counted before the download, so the new report is the one at this index: with 2 earlier
        // entries it is read at index 2.
        int reports = Room.server().getAsJsonArray("downloadFailLogs").size();
        download("102");
        Await.until("the failure report", () -> Room.server().getAsJsonArray("downloadFailLogs").size() > reports);

        JsonElement report = Room.server().getAsJsonArray("downloadFailLogs").get(reports);
        assertEquals("102", report.getAsJsonObject().get("courseId").getAsString());
        // The whole report is the assertion message, so a failure shows the reason that was
        // actually recorded.
        assertTrue(report.toString(), report.getAsJsonObject().get("failReason").getAsString().contains("404"));
    }
}
