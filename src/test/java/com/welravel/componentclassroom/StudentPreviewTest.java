/*
 * Robolectric tests of the student preview screen opened on teacher review tc1, each signed in as
 * user 1002 through Room and polling with Await.until. The first test plays the voice comment and
 * checks that the seek bar has started but not finished. It then drives the satisfaction dialog:
 * committing with no tag shows a toast and adds nothing to the server's feedbacks array, while
 * choosing the second tag and committing appends a GOOD feedback carrying that tag. The second
 * test finds scheduled-executor threads that appear after the screen opens, destroys the screen,
 * and waits until every one of them has ended.
 */
package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.welravel.componentclassroom.ui.activity.StudentPreviewActivity;
import com.welravel.writing.LocalServerApp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        // Polling for progress above zero first means the assertion below checks a bar that has
        // started, so a progress below the maximum shows the bar is filling rather than jumping
        // straight to full.
        Await.until("the comment playing", () -> activity.mSeekBar.getProgress() > 0);
        assertTrue(activity.mSeekBar.getProgress() + " of " + activity.mSeekBar.getMax(),
                activity.mSeekBar.getProgress() < activity.mSeekBar.getMax());

        activity.findViewById(R.id.tv_manyi).performClick();
        Await.until("the satisfaction sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The server's state is shared across tests, so the count taken before any commit is the
        // baseline that tells a new feedback apart from entries already there.
        int sent = Room.server().getAsJsonArray("feedbacks").size();

        sheet.findViewById(R.id.tv_commit).performClick();
        // Committing with no tag selected must only toast; the next line checks that the feedbacks
        // array kept its size.
        assertEquals("请选择评价标签~", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Room.server().getAsJsonArray("feedbacks").size());

        // The face's tags: choosing one lets the feedback go.
        ViewGroup tags = sheet.findViewById(R.id.tl_mytab);
        // Index 1 is the second tag of the face; the final assertion expects its text in the sent
        // feedback.
        tags.getChildAt(1).performClick();
        sheet.findViewById(R.id.tv_commit).performClick();
        Await.until("the feedback", () -> Room.server().getAsJsonArray("feedbacks").size() > sent);

        // The entry at index sent is the first one appended after the baseline count.
        String feedback = Room.server().getAsJsonArray("feedbacks").get(sent).toString();
        assertTrue(feedback, feedback.contains("\"feedbackType\":\"GOOD\"") && feedback.contains("\"tag\":\"很有趣\""));
    }

    /** The threads that run a task on a schedule of their own, as a screen's turning pictures. */
    private static Set<Thread> schedules() {
        Set<Thread> threads = new HashSet<>();
        // getAllStackTraces maps every live thread to its stack. A thread counts when it has the
        // default pool- name prefix and any frame in a ScheduledThreadPoolExecutor class; the
        // prefix match also covers nested classes such as its DelayedWorkQueue, where an idle
        // worker waits.
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            if (thread.getName().startsWith("pool-") && Arrays.stream(stack)
                    .anyMatch(frame -> frame.getClassName().startsWith(ScheduledThreadPoolExecutor.class.getName()))) {
                threads.add(thread);
            }
        });
        return threads;
    }

    @Test
    public void theCoversStopTurningWhenTheCommentIsClosed() throws Exception {
        Room.signIn("1002");
        // The snapshot is taken before the screen opens, so threads left over from other tests are
        // not counted as the covers'.
        Set<Thread> before = schedules();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentPreviewActivity.class).putExtra("show_works_review_id", "tc1");
        ActivityController<StudentPreviewActivity> screen = Robolectric.buildActivity(StudentPreviewActivity.class, intent).setup();
        // The work's picture and its framed picture take turns as the covers.
        Set<Thread> turning = new HashSet<>();
        // Threads found in each poll are added, and the baseline is removed, until at least one
        // new scheduled thread exists.
        Await.until("the covers turning", () -> {
            turning.addAll(schedules());
            turning.removeAll(before);
            return !turning.isEmpty();
        });

        // Executor shutdown does not end threads at once, so after destroy the test polls until no
        // thread seen turning is still alive.
        screen.pause().stop().destroy();
        Await.until("the covers' turning ended", () -> turning.stream().noneMatch(Thread::isAlive));
    }
}
