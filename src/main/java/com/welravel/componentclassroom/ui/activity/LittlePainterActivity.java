/*
 * Intro screen shown before CameraActivity. It fades in a start view showing the paragraph's name
 * and image, then plays the paragraph's opening sound from the course resource folder. When the
 * sound finishes or fails, the view fades out and CameraActivity opens with the course ID, the
 * optional TVLiveShow value and the paragraph bean. This activity then leaves the ActManager stack
 * it joined in initView. mPaused and mSoundSkipped keep the sound from starting while the screen
 * is paused.
 */
package com.welravel.componentclassroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.event.RxEvent;
import com.welravel.component.rx.RxBus;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.control.CourseAnimatorControl;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.widget.CoursePlayerStartView;
import com.umeng.analytics.MobclickAgent;

@Route(path = "/room/LittlePainterActivity")
public class LittlePainterActivity extends BaseActivity implements MediaPlayerManager.OnPlayListener {

    @BindView(R2.id.view_class_start)
    CoursePlayerStartView viewClassStart;

    /**
     * Comes from the "bean" extra. If that extra is absent, initMediaPlayer builds a bean holding
     * only the open sound and image from the myworks extras.
     */
    private ParagraphListBean paragraphListBean;
    private String courseId;
    private String tvLive;
    private String mOpenImage;
    private String mOpenSound;

    private CourseAnimatorControl mAnimatorControl;

    private MediaPlayerManager mPlayerManager;

    /**
     * Set in onPause and cleared in onResume; read when the fade-in ends.
     */
    private boolean mPaused;

    /**
     * True when the fade-in ended while the screen was paused. onResume then reruns
     * initMediaPlayer to play the sound that was skipped.
     */
    private boolean mSoundSkipped;

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_little_painter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ActManager.Instance().pushActivity(this);
        mAnimatorControl = new CourseAnimatorControl(this);
        courseId = getIntent().getStringExtra("courseId");
        tvLive = getIntent().getStringExtra("TVLiveShow");
        mOpenImage = getIntent().getStringExtra("myworksimage");
        mOpenSound = getIntent().getStringExtra("myworkssoud");
        paragraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        if (paragraphListBean == null) {
            paragraphListBean = new ParagraphListBean();
            paragraphListBean.setOpenSound(mOpenSound);
            paragraphListBean.setOpenImage(mOpenImage);
        }
        if (viewClassStart != null) {
            viewClassStart.setVisibility(View.VISIBLE);
            // The path is the course resource folder followed directly by the bean's sound file
            // name; no separator is added here.
            String path = FileUtil.getCourseResourcePath(mContext) + paragraphListBean.getOpenSound();
            viewClassStart.setInfo(paragraphListBean.getName(), paragraphListBean.getOpenImage());
            // The player is created only after the fade-in completes. If the activity paused in
            // the meantime, playback waits for onResume.
            mAnimatorControl.startAlpha0to1(viewClassStart, () -> {
                if (mPaused) {
                    mSoundSkipped = true;
                    return;
                }
                // A new player is made on each call; onPause releases whichever one currently
                // exists.
                mPlayerManager = new MediaPlayerManager();
                mPlayerManager.setOnPlayListener(this);
                mPlayerManager.play(path);
            });
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onPlayError() {
        skipCameraActivity();
        //播放音频信息失败埋点
        RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);
    }

    @Override
    public void onPlayCompleted() {
        skipCameraActivity();
    }

    private void skipCameraActivity() {
        mAnimatorControl.startAlpha1to0(viewClassStart, () -> {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("courseId", courseId);
            if (!TextUtils.isEmpty(tvLive)) {
                intent.putExtra("TVLiveShow", tvLive);
            }
            intent.putExtra("bean", paragraphListBean);
            startActivity(intent);
            // Runs inside the fade-out callback, so this screen leaves ActManager's stack only
            // after CameraActivity has been started.
            ActManager.Instance().popActivity(LittlePainterActivity.class);
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onStart and onResume, so clearing the flag here means a return
        // from the background never replays the sound. If the start view is still showing, the
        // screen goes straight to the camera instead.
        mSoundSkipped = false;
        //从后台返回时
        if (viewClassStart != null && viewClassStart.getVisibility() == View.VISIBLE && mAnimatorControl != null) {
            skipCameraActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        if (mSoundSkipped) {
            mSoundSkipped = false;
            initMediaPlayer();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        MobclickAgent.onPause(this);
        // Releases any player that was created, so a return from the background goes through
        // onRestart to CameraActivity rather than continuing playback.
        if (mPlayerManager != null) {
            mPlayerManager.release();
        }
    }

}
