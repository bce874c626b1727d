/*
 * Plays a course by pairing a shared floating video player with an audio player built here, and
 * drives one seek bar, play/pause and previous/next buttons, and a control overlay that hides
 * itself. Callers must call SetVideoControl first, which creates both players and wires their
 * listeners, then setPath, then startPlayVideo or startPlayAudio with URLs relative to that path.
 * Each player's prepared callback records its duration and starts a one-second ticker that moves
 * the time text and seek bar. Completion and error callbacks stop the ticker and report to the
 * IVideoListener. Pause and drag counts and the last position feed getCoursePlayCountData, and
 * destoryVideo tears everything down.
 */
package com.welravel.componentclassroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.luck.picture.libs.tools.DoubleUtils;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.player.FloatingPlayer;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.TimeUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.componentclassroom.impl.IVideoListener;
import com.welravel.componentclassroom.model.bean.CoursePlayCountBean;
import com.welravel.componentclassroom.model.bean.TvShowErrorLogBean;
import com.welravel.network.utils.RxUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CourseVideoView extends FrameLayout {

    @BindView(R2.id.audio_player)
    FrameLayout flAudioPlayer;
    @BindView(R2.id.video_player)
    MyFrameLayout flVideoPlayer;
    @BindView(R2.id.ll_play_bar)
    CoursePlayerBarView courseplayBar;
    @BindView(R2.id.rl_function_view)
    RelativeLayout rlFunctionView;
    @BindView(R2.id.iv_play_state)
    ImageView ivPlayState;
    @BindView(R2.id.bu_previous)
    ImageView buPrevious;
    @BindView(R2.id.bu_next)
    ImageView buNext;
    @BindView(R2.id.video_Seekbar)
    SeekBar videoSeekbar;
    @BindView(R2.id.tv_currentDuration)
    TextView tvCurrentDuration;
    @BindView(R2.id.tv_totalDuration)
    TextView tvTotalDuration;
    @BindView(R2.id.rl_view)
    RelativeLayout rlView;
    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    /**
     * When false, setViewTouch ignores taps. goneFunctionView clears it and updateProgress sets it
     * back to true.
     */
    private boolean mAuthorityShowFunctionView = true;
    /**
     * Comes from FloatingPlayer.getPlayer(), and every operation on it goes through mPlayControl.
     */
    private FloatingPlayer mVideoPlayer;
    /**
     * Created in initPlayer and placed inside flAudioPlayer. Its position is the only source for
     * the ticker.
     */
    private CourseEmptyVideoPlay mAudioPlayer;

    /**
     * Starts false. pauseVideo sets it to true and playState clears it.
     */
    private boolean isPause;
    /**
     * Tracks the overlay state that setViewTouch toggles. The three-second hide timer resets it to
     * false.
     */
    private boolean mBarViewShowing;
    private CourseVideoPlayerControl mPlayControl;
    /**
     * Both stay zero until the matching prepared callback fills them. A non-zero audio duration
     * takes precedence over the video duration for the total time and the seek bar scale.
     */
    private long mVideoDuration, mAudioDuration;
    private String mCurrentTime, mTotalTimeDuration, mAudioUrl, mVideoUrl;
    private Disposable mTimeDisposable, mUpdateProgressDisposable;
    /**
     * Both are reset by initCoursePlayCountData and read by getCoursePlayCountData.
     */
    private int mFastForwardNum, mPauseNum;
    private CoursePlayCountBean mCoursePlayCountBean;
    private int model;
    private boolean doubleClickPause;
    private Unbinder bind;
    private Context mContext;
    private String classFileSavePath;
    private IVideoListener mListener;
    /**
     * Counts audio restarts after the two retryable error codes in videoOnError. When it reaches
     * 3, further such errors end playback instead.
     */
    private int ERROR_RETRY = 0;
    private String courseId;

    public CourseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * The layout is inflated without a parent and then added, and ButterKnife binds the fields to
     * that inflated tree. The seek bar gets symmetric horizontal padding.
     */
    private void initView() {
        View view = inflate(mContext, R.layout.room_course_video_view, null);
        bind = ButterKnife.bind(this, view);
        addView(view);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.dp_9);
        videoSeekbar.setPadding(padding, 0, padding, 0);
        videoSeekbar.setEnabled(true);
    }

    /**
     * The seek bar null check matters because ButterKnife's unbind in destoryVideo nulls the bound
     * view fields.
     */
    public void initCoursePlayCountData() {
        mPauseNum = 0;
        mFastForwardNum = 0;
        mCurrentTime = "";
        if (videoSeekbar != null) {
            videoSeekbar.setProgress(0);
        }
    }

    /**
     * Builds a new bean on every call from the current counters and the last formatted position
     * string, which stays empty until the ticker runs.
     */
    public CoursePlayCountBean getCoursePlayCountData() {
        mCoursePlayCountBean = new CoursePlayCountBean();
        mCoursePlayCountBean.setPausesNum(mPauseNum);
        mCoursePlayCountBean.setFastForwardNum(mFastForwardNum);
        mCoursePlayCountBean.setVideoPplaybackPosition(mCurrentTime);
        return mCoursePlayCountBean;
    }

    /**
     * Must precede every playback method, because the overload below dereferences mPlayControl
     * while creating the video player.
     */
    public void SetVideoControl(CourseVideoPlayerControl control, int model, String courseId) {
        this.courseId = courseId;
        this.model = model;
        this.mPlayControl = control;
        SetVideoControl(model);
    }

    public void SetVideoControl(int model) {
        //创建视频播放器 创建音频播放器
        initPlayer(model);
        // Listeners are attached after initPlayer because they register on mVideoPlayer and
        // mAudioPlayer, which are null until then.
        initListener();
        setTouchListener();
    }

    /**
     * The prefix is joined to each URL by plain concatenation with no separator added.
     */
    public void setPath(String classFileSavePath) {
        this.classFileSavePath = classFileSavePath;
    }

    public FrameLayout getAudioPlayerView() {
        return flAudioPlayer;
    }

    public CourseEmptyVideoPlay getAudioPlayer() {
        return mAudioPlayer;
    }

    @OnClick({R2.id.iv_play_state, R2.id.bu_previous, R2.id.bu_next})
    @SingleClick(500)
    public void onViewClick(View view) {
        // Every button press first restarts the three-second hide timer, so the overlay stays up
        // for three seconds after the last press.
        startTimer();
        int i = view.getId();
        if (i == R.id.iv_play_state) {
            changePlayState();

        } else if (i == R.id.bu_previous) {
            if (mListener != null) {
                mListener.onVideoPlayPrevious();
            }
        } else if (i == R.id.bu_next) {
            if (mListener != null) {
                mListener.onVideoPlayNext();
            }
        }
        doubleClickPause = false;
    }

    public void setBalance(int balance) {
        if (courseplayBar != null) {
            courseplayBar.setBalance(balance);
        }
    }

    public void setTitle(String title) {
        if (courseplayBar != null) {
            courseplayBar.setTitle(title);
        }
    }

    /**
     * The argument goes to setBackgroundColor, so it is read as a color value, not a resource id.
     */
    public void setRightGoldViewBg(int res) {
        if (courseplayBar != null) {
            courseplayBar.setBackgroundColor(res);
        }
    }

    public void setNextButton(boolean enabled) {
        if (buNext != null) {
            // The icon and the enabled state are changed together, so a disabled button also looks
            // disabled.
            buNext.setImageResource(enabled ? R.mipmap.public_icon_next : R.mipmap.room_icon_next_unenabled);
            buNext.setEnabled(enabled);
        }
    }

    public void setPreviousButton(boolean enabled) {
        if (buPrevious != null) {
            buPrevious.setImageResource(enabled ? R.mipmap.room_icon_last : R.mipmap.room_icon_last_unenabled);
            buPrevious.setEnabled(enabled);
        }
    }

    public void stopPlayAudioPlayerAndGone() {
        // Only the audio side is paused and hidden. The video player and the ticker are left as
        // they are.
        mAudioPlayer.onVideoPause();
        flAudioPlayer.setVisibility(GONE);
    }

    private void changePlayState() {
        // Resuming restarts the audio, the video through the control, and the ticker, then sets
        // the pause icon. Pausing is delegated to pauseVideo.
        if (isPause) {
            mAudioPlayer.onVideoResume();
            mPlayControl.startPlayVideo(mVideoPlayer);
            updateProgress();
            playState();
        } else {
            pauseVideo();
        }
    }

    /**
     * Pauses both players, shows the play icon, and stops the ticker so the position text freezes.
     * Each pause raises the pause count.
     */
    private void pauseVideo() {
        mAudioPlayer.onVideoPause();
        mPlayControl.pauseVideo(mVideoPlayer);
        isPause = true;
        ivPlayState.setImageResource(R.mipmap.room_learns_play);
        stopUpdateProgress();
        mPauseNum++;
    }

    private void initListener() {
        // A single tap toggles the overlay. A double tap shows the overlay, restarts the hide
        // timer and toggles play/pause.
        flVideoPlayer.setFrameLinstener(new MyFrameLayout.FrameLinstener() {
            @Override
            public void onSingleClick(View view) {

                if (doubleClickPause) {
                    //双击之后不执行单击事件
                    return;
                }
                setViewTouch();
                doubleClickPause = false;
            }

            @Override
            public void onDoubleClick(View view) {
                functionViewSetting(true);
                doubleClickPause = false;
                startTimer();
                changePlayState();
            }
        });

        videoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stopping the ticker keeps it from moving the thumb during the drag. Every drag
                // raises the fast-forward count, backward drags included.
                stopUpdateProgress();
                mFastForwardNum++;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                stopUpdateProgress();
                // The thumb becomes a fraction of max and is applied to each player with its own
                // duration. For example, progress 25 of max 100 gives 0.25, and an audio duration
                // of 200000 gives seekTo(50000).
                float current = seekBar.getProgress() * 1.0f / seekBar.getMax();
                if (mAudioDuration > 0 && !TextUtils.isEmpty(mAudioUrl)) {
                    long time = (long) (current * mAudioDuration);
                    mAudioPlayer.seekTo(time);
                }

                if (mVideoDuration > 0 && !TextUtils.isEmpty(mVideoUrl)) {
                    long time = (long) (current * mVideoDuration);
                    mPlayControl.seekTo(mVideoPlayer, time);
                }

                // The ticker is restarted only while playing, so a seek made while paused keeps
                // the display frozen.
                if (!isPause) {
                    updateProgress();
                }
            }
        });
        mVideoPlayer.getKSYTextureView().setOnPreparedListener(iMediaPlayer -> {
            // Records the duration and starts playback as soon as the data source set by
            // startPlayVideo is prepared.
            mVideoDuration = iMediaPlayer.getDuration();
            if (mPlayControl != null) {
                mPlayControl.startPlayVideo(mVideoPlayer);
                // Here the ticker starts only when there is no audio URL. With an audio URL it
                // waits for the audio player's prepared callback.
                if (TextUtils.isEmpty(mAudioUrl)) {
                    updateProgress();
                }
            }
        });
        // Video completion reports to the listener, then snaps the display to the end.
        mVideoPlayer.getKSYTextureView().setOnCompletionListener(iMediaPlayer -> {
            if (mListener != null) {
                mListener.onPlayerCompletion();
            }
            playCompletion();
        });

        mAudioPlayer.setEmptyVideoStatusLister(new CourseEmptyVideoPlay.EmptyVideoStatusLister() {
            @Override
            public void videoOnClickUi() {
                if (doubleClickPause) {
                    return;
                }
                setViewTouch();
                doubleClickPause = false;
            }

            @Override
            public void videoOnError(int what, int extra) {

                // Up to three times, these two codes make the audio restart from its URL at the
                // last position. Later occurrences, and every other code, end playback like a
                // completion.
                if (what == -10000 || what == -1004) {
                    if (ERROR_RETRY < 3) {
                        if (!TextUtils.isEmpty(mAudioUrl)) {
                            int currentPos = 0;
                            if (mAudioPlayer != null) {
                                // The position is read before startPlayAudio re-sets up the
                                // player, so the seek can restore it.
                                currentPos = mAudioPlayer.getCurrentPositionWhenPlaying();
                            }
                            startPlayAudio(mAudioUrl);
                            mAudioPlayer.seekTo(currentPos);
                        }
                        ERROR_RETRY++;
                    } else {
                        // Skipped when DoubleUtils reports this call as following shortly after
                        // the previous one, so a burst of error callbacks ends playback only once.
                        if (!DoubleUtils.isShortDoubleClick()) {
                            if (mListener != null) {
                                mListener.onPlayerCompletion();
                            }
                            playCompletion();
                        }
                    }
                } else {
                    if (!DoubleUtils.isShortDoubleClick()) {
                        if (mListener != null) {
                            mListener.onPlayerCompletion();
                        }
                        playCompletion();
                    }
                }

                buildErrorLogJson(what, extra);

            }

            @Override
            public void videoOnAutoCompletion() {
                if (mListener != null) {
                    mListener.onPlayerCompletion();
                }
                playCompletion();

            }

            @Override
            public void videoTouchDouble() {
                functionViewSetting(true);
                doubleClickPause = false;
                startTimer();
                changePlayState();
            }

            @Override
            public void videoOnPrepared() {
                // The audio duration, the logo placement and the ticker all start here. The video
                // prepared callback skips the ticker whenever an audio URL is set.
                mAudioDuration = mAudioPlayer.getDuration();
                setBottomLeftLogo(mAudioPlayer);
                updateProgress();
            }
        });
    }

    /**
     * Flips the overlay between shown and hidden. Does nothing after goneFunctionView until
     * updateProgress allows it again.
     */
    public void setViewTouch() {
        if (!mAuthorityShowFunctionView) {
            return;
        }
        boolean show = !mBarViewShowing;
        functionViewSetting(show);
        mBarViewShowing = show;
    }

    private void updateProgress() {
        if (rlFunctionView != null && courseplayBar != null) {
            // The function view follows the bar's visibility and the tap authority is restored
            // each time the ticker starts.
            rlFunctionView.setVisibility(courseplayBar.getVisibility() == VISIBLE ? VISIBLE : GONE);
        }
        mAuthorityShowFunctionView = true;
        // The total is fixed when the ticker subscribes, so a duration prepared later does not
        // change the scale of a running ticker.
        double total = mAudioDuration > 0 ? mAudioDuration : mVideoDuration;
        mTotalTimeDuration = TimeUtil.format2MS((long) total);
        if (tvCurrentDuration != null) {
            tvTotalDuration.setText(mTotalTimeDuration);
        }
        // Ticks every second on the main thread. The position comes only from the audio player, so
        // with no audio duration the time stays 0 and the bar stays at 0. For example, position
        // 30000 of total 120000 sets progress 25.
        mUpdateProgressDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    int timeLen = mAudioDuration > 0 ? mAudioPlayer.getCurrentPositionWhenPlaying() : 0;
                    mCurrentTime = TimeUtil.format2MS(timeLen);
                    tvCurrentDuration.setText(mCurrentTime);
                    if (videoSeekbar != null) {
                        videoSeekbar.setProgress((int) (timeLen / total * 100));
                    }
                });
    }

    public void startTimer() {
        cancelTimer();
        // After three seconds the overlay is hidden, but only if doubleClickPause is false, and
        // the state is marked hidden.
        mTimeDisposable = Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (!doubleClickPause) {
                        functionViewSetting(false);
                    }
                    mBarViewShowing = false;
                });
    }

    /**
     * Resets the video through the control and pauses the audio, but leaves the state marked as
     * playing with the pause icon.
     */
    public void resetPlayer() {
        if (mPlayControl != null) {
            mPlayControl.resetPlayVideo(mVideoPlayer);
        }
        mAudioPlayer.onVideoPause();
        playState();
    }

    private void playState() {
        isPause = false;
        ivPlayState.setImageResource(R.mipmap.room_learns_pause);
    }

    public void startPlayVideo(String url) {
        // The URL is stored even when empty, so seeks then skip the video. Playback itself starts
        // from the prepared listener, not here.
        stopUpdateProgress();
        this.mVideoUrl = url;
        if (!TextUtils.isEmpty(url)) {
            mPlayControl.videoSetDataSource(mVideoPlayer, classFileSavePath + url);
        }
    }

    /**
     * An empty URL is stored as well, which makes seeks and error retries skip the audio. A
     * non-empty one is set up from the save path and started at once.
     */
    public void startPlayAudio(String url) {
        stopUpdateProgress();
        this.mAudioUrl = url;
        if (!TextUtils.isEmpty(url)) {
            mAudioPlayer.setVideoBitmap(classFileSavePath + url, 1L);
            mAudioPlayer.setUp(classFileSavePath + url, true, "");
            mAudioPlayer.startPlayLogic();
        }
    }

    /**
     * Stops the ticker and shows the total time with the bar at 100, its full value when max is
     * 100.
     */
    private void playCompletion() {
        stopUpdateProgress();
        if (tvCurrentDuration != null) {
            tvCurrentDuration.setText(mTotalTimeDuration);
        }
        if (videoSeekbar != null) {
            videoSeekbar.setProgress(100);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListener() {
        // Touches within 800 px above or below the seek bar are forwarded to it, with y at its
        // centre and x clamped to its width. For example, a touch at x 700 with a bar left of 40
        // and width 600 gives x 660, clamped to 600. Returning the seek bar's result consumes the
        // touches it handles.
        rlFunctionView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (videoSeekbar != null) {
                    Rect rect = new Rect();
                    videoSeekbar.getHitRect(rect);
                    if (event.getY() >= (rect.top - 800) && event.getY() <= (rect.bottom + 800)) {
                        float y = rect.top + rect.height() / 2;
                        float x = event.getX() - rect.left;
                        if (x < 0) {
                            x = 0;
                        } else if (x > rect.width()) {
                            x = rect.width();
                        }
                        MotionEvent obtain = MotionEvent.obtain(event.getDownTime(),
                                event.getEventTime(), event.getAction(), x, y,
                                event.getMetaState());
                        return videoSeekbar.onTouchEvent(obtain);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 设置屏幕底部图标位置
     */
    private void setBottomLeftLogo(CourseEmptyVideoPlay player) {
        if (player == null) {
            return;
        }
        // The margin is computed only while the logo is still hidden and model is 0. Otherwise,
        // including every later call once the logo shows, the margin is reset to dp_35.
        if (ivLogo != null && ivLogo.getVisibility() == View.GONE && rlView != null && model == 0) {
            int ScreenW = Dimensions.getScreenWidth(mContext);
            int ScreenH = rlView.getHeight();
            int videoH = player.getCurrentVideoHeight();
            int videoW = player.getCurrentVideoWidth();
            // Any zero dimension returns before the logo is made visible, so a later prepared
            // callback can try again.
            if (ScreenW == 0 || ScreenH == 0 || videoH == 0 || videoW == 0) {
                return;
            }
            float surfaceRatio = (float) ScreenW / (float) ScreenH;
            float videoRatio = (float) videoW / (float) videoH;
            if (surfaceRatio != videoRatio) {
                // The video is scaled to the screen width and the logo sits dp_15 above its
                // letterboxed bottom edge. For example, width 1080, height 1920 and video 1280x720
                // give 607.5, so the margin is 656.25 plus dp_15.
                float adaptationH = videoH / (videoW / (float) ScreenW);
                float relativeBottomMargin = (ScreenH - adaptationH) / 2 + mContext.getResources().getDimensionPixelSize(R.dimen.dp_15);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
                layoutParams.bottomMargin = (int) relativeBottomMargin;
                ivLogo.setLayoutParams(layoutParams);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
            layoutParams.bottomMargin = (int) (float) mContext.getResources().getDimensionPixelSize(R.dimen.dp_35);
            ivLogo.setLayoutParams(layoutParams);
        }
        ivLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Disposing an already disposed Disposable has no effect, so this and stopUpdateProgress can
     * run repeatedly. Neither clears its field.
     */
    private void cancelTimer() {
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
        }
    }

    private void stopUpdateProgress() {
        if (mUpdateProgressDisposable != null) {
            mUpdateProgressDisposable.dispose();
        }
    }

    public void runInForeground() {
        if (mPlayControl != null) {
            mPlayControl.runInForeground(mVideoPlayer);
        }
    }

    /**
     * Resumes the video through the control. The audio resume, ticker and play icon depend on the
     * audio player existing.
     */
    public void startPlayer() {
        if (mPlayControl != null) {
            mPlayControl.startPlayVideo(mVideoPlayer);
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.onVideoResume();
            updateProgress();
            playState();
        }
    }

    /**
     * Pauses both players and the ticker without touching isPause, so isPalying still reports true
     * while in the background.
     */
    public void runInBackground() {
        if (mPlayControl != null) {
            mPlayControl.runInBackground(mVideoPlayer);
        }
        mAudioPlayer.onVideoPause();
        stopUpdateProgress();
    }

    /**
     * Reflects only the isPause flag, not what either player is actually doing.
     */
    public boolean isPalying() {
        return !isPause;
    }


    private void initPlayer(int model) {
        // Model 0 scales the video to fit and any other model crops it. The same model is passed
        // to the audio player.
        CourseVideoPlayerControl.VideoScalingMode mode = CourseVideoPlayerControl.VideoScalingMode.SCALE_TO_FIT;
        if (model != 0) {
            mode = CourseVideoPlayerControl.VideoScalingMode.CROPPING;
        }
        mVideoPlayer = FloatingPlayer.getPlayer();
        mPlayControl.initVideoPlayer(mVideoPlayer, flVideoPlayer, mode);
        mAudioPlayer = new CourseEmptyVideoPlay(mContext);
        mAudioPlayer.defaulWhiteCoverImage();
        mAudioPlayer.setPlayModel(model);
        flAudioPlayer.addView(mAudioPlayer);
    }

    /**
     * Must be the last call on this view, because unbinding nulls the bound views that other
     * methods use without checks.
     */
    public void destoryVideo() {
        if (mAudioPlayer != null) {
            mAudioPlayer.recycleBitmap();
            mAudioPlayer.setVideoAllCallBack(null);
            mAudioPlayer.release();
        }
        // Audio is released before the shared GSY videos and the video player. The bar, the view
        // binding and both timers go last.
        GSYVideoManager.releaseAllVideos();
        if (mPlayControl != null) {
            mPlayControl.destoryVideo(mVideoPlayer);
        }
        if (courseplayBar != null) {
            courseplayBar.onCourseBarDestory();
        }
        if (bind != null) {
            bind.unbind();
        }
        stopUpdateProgress();
        cancelTimer();
    }

    /**
     * Hides the function view and blocks overlay taps until updateProgress runs again.
     */
    public void goneFunctionView() {
        if (rlFunctionView != null) {
            mAuthorityShowFunctionView = false;
            rlFunctionView.setVisibility(GONE);
        }
    }

    /**
     * The bar and the function view are always shown or hidden together.
     */
    private void functionViewSetting(boolean isShow) {
        if (courseplayBar != null) {
            courseplayBar.setVisibility(isShow ? VISIBLE : GONE);
        }
        if (rlFunctionView != null) {
            rlFunctionView.setVisibility(isShow ? VISIBLE : GONE);
        }
    }


    public void setOnVideoListener(IVideoListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 播放出错相关
     */
    private String buildErrorLogJson(int what, int extra) {
        // The play time is seconds since the epoch truncated to int. The course id is set only
        // when non-empty, and the result is serialized with Gson.
        TvShowErrorLogBean tvShowErrorLogBean = new TvShowErrorLogBean();
        tvShowErrorLogBean.setPlayTime((int) (System.currentTimeMillis() / 1000));
        tvShowErrorLogBean.setType(2);

        if (!TextUtils.isEmpty(courseId)) {
            tvShowErrorLogBean.setCourseId(courseId);
        }
        tvShowErrorLogBean.setErrorCode(what);
        tvShowErrorLogBean.setExtra(extra);
        tvShowErrorLogBean.setUserInfo();
        return new Gson().toJson(tvShowErrorLogBean);
    }


}
