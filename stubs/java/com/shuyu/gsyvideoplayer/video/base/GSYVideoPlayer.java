/*
 * Stand-in for GSYVideoPlayer's GSYVideoPlayer (not served here; its players are native): the
 * control widgets the player layouts hold by GSY's ids, the play state and the UI steps that the
 * subclasses override. A prepared source plays on the main thread's clock for DURATION ms (its
 * position moving on), then completes as GSY's players do (onAutoCompletion). Nothing is decoded.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    /** How long every source plays, in ms. */
    public static final int DURATION = 1000;
    private static final int TICK = 100;
    private final Handler mClock = new Handler(Looper.getMainLooper());
    /**
     * Advances the position by TICK up to DURATION and reposts itself, so from 0 ten ticks reach
     * 1000 and call onAutoCompletion; GSY's player instead reports the decoder's real position and
     * completion.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mCurrentPosition = Math.min(mCurrentPosition + TICK, DURATION);
            if (mCurrentPosition < DURATION) {
                mClock.postDelayed(this, TICK);
            } else {
                onAutoCompletion();
            }
        }
    };

    protected View mStartButton;
    protected ImageView mBackButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mTotalTimeTextView;
    protected TextView mCurrentTimeTextView;
    protected ImageView mLockScreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIsTouchWiget = true;
    protected int mDismissControlTime = 2500;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        Context c = getContext();
        mStartButton = findViewById(c.getResources().getIdentifier("start", "id", c.getPackageName()));
        mBackButton = findViewById(c.getResources().getIdentifier("back", "id", c.getPackageName()));
        mLoadingProgressBar = findViewById(c.getResources().getIdentifier("loading", "id", c.getPackageName()));
        mTopContainer = findViewById(c.getResources().getIdentifier("layout_top", "id", c.getPackageName()));
        mBottomContainer = findViewById(c.getResources().getIdentifier("layout_bottom", "id", c.getPackageName()));
        mThumbImageViewLayout = findViewById(c.getResources().getIdentifier("thumb", "id", c.getPackageName()));
        mBottomProgressBar = findViewById(c.getResources().getIdentifier("bottom_progressbar", "id", c.getPackageName()));
        mProgressBar = findViewById(c.getResources().getIdentifier("progress", "id", c.getPackageName()));
        mTotalTimeTextView = findViewById(c.getResources().getIdentifier("total", "id", c.getPackageName()));
        mCurrentTimeTextView = findViewById(c.getResources().getIdentifier("current", "id", c.getPackageName()));
        mLockScreen = findViewById(c.getResources().getIdentifier("lock_screen", "id", c.getPackageName()));
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> {
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else {
                    startPlayLogic();
                }
            });
        }
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        mClock.removeCallbacks(mTick);
        mCurrentPosition = 0;
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        // Calls onPrepared at once, unlike GSY's player, which prepares the source asynchronously
        // and waits for the media's prepared callback.
        onPrepared();
    }

    /**
     * Empty here, so the controls never hide on a timer, unlike GSY's player, which hides them
     * after mDismissControlTime.
     */
    protected void startDismissControlViewTimer() {
    }

    public void onPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
        mHadPlay = true;
        changeUiToPlayingShow();
        mClock.postDelayed(mTick, TICK);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mClock.removeCallbacks(mTick);
            mCurrentState = CURRENT_STATE_PAUSE;
            changeUiToPauseShow();
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            changeUiToPlayingShow();
            mClock.postDelayed(mTick, TICK);
        }
    }

    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        changeUiToCompleteShow();
    }

    public void onCompletion() {
        mCurrentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    public void onError(int what, int extra) {
        mClock.removeCallbacks(mTick);
        mCurrentState = CURRENT_STATE_ERROR;
        changeUiToError();
    }

    public void release() {
        mClock.removeCallbacks(mTick);
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    /**
     * Only sets the reported position, unlike GSY's player, which seeks the media; a running tick
     * carries on from this value.
     */
    public void seekTo(long position) {
        mCurrentPosition = (int) position;
    }

    public int getCurrentPositionWhenPlaying() {
        return mCurrentPosition;
    }

    public int getDuration() {
        return mHadPlay ? DURATION : 0;
    }

    /**
     * Fixed at 0 here, where GSY's player returns the decoded video's size.
     */
    public int getCurrentVideoWidth() {
        return 0;
    }

    public int getCurrentVideoHeight() {
        return 0;
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    protected boolean isCurrentMediaListener() {
        return true;
    }

    protected void releaseNetWorkState() {
    }

    public void taskShotPic(GSYVideoShotListener listener) {
        // Hands the listener a null bitmap, unlike GSY's player, which captures the current frame.
        listener.getBitmap(null);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else {
            onVideoResume();
        }
    }

    protected void updatePauseCover() {
    }

    protected void onClickUiToggle() {
    }

    protected void hideAllWidget() {
    }

    protected void changeUiToNormal() {
    }

    protected void changeUiToPreparingShow() {
    }

    protected void changeUiToPlayingShow() {
    }

    protected void changeUiToPauseShow() {
    }

    protected void changeUiToPlayingBufferingShow() {
    }

    protected void changeUiToCompleteShow() {
    }

    protected void changeUiToError() {
    }

    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }

    protected void dismissProgressDialog() {
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void dismissVolumeDialog() {
    }

    protected void showBrightnessDialog(float percent) {
    }

    protected void dismissBrightnessDialog() {
    }

    protected void showWifiDialog() {
    }
}
