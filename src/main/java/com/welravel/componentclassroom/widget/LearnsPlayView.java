/*
 * Video player view built on GSYVideoPlayer with its own layout and play and pause icons. Each
 * playback state has a show method and a clear method that set the visibility of the top bar,
 * bottom bar, start button, loading spinner, thumbnail, thin bottom progress bar and lock button;
 * onClickUiToggle switches between the pair for the current state. The seek, volume, brightness
 * and Wi-Fi dialog hooks have empty bodies, so gestures bring up no popup. One optional listener
 * is told when playback completes.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class LearnsPlayView extends GSYVideoPlayer {

    /**
     * Single listener for completed playback; while null, completion reaches no one here.
     */
    private LearnsPlayCompleteLister playCompleteLister;

    public LearnsPlayView(Context context) {
        super(context);
    }

    public LearnsPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_learn_play_layout;
    }

    /**
     * Reports the start to mVideoAllCallBack when one is set, then prepares the video and starts
     * the timer that later hides the controls.
     */
    @Override
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onClickStartThumb");
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
        startDismissControlViewTimer();
    }

    /**
     * After the base copy, carries progress, buffered progress and both time texts from one player
     * to the other. Both must be LearnsPlayView or the casts throw ClassCastException, and each
     * widget is copied only when both sides have it.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        LearnsPlayView sf = (LearnsPlayView) from;
        LearnsPlayView st = (LearnsPlayView) to;
        if (st.mProgressBar != null && sf.mProgressBar != null) {
            st.mProgressBar.setProgress(sf.mProgressBar.getProgress());
            st.mProgressBar.setSecondaryProgress(sf.mProgressBar.getSecondaryProgress());
        }
        if (st.mTotalTimeTextView != null && sf.mTotalTimeTextView != null) {
            st.mTotalTimeTextView.setText(sf.mTotalTimeTextView.getText());
        }
        if (st.mCurrentTimeTextView != null && sf.mCurrentTimeTextView != null) {
            st.mCurrentTimeTextView.setText(sf.mCurrentTimeTextView.getText());
        }
    }

    /**
     * Empty, so seek gestures show no progress popup; the volume, brightness and Wi-Fi hooks below
     * behave the same way.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {

    }

    @Override
    protected void dismissProgressDialog() {

    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {

    }

    @Override
    protected void dismissVolumeDialog() {

    }

    @Override
    protected void showBrightnessDialog(float percent) {

    }

    @Override
    protected void dismissBrightnessDialog() {

    }

    @Override
    protected void showWifiDialog() {

    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    /**
     * With the screen locked in fullscreen, a tap only reveals the lock button and returns.
     * Otherwise, for preparing, playing, paused, completed and buffering, a visible bottom bar
     * means the controls are showing and get cleared, else they are shown; any other state, or a
     * missing bottom bar, leaves the UI unchanged.
     */
    @Override
    protected void onClickUiToggle() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>onClickUiToggle>>>>>>>>>>>>>"+mCurrentState);
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }

        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (mBottomContainer == null) {
                return;
            }
            if (mBottomContainer.getVisibility() == VISIBLE) {
                changeUiToPrepareingClear();
            } else {
                changeUiToPreparingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mBottomContainer == null) {
                return;
            }
            if (mBottomContainer.getVisibility() == VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer == null) {
                return;
            }
            if (mBottomContainer.getVisibility() == VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {

            if (mBottomContainer == null) {
                return;
            }
            if (mBottomContainer.getVisibility() == VISIBLE) {
                changeUiToCompleteClear();
            } else {
                changeUiToCompleteShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (mBottomContainer == null) {
                return;
            }
            if (mBottomContainer.getVisibility() == VISIBLE) {
                changeUiToPlayingBufferingClear();
            } else {
                changeUiToPlayingBufferingShow();
            }
        }
    }

    /**
     * Hides the controls but keeps the thin bottom progress bar visible.
     */
    @Override
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToNormal");
        // Idle state: top bar and thumbnail show, bottom bar and start button are hidden. The lock
        // button appears only in fullscreen with mNeedLockFull set, otherwise it is GONE, the same
        // rule used by several methods below.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToPreparingShow");
        // While preparing, the spinner shows with the controls, the thumbnail is hidden and the
        // lock removed; the start icon is not refreshed here.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToPlayingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToPauseShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
        // The only difference from changeUiToPlayingShow is this extra updatePauseCover call.
        updatePauseCover();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    public void onAutoCompletion() {
        // Fires once per completed playback, before the UI changes.
        if (null != playCompleteLister) {
            playCompleteLister.playComplete();
        }
        // Runs the base completion handling after the listener has been told.
        super.onAutoCompletion();
    }

    @Override
    protected void changeUiToCompleteShow() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // The completed state brings the thumbnail back along with the controls.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    /**
     * On error only the start button and, where the fullscreen rule allows, the lock stay visible;
     * updateStartImage sets the play icon.
     */
    @Override
    protected void changeUiToError() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToError");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissVolumeDialog();
        dismissBrightnessDialog();
    }

    /**
     * Hides everything, spinner included, while preparing with the controls cleared.
     */
    protected void changeUiToPrepareingClear() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToPrepareingClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    /**
     * Clears all widgets, then shows only the thin bottom progress bar so progress stays visible
     * while the controls are hidden.
     */
    protected void changeUiToPlayingClear() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToPlayingClear");
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void changeUiToPauseClear() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToPauseClear");
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
        updatePauseCover();
    }

    /**
     * Buffering with cleared controls still shows the spinner and the thin progress bar.
     */
    protected void changeUiToPlayingBufferingClear() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToPlayingBufferingClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        updateStartImage();
    }

    /**
     * Hides every widget; the playing and paused clear states call it and then show the thin
     * progress bar again.
     */
    protected void changeUiToClear() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    /**
     * Completed with cleared controls keeps the thumbnail and thin progress bar, and the lock
     * follows the fullscreen rule.
     */
    protected void changeUiToCompleteClear() {
        LoggerUtil.e("learnPlay>>>>>>>>>>>>>>>>>>>>>changeUiToCompleteClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen,
                (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updateStartImage();
    }

    /**
     * Acts only when the start button is an ImageView: the pause icon while playing, the play icon
     * in every other state, error included.
     */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.room_learns_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.room_learns_play);
            } else {
                imageView.setImageResource(R.mipmap.room_learns_play);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops completion notices.
     */
    public void setPlayCompleteLister(LearnsPlayCompleteLister playCompleteLister) {
        this.playCompleteLister = playCompleteLister;
    }

    public interface LearnsPlayCompleteLister {
        void playComplete();
    }
}
