/*
 * Drives the work-making flow across the classroom's screens under Robolectric with native
 * graphics, so bitmaps hold real pixels. Each photo is built in the test: a TABLE-coloured ground
 * with one rectangle of sheet colour, saved as JPEG. Cut and composed results can then be checked
 * by sampling a few pixels within a per-channel tolerance. makeAWork goes screen to screen through
 * started and next, which take the intent the previous activity started and build that activity.
 * It then reads the new entry in the server's works and decodes the uploaded images by their URL
 * paths. The test downloads the course, reopens the unit, makes two works of different shapes,
 * then adds a teacher's comment and opens its review.
 */
package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welravel.componentclassroom.ui.activity.CameraActivity;
import com.welravel.componentclassroom.ui.activity.CourseDetailActivity_;
import com.welravel.componentclassroom.ui.activity.DistingActivity;
import com.welravel.componentclassroom.ui.activity.LearningReportActivity;
import com.welravel.componentclassroom.ui.activity.LittlePainterActivity;
import com.welravel.componentclassroom.ui.activity.PhotoComposeActivity;
import com.welravel.componentclassroom.ui.activity.StudentPreviewActivity;
import com.welravel.componentclassroom.widget.EditMenuView;
import com.welravel.writing.LocalServerApp;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Await;
import standin.StandInState;

/**
 * Making a work from the course detail's chapter that asks for one: a picture chosen in the camera
 * screen's album, cut around the sheet that the scan finds, composed in its frame and uploaded; a
 * teacher's review of it shows its picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeAWorkTest {

    /**
     * Ground colour of every photo; it is more than 24 away from both sheet colours in each
     * channel, so any table pixel fails near(sheet, ...).
     */
    private static final int TABLE = Color.rgb(139, 90, 43);

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A child of data.json who has done course 101's 看一看 and 写一写: its 交作品 is open.
        Room.signIn("1004");
        // Resets the tap guards so the first tap of the test is taken.
        Room.noTapYet();
        Room.storage();
        // Besides Room.storage's storage permissions, these are granted before any screen is
        // built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        Room.closeScreens();
    }

    /** A photo of a sheet of one colour lying on the table. */
    private File photo(String name, int width, int height, int left, int top, int right, int bottom, int sheet) throws Exception {
        // Worked example: 1200x900 with the sheet from (300,200) to (900,650) gives a 600x450
        // sheet, ratio 1.33; the card, 900x1200 from (150,300) to (600,1000), gives 450x700, ratio
        // 0.64.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(TABLE);
        Paint paint = new Paint();
        paint.setColor(sheet);
        canvas.drawRect(left, top, right, bottom, paint);
        // The app's external pictures folder; the file is handed back to the camera screen as a
        // file URI.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy even at quality 95, so the sampled colours are compared with a
            // tolerance, not exactly.
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given one, or null;
     * contentEquals compares characters whatever CharSequence type the view holds.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Climbs from the title to the list's direct child, the row whose download-state icon
     * awaitDownloaded checks.
     */
    private static View row(RecyclerView list, String title) {
        View view = find(list, title);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Climbs to the first ancestor with a click listener, as the listener may sit on a row
     * container rather than on the text.
     */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * peek waits without taking the intent; get then takes it, so the next call sees the screen
     * started after this one.
     */
    private static Intent started(Activity from) throws InterruptedException {
        Await.until("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen that the program opened from the given one, opened. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Shifts 0, 8 and 16 compare blue, green and red; alpha is ignored. Example: 0xFB8C00 against
     * 0xF0A010 differs by 11, 20 and 16, all within 24, so it matches.
     */
    private static boolean near(int expected, int pixel) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((expected >> shift & 0xFF) - (pixel >> shift & 0xFF)) > 24) {
                return false;
            }
        }
        return true;
    }

    private static void assertColor(int expected, int pixel) {
        assertTrue(Integer.toHexString(pixel), near(expected, pixel));
    }

    /** The sheet's colour reaches every side of the picture, and the table shows nowhere. */
    private static void assertOnlyTheSheet(Bitmap picture, int sheet) {
        int w = picture.getWidth(), h = picture.getHeight();
        // Four points 8 px in from the corners plus the centre; a table pixel at any corner point
        // means the cut left a border of table.
        for (int[] at : new int[][]{{8, 8}, {w - 9, 8}, {w - 9, h - 9}, {8, h - 9}, {w / 2, h / 2}}) {
            assertColor(sheet, picture.getPixel(at[0], at[1]));
        }
    }

    /** The sheet in frame 1 (its left and right strips beside it) on the first scene. */
    private static void assertFramed(Bitmap work, int sheet) {
        // Starts at the centre and walks left and right while pixels match the sheet, ending on
        // the first pixel past each edge.
        int y = work.getHeight() / 2, left = work.getWidth() / 2, right = left;
        assertColor(sheet, work.getPixel(left, y));
        while (near(sheet, work.getPixel(left, y))) {
            left--;
        }
        while (near(sheet, work.getPixel(right, y))) {
            right++;
        }
        // 20 px beyond each edge must be the frame's strips, orange on the left and blue on the
        // right, and the scene's pink at (8,8).
        assertColor(0xFB8C00, work.getPixel(left - 20, y));
        assertColor(0x1E88E5, work.getPixel(right + 20, y));
        assertColor(0xF28B82, work.getPixel(8, 8));
    }

    /** The first picture that the review shows, null before it is loaded. */
    private static Drawable cover(StudentPreviewActivity review) {
        // The cover list has no child until its adapter has produced a row.
        View item = review.mCover.getChildAt(0);
        return item == null ? null : ((ImageView) item.findViewById(R.id.img)).getDrawable();
    }

    private static Bitmap object(String url) {
        // The URL's path without its leading slash is the key of the uploaded object in the
        // server's object store.
        byte[] bytes = StandInState.ossObject(URI.create(url).getPath().substring(1));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * From the chapter to the upload: the picker first cancelled if asked, then the photo chosen;
     * its sheet cut out, composed and uploaded as the child's work for the course.
     */
    private void makeAWork(CourseDetailActivity_ detail, File photo, float ratio, int sheet, boolean cancelFirst) throws Exception {
        RecyclerView chapters = detail.findViewById(R.id.rv_content_fragment_step);
        Room.noTapYet();
        // tap climbs from the chapter title to its clickable row.
        tap(find(chapters, "交作品"));
        // The opening card and its sound, then the camera.
        CameraActivity camera = next(next(detail, LittlePainterActivity.class), CameraActivity.class);
        // Cancelling the picker must leave the camera screen open and start nothing further,
        // checked after the guards are reset.
        if (cancelFirst) {
            camera.findViewById(R.id.tv_open_album).performClick();
            shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
            Room.noTapYet();
            assertNull(shadowOf(camera).getNextStartedActivity());
        }
        camera.findViewById(R.id.tv_open_album).performClick();
        Intent picker = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The photo comes back as the picker's OK result, as a file URI.
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The corners found around the sheet, and the picture cut there.
        DistingActivity disting = next(camera, DistingActivity.class);
        // correct_div exists once the corners have been placed over the photo.
        Await.until("the corners over the photo", () -> disting.findViewById(R.id.correct_div) != null);
        // Reset so the confirm tap is not dropped by the guards after the album tap.
        Room.noTapYet();
        ((EditMenuView) disting.findViewById(R.id.view_dis_emv)).getRightView().performClick();
        PhotoComposeActivity compose = next(disting, PhotoComposeActivity.class);
        // The cut picture is read from the path passed in the compose screen's intent; its ratio
        // must match the sheet's within 0.02.
        Bitmap clip = BitmapFactory.decodeFile(compose.getIntent().getStringExtra(PhotoComposeActivity.KEY_CROPED_IMG_PATH));
        assertEquals(ratio, clip.getWidth() / (float) clip.getHeight(), 0.02f);
        assertOnlyTheSheet(clip, sheet);

        // Composed on the scenes' screen and uploaded: the report opens on the work.
        ViewGroup scenes = compose.findViewById(R.id.fl_bottom_items);
        Await.until("the scenes", () -> scenes.getChildCount() > 0);
        // Counted before the upload, so the new work is the entry at this index.
        int works = Room.server().getAsJsonArray("works").size();
        compose.findViewById(R.id.tv_toolbar_right2).performClick();
        // The works array is read only after the report screen's intent has been started.
        assertEquals(LearningReportActivity.class.getName(), started(compose).getComponent().getClassName());
        JsonObject work = Room.server().getAsJsonArray("works").get(works).getAsJsonObject();
        assertEquals("101", work.get("courseId").getAsString());
        assertEquals("1004", work.get("studentId").getAsString());
        assertOnlyTheSheet(object(work.get("taskImage").getAsString()), sheet);
        // taskImage must be the bare sheet, taskImageBox the sheet placed in its frame on the
        // scene.
        assertFramed(object(work.get("taskImageBox").getAsString()), sheet);
    }

    /** The unit opened from the child's plan on its course 横的写法. */
    private ActivityController<CourseDetailActivity_> unit() throws InterruptedException {
        // Registered through Room.opened, so tearDown closes it; the course is then picked on the
        // shown unit.
        ActivityController<CourseDetailActivity_> unit = Room.opened(Robolectric.buildActivity(CourseDetailActivity_.class, new Intent(app, CourseDetailActivity_.class)
                .putExtra("planId", "p2").putExtra("type", "2").putExtra("unitId", "u1").putExtra("studyStatus", 2)).setup());
        Room.pickCourse(unit.get());
        return unit;
    }

    /** The chapter that asks for a work, once marked downloaded. */
    private static void awaitDownloaded(CourseDetailActivity_ detail) throws InterruptedException {
        RecyclerView chapters = detail.findViewById(R.id.rv_content_fragment_step);
        // find is checked first because row climbs from the found view and needs it non-null.
        Await.until("the chapter 交作品 downloaded", () -> find(chapters, "交作品") != null && row(chapters, "交作品").findViewById(R.id.iv_download_state).isShown());
    }

    @Test
    public void aWorkMadeFromTheChapterIsTheChildsWork() throws Exception {
        ActivityController<CourseDetailActivity_> first = unit();
        CourseDetailActivity_ downloading = first.get();
        Await.until("the course's download button", () -> downloading.findViewById(R.id.ll_download) != null && downloading.findViewById(R.id.ll_download).isShown());
        downloading.findViewById(R.id.ll_download).performClick();
        awaitDownloaded(downloading);
        // The child goes back and opens the unit again: the course is already on the phone.
        downloading.onBackPressed();
        // The first unit is fully destroyed before a new one opens, so the second wait shows the
        // download state as the new screen finds it.
        first.pause().stop().destroy();
        CourseDetailActivity_ detail = unit().get();
        awaitDownloaded(detail);

        // The landscape sheet also goes through a cancelled picker first; the portrait card goes
        // straight to the album.
        makeAWork(detail, photo("sheet.jpg", 1200, 900, 300, 200, 900, 650, Color.WHITE), 600 / 450f, Color.WHITE, true);
        makeAWork(detail, photo("card.jpg", 900, 1200, 150, 300, 600, 1000, Color.rgb(255, 236, 160)), 450 / 700f,
                Color.rgb(255, 236, 160), false);
        // String.valueOf turns an absent completedChapters into "null", so the wait keeps polling
        // instead of throwing.
        Await.until("the chapter recorded completed", () -> String.valueOf(Room.server().getAsJsonObject("learning").getAsJsonObject("1004")
                .get("completedChapters")).contains("101/ch3"));

        // A teacher's comment on the last work: its review shows the work's picture.
        JsonArray works = Room.server().getAsJsonArray("works");
        // Adds comment tc9 to the last work in the server data; the review screen is opened by
        // that id.
        works.get(works.size() - 1).getAsJsonObject().getAsJsonArray("comments").add(JsonParser.parseString(
                "{\"id\": \"tc9\", \"teacherId\": \"t1\", \"soundComment\": \"files/course/c1/audio/s2.mp3\", \"soundCommentSecond\": 4, \"ctime\": \"1765900000000\"}"));
        StudentPreviewActivity review = Robolectric.buildActivity(StudentPreviewActivity.class,
                new Intent(app, StudentPreviewActivity.class).putExtra("show_works_review_id", "tc9")).setup().get();
        Await.until("the review's picture of the work", () -> cover(review) != null);
        Bitmap picture = ((BitmapDrawable) cover(review)).getBitmap();
        // The centre pixel must be the card's yellow, the colour of the second and last work.
        assertColor(Color.rgb(255, 236, 160), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }
}
