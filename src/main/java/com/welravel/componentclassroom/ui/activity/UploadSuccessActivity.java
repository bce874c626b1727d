/*
 * Shown after an uploaded work succeeds: it plays a transition sound and fills a
 * CoursePlayerEndView with the section's image, a count-down and two buttons. The view calls back
 * through IClassEndListener. onChapterNext opens the learning report, and onChapterRest reopens
 * the painting screen for another upload. The sound player is paused in onPause and released in
 * onDestroy, and a playback error is posted over RxBus.
 */
package com.welravel.componentclassroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.welravel.component.base.BaseActivity;
import com.welravel.component.event.RxEvent;
import com.welravel.component.rx.RxBus;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.impl.IClassEndListener;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.util.RoomRouterUtil;
import com.welravel.componentclassroom.widget.CoursePlayerEndView;
import com.umeng.analytics.MobclickAgent;

public class UploadSuccessActivity extends BaseActivity implements IClassEndListener {

    @BindView(R2.id.view_class_end)
    CoursePlayerEndView viewClassEnd;

    private ParagraphListBean paragraphListBean;
    private String courseId;
    private String nextChapterId;
    private String mPath;
    private MediaPlayerManager mediaPlayer;
    private String transitionSound;

    /**
     * The "courseId" and "bean" keys must match the ones read in initView.
     */
    public static Intent buildIntent(Context activity, String courseId, ParagraphListBean paragraphListBean) {
        Intent intent = new Intent(activity, UploadSuccessActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("bean", paragraphListBean);
        return intent;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_upload_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ActManager.Instance().pushActivity(this);
        courseId = getIntent().getStringExtra("courseId");
        paragraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");

        // Course resource folder, used as the prefix of the transition sound file name.
        mPath = FileUtil.getCourseResourcePath(mContext);
        // Without a bean no image, count-down or sound path is set, and nextChapterId stays null.
        if (paragraphListBean != null) {
            // The bean's own id is what gets passed on to the report as nextChapterId.
            nextChapterId = paragraphListBean.getId();
            viewClassEnd.setHeaderImage(paragraphListBean.getTransitionImage(), CoursePlayerEndView.Type.DEFAULT);
            viewClassEnd.showCountDownTimer();
            transitionSound = mPath + paragraphListBean.getTransitionSound();
        }
        viewClassEnd.setGoonText(getString(R.string.room_check_study_report));
        viewClassEnd.setResetText(getString(R.string.room_upload_again));
        initMediaPlayer();
        viewClassEnd.setClassEndListener(this);
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.setOnPlayListener(new MediaPlayerManager.OnPlayListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onPlayCompleted() {

            }

            @Override
            public void onPlayError() {
                //通知结束Activity
                RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);
            }
        });
        // transitionSound holds a path only when a bean was passed in.
        mediaPlayer.play(transitionSound);
    }

    private void skipToLearningReportActivity() {
        Intent intent = new Intent(this, LearningReportActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("nextChapterId", nextChapterId);
        startActivity(intent);
        ActManager.Instance().popActivity(this);
    }


    @Override
    public void onChapterNext() {
        // The sound is paused before the foreground check, so it stops even when navigation is
        // skipped.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        //如果当前Activity未显示 不更新数据
        if (!mForeground) {
            return;
        }

        skipToLearningReportActivity();
        ActManager.Instance().popActivity(this);
    }

    @Override
    public void onChapterRest() {
        // Reopens the painting screen with the same course and section bean, then pops this
        // screen.
        RoomRouterUtil.skipLittlePainterActivity(this, courseId, "", paragraphListBean);
        ActManager.Instance().popActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Finishing and stopping the count-down happen before the default back handling runs.
        backToCourseDetail();
        super.onBackPressed();
    }

    //返回按钮点击事件处理
    private void backToCourseDetail() {
        finish();

        if (viewClassEnd != null) {
            viewClassEnd.stopTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session tracking, paired with the onPause call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        //暂停播放音乐
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (viewClassEnd != null) {
            // The end view's own resources are destroyed after the player is released.
            viewClassEnd.onDestory();
        }
    }
}
