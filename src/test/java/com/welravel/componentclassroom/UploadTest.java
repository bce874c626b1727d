/*
 * Robolectric tests of uploading from the picture preview screen against the local server. The
 * @Before step signs in user 1001, clears the tap guards, grants location permissions, writes two
 * 40x30 JPEGs into app storage and passes them to PicturePreviewActivity's static setters.
 * preview() opens the screen for a course and chapter ch3, then waits until the background
 * compression has rewritten both files. A newly registered child's upload for course 101 must add
 * a work whose two OSS objects match the files, record the chapter as completed, and open in my
 * works. A refused course must leave the upload clickable, and a recorder that cannot start must
 * leave the record button showing with a toast.
 */
package com.welravel.componentclassroom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.welravel.component.user.UserManager;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.ui.activity.PicturePreviewActivity;
import com.welravel.main.LoginTest;
import com.welravel.main.MineScreensTest;
import com.welravel.main.mvp.manager.LoginMvpManager;
import com.welravel.main.mvp.presenter.ILoginPresenter;
import com.welravel.writing.LocalServerApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import standin.Await;
import standin.StandInState;

/**
 * Uploading the composed work from its preview: the pictures put to OSS on the stand-in server,
 * then the work submitted, which my works lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class UploadTest {

    /**
     * The Robolectric application, used for intents, permission grants and the pictures'
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File composed;
    private File original;

    @Before
    public void aComposedWork() throws Exception {
        Room.signIn("1001");
        // Resetting the double-tap guards keeps each test's first performClick from being dropped
        // as a repeat of a tap from an earlier test.
        Room.noTapYet();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        composed = picture("composed.jpg");
        original = picture("original.jpg");
        // These static setters run before preview() builds the activity, so the screen starts with
        // these two files.
        PicturePreviewActivity.setImage(composed);
        PicturePreviewActivity.setOriginalImage(original);
    }

    private File picture(String name) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 40 by 30 matches the imageWidth and imageHeight extras that preview() sends.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private PicturePreviewActivity preview(String courseId) throws Exception {
        // Only the id is set; the completed chapter is later expected as 101/ch3, the course id
        // joined to this id.
        ParagraphListBean chapter = new com.google.gson.Gson().fromJson("{\"id\":\"ch3\"}", ParagraphListBean.class);
        Intent intent = new Intent(app, PicturePreviewActivity.class).putExtra("courseId", courseId).putExtra("bean", chapter)
                .putExtra("imageWidth", 40).putExtra("imageHeight", 30);
        // Both files are read before the activity is set up because compression starts in the
        // background once it is. Bytes read afterwards might already be rewritten, and the wait
        // below would then never end.
        byte[] composedBytes = Files.readAllBytes(composed.toPath());
        byte[] originalBytes = Files.readAllBytes(original.toPath());
        PicturePreviewActivity activity = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        // The pictures are compressed in the background, each written over its file, before they go.
        Await.until("the pictures compressed", () -> rewritten(composed, composedBytes) && rewritten(original, originalBytes));
        return activity;
    }

    /** The file once the app has written it again, its bytes no longer those it had. */
    private static boolean rewritten(File file, byte[] before) {
        try {
            byte[] now = Files.readAllBytes(file.toPath());
            // A zero-length read counts as not yet rewritten, so a file caught mid-write, just
            // truncated by its output stream, does not end the wait early.
            return now.length > 0 && !Arrays.equals(before, now);
        } catch (IOException e) {
            // Await's condition lambda cannot throw a checked IOException, so it is rethrown
            // unchecked.
            throw new UncheckedIOException(e);
        }
    }

    private static String key(String url) {
        // A URL whose path is /works/a.jpg gives the object key works/a.jpg.
        return URI.create(url).getPath().substring(1);
    }

    /** A child who has just registered (no name yet), logged in by the login screen's presenter. */
    private static String newChild() throws InterruptedException {
        String phone = "13900000019";
        ILoginPresenter login = LoginMvpManager.createLoginPresenterDelegate(new LoginTest.LoginView());
        // Clearing the user from @Before makes the isLogin wait below depend on this login alone.
        UserManager.getInstance().setUserEntity(null);
        login.sendSmsCode("+86" + phone);
        // codeSentTo stays null until the server has recorded a code for the number.
        Await.until("the SMS code", () -> StandInState.codeSentTo("+86" + phone) != null);
        login.login(phone, StandInState.codeSentTo("+86" + phone));
        Await.until("the login", () -> UserManager.getInstance().isLogin());
        // The id the server gave the newly registered account, which the submitted work must
        // carry.
        return UserManager.getInstance().getLoginBean().getId();
    }

    @Test
    public void aNewChildsUploadPutsThePicturesAndSubmitsTheWorkThatMyWorksOpens() throws Exception {
        String child = newChild();
        // Works are appended, so the new one is read at this index.
        int works = Room.server().getAsJsonArray("works").size();
        // Skipping the recording starts the upload with the pictures alone.
        preview("101").findViewById(R.id.tv_skip_record).performClick();
        Await.until("the submitted work", () -> Room.server().getAsJsonArray("works").size() > works);

        JsonObject work = Room.server().getAsJsonArray("works").get(works).getAsJsonObject();
        assertEquals("101", work.get("courseId").getAsString());
        assertEquals(child, work.get("studentId").getAsString());
        // Both files were compared after compression, so each uploaded object must equal the
        // compressed bytes: taskImageBox holds the composed picture and taskImage the original.
        assertArrayEquals(Files.readAllBytes(composed.toPath()), StandInState.ossObject(key(work.get("taskImageBox").getAsString())));
        assertArrayEquals(Files.readAllBytes(original.toPath()), StandInState.ossObject(key(work.get("taskImage").getAsString())));
        // The learning record is polled because it can appear after the work does. String.valueOf
        // turns a missing completedChapters into "null", so the wait continues instead of failing.
        Await.until("the chapter recorded completed", () -> Room.server().getAsJsonObject("learning").has(child)
                && String.valueOf(Room.server().getAsJsonObject("learning").getAsJsonObject(child).get("completedChapters")).contains("101/ch3"));
        MineScreensTest.myWorksOpenEachWorksReport();
    }

    @Test
    public void aRefusedSubmitLeavesTheUploadToTryAgain() throws Exception {
        // Course 999 is one whose submit the server refuses.
        PicturePreviewActivity activity = preview("999");
        activity.findViewById(R.id.tv_skip_record).performClick();
        Await.until("the upload's toast", () -> ShadowToast.getTextOfLatestToast() != null);

        // The failure toast, together with both upload controls still being clickable, shows the
        // child can try again.
        assertEquals(activity.getString(R.string.room_upload_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.iv_upload).isClickable());
        assertTrue(activity.findViewById(R.id.tv_skip_record).isClickable());
    }

    /** The device's recorder while another app holds the microphone: it cannot start. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void start() {
            // Throwing from start makes every recording attempt under this shadow fail on the
            // screen's start path.
            throw new IllegalStateException("start failed");
        }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void aRecordingThatCannotStartLeavesTheRecordButtonAndSaysSo() throws Exception {
        PicturePreviewActivity activity = preview("101");
        activity.findViewById(R.id.iv_start_record).performClick();
        // Idling the main looper runs the screen's posted work, so the visibility and toast checks
        // see its settled state.
        shadowOf(Looper.getMainLooper()).idle();

        // The record button's panel stays shown and the audio panel stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_click_record).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_audio).getVisibility());
        assertEquals(activity.getString(R.string.public_no_record_audio_permission), ShadowToast.getTextOfLatestToast());
    }
}
