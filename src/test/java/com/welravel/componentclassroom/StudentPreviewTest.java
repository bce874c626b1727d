package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.welravel.componentclassroom.ui.activity.StudentPreviewActivity;
import com.welravel.writing.LocalServerApp;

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
 * A teacher's comment on a work, and the child's feedback on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class StudentPreviewTest {

    @Test
    public void theCommentPlaysAlongItsBarAndFeedbackIsSentOnlyWithATagOfTheFaceChosen() throws Exception {
        Room.signIn("1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentPreviewActivity.class).putExtra("show_works_review_id", "tc1");
        StudentPreviewActivity activity = Robolectric.buildActivity(StudentPreviewActivity.class, intent).setup().get();
        Await.until("the teacher's review", () -> "王老师".equals(activity.mTeacherName.getText().toString()));
        // The teacher's voice comment is 4 seconds long.
        assertEquals("00:04", activity.tvDuration.getText().toString());

        // Playing the comment: the bar fills over its length, so part-way it is neither empty nor full.
        activity.findViewById(R.id.prepare_audio_controll).performClick();
        Await.until("the comment playing", () -> activity.mSeekBar.getProgress() > 0);
        assertTrue(activity.mSeekBar.getProgress() + " of " + activity.mSeekBar.getMax(),
                activity.mSeekBar.getProgress() < activity.mSeekBar.getMax());

        activity.findViewById(R.id.tv_manyi).performClick();
        Await.until("the satisfaction sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        int sent = Room.server().getAsJsonArray("feedbacks").size();

        sheet.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择评价标签~", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Room.server().getAsJsonArray("feedbacks").size());

        // The face's tags: choosing one lets the feedback go.
        ViewGroup tags = sheet.findViewById(R.id.tl_mytab);
        tags.getChildAt(1).performClick();
        sheet.findViewById(R.id.tv_commit).performClick();
        Await.until("the feedback", () -> Room.server().getAsJsonArray("feedbacks").size() > sent);

        String feedback = Room.server().getAsJsonArray("feedbacks").get(sent).toString();
        assertTrue(feedback, feedback.contains("\"feedbackType\":\"GOOD\"") && feedback.contains("\"tag\":\"很有趣\""));
    }
}
