/*
 * Drives two FloatingPlayer instances, one for video in flVideoPlayer and one for audio in
 * flAudioPlayer, through a CourseVideoPlayerControl, with a shared seek bar,
 * play/pause/previous/next buttons and a tap-toggled function bar. SetVideoControl must run before
 * any playback call because it creates both players and attaches their seek, prepared, completion,
 * error and info listeners. setPath supplies the prefix joined to every URL passed to
 * startPlayVideo and startPlayAudio. When a player reports prepared it starts, and updateProgress
 * opens a once-per-second poll that updates the time labels and seek bar, using audio as the
 * timing source whenever audio has a duration. Pause count, seek count and last position collect
 * for getCoursePlayCountData, and destoryVideo releases the players, the view binding and both Rx
 * subscriptions.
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
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaMeta;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.player.FloatingPlayer;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.TimeUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.componentclassroom.impl.IVideoListener;
import com.welravel.componentclassroom.model.bean.CoursePlayCountBean;
import com.welravel.componentclassroom.model.bean.TvShowErrorLogBean;
import com.welravel.network.utils.RxUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 视频播放自定义view
 */
public class CustomCourseVideoView extends FrameLayout {

    //onViewClick 的切点信息，交给 SingleClickAspect 使用
    private static final JoinPoint.StaticPart ON_VIEW_CLICK_STATIC_PART;
    private static Annotation onViewClickAnnotation;

    static {
        // Builds the static join-point description that onViewClick pairs with each click before
        // handing it to SingleClickAspect.
        Factory factory = new Factory("CustomCourseVideoView.java", CustomCourseVideoView.class);
        ON_VIEW_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClick", "com.welravel.componentclassroom.widget.CustomCourseVideoView",
                        "android.view.View", "view", "", "void"), 239);
    }

    /**
     * Filled by ButterKnife.bind in initView; several methods null-check these because
     * destoryVideo unbinds them.
     */
    @BindView(R2.id.fl_video_player)
    MyFrameLayout flVideoPlayer;
    @BindView(R2.id.fl_audio_player)
    FrameLayout flAudioPlayer;
    @BindView(R2.id.rl_function_view)
    RelativeLayout rlFunctionView;
    @BindView(R2.id.courseplayBar)
    CoursePlayerBarView courseplayBar;
    @BindView(R2.id.videoSeekbar)
    SeekBar videoSeekbar;
    @BindView(R2.id.iv_play_state)
    ImageView ivPlayState;
    @BindView(R2.id.bu_previous)
    ImageView buPrevious;
    @BindView(R2.id.bu_next)
    ImageView buNext;
    @BindView(R2.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R2.id.tv_current_duration)
    TextView tvCurrentDuration;
    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    @BindView(R2.id.rl_view)
    RelativeLayout rlView;

    /**
     * mUpdateProgressDisposable holds the per-second poll from updateProgress, and mTimeDisposable
     * holds the 3-second auto-hide timer from startTimer.
     */
    private Disposable mUpdateProgressDisposable;
    private Disposable mTimeDisposable;
    private Unbinder bind;

    private CourseVideoPlayerControl mPlayControl;
    /**
     * Both are created in initPlayer, so every listener and playback method depends on
     * SetVideoControl having run first.
     */
    private FloatingPlayer mVideoPlayer, mAudioPlayer;
    /**
     * Durations in the players' time units, taken from the prepared callbacks; 0 means not known
     * yet, and the seek and progress code treats 0 as "skip this player".
     */
    private long mVideoDuration, mAudioDuration;
    /**
     * isPause starts false, so isPalying reports true before any pause. mAuthorityShowFunctionView
     * gates taps in setViewTouch, and doubleClickPause suppresses single taps and the auto-hide.
     */
    private boolean isPause, mBarViewShowing, mAuthorityShowFunctionView = true, doubleClickPause;
    //暂停次数
    private int mPauseNum;
    //快进次数
    private int mFastForwardNum;
    //课程播放时长
    private String mCurrentTime, mTotalTimeDuration;
    /**
     * Rebuilt on every getCoursePlayCountData call; no other code in this class reads it.
     */
    private CoursePlayCountBean mCoursePlayCountBean;
    //目录
    private String classFileSavePath;

    private String mVideoUrl, mAudioUrl, courseId;
    private IVideoListener mListener;
    private Context mContext;
    /**
     * Shared by both error listeners. Only error -1004 counts, and only while a listener is set;
     * this class never resets it.
     */
    public int RETRY_ERROR_COUNT = 0;

    /**
     * Only inflates the layout; the players do not exist until SetVideoControl is called.
     */
    public CustomCourseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    private void initView() {
        // Inflated with no parent and then added as a child, so the bound views live inside this
        // FrameLayout. Binding must happen before videoSeekbar is touched on the next lines.
        View view = View.inflate(mContext, R.layout.room_custom_course_video_view, null);
        bind = ButterKnife.bind(this, view);
        addView(view);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.dp_9);
        videoSeekbar.setPadding(padding, 0, padding, 0);
        videoSeekbar.setEnabled(true);
    }

    /**
     * 初始化播放统计次数
     */
    public void initCoursePlayCountData() {
        // Clears only the counters, the last position and the seek bar; mTotalTimeDuration and
        // player state are left as they are.
        mPauseNum = 0;
        mFastForwardNum = 0;
        mCurrentTime = "";
        if (videoSeekbar != null) {
            videoSeekbar.setProgress(0);
        }
    }

    /**
     * 获取播放统计数据
     */
    public CoursePlayCountBean getCoursePlayCountData() {
        // mCurrentTime stays "" until the first poll tick after initCoursePlayCountData.
        mCoursePlayCountBean = new CoursePlayCountBean();
        mCoursePlayCountBean.setPausesNum(mPauseNum);
        mCoursePlayCountBean.setFastForwardNum(mFastForwardNum);
        mCoursePlayCountBean.setVideoPplaybackPosition(mCurrentTime);
        return mCoursePlayCountBean;
    }

    /**
     * courseId is stored before delegating, so buildErrorLogJson can attach it to error reports.
     */
    public void SetVideoControl(CourseVideoPlayerControl videoPlayerControl, int streamType, String courseId) {
        this.courseId = courseId;
        SetVideoControl(videoPlayerControl, streamType);
    }

    /**
     * initPlayer must come before initListener because the listeners attach to the new players'
     * texture views. Calling this again creates and wires a fresh pair of players.
     */
    public void SetVideoControl(CourseVideoPlayerControl videoPlayerControl, int streamType) {
        mPlayControl = videoPlayerControl;
        initPlayer(streamType);
        initListener();
        setTouchListener();
    }

    public void setPath(String path) {
        // Concatenated in front of each URL for loading and for the info-listener reload.
        classFileSavePath = path;
    }

    /**
     * 获取音频播放器视图布局
     */
    public FrameLayout getAudioPlayerView() {
        return flAudioPlayer;
    }

    /**
     * 获取音频播放器
     */
    public FloatingPlayer getAudioPlayer() {
        return mAudioPlayer;
    }

    /**
     * 设置钻石数量
     */
    public void setBalance(int diamondId) {
        if (courseplayBar != null) {
            courseplayBar.setBalance(diamondId);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        if (courseplayBar != null) {
            courseplayBar.setTitle(title);
        }
    }

    /**
     * 设置钻石右部分的背景
     */
    public void setRightGoldViewBg(int color) {
        if (courseplayBar != null) {
            courseplayBar.setBackgroundColor(color);
        }
    }

    /**
     * 设置下一页按钮
     */
    public void setNextButton(boolean isDraw) {
        // The enabled state follows the icon, so a greyed-out button also ignores clicks.
        if (buNext != null) {
            if (isDraw) {
                buNext.setImageResource(R.mipmap.public_icon_next);
            } else {
                buNext.setImageResource(R.mipmap.room_icon_next_unenabled);
            }
            buNext.setEnabled(isDraw);
        }
    }

    /**
     * 设置上一页按钮
     */
    public void setPreviousButton(boolean isDraw) {
        if (buPrevious != null) {
            if (isDraw) {
                buPrevious.setImageResource(R.mipmap.room_icon_last);
            } else {
                buPrevious.setImageResource(R.mipmap.room_icon_last_unenabled);
            }
            buPrevious.setEnabled(isDraw);
        }
    }


    /**
     * 停止音频播放释放视图
     */
    public void stopPlayAudioPlayerAndGone() {
        // Unlike most public methods here, this has no null check on mPlayControl, so
        // SetVideoControl must already have run.
        mPlayControl.stopPlayVideo(mAudioPlayer);
        flAudioPlayer.setVisibility(GONE);
    }

    //点击事件的实际处理，经由 SingleClickAspect 调用
    static final void onViewClickBody(CustomCourseVideoView videoView, View view, JoinPoint joinPoint) {
        // Every button click restarts the 3-second auto-hide, and doubleClickPause is cleared
        // afterwards so the next single tap on the video is honored.
        videoView.startTimer();
        int i = view.getId();
        if (i == R.id.iv_play_state) {
            videoView.changePlayState(view);
        } else if (i == R.id.bu_previous) {
            if (videoView.mListener != null) {
                videoView.mListener.onVideoPlayPrevious();
            }
        } else if (i == R.id.bu_next) {
            if (videoView.mListener != null) {
                videoView.mListener.onVideoPlayNext();
            }
        }
        videoView.doubleClickPause = false;
    }

    @SingleClick(500L)
    @OnClick({R2.id.iv_play_state, R2.id.bu_previous, R2.id.bu_next})
    public void onViewClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_VIEW_CLICK_STATIC_PART, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ViewClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onViewClickAnnotation;
            if (annotation == null) {
                annotation = CustomCourseVideoView.class.getDeclaredMethod("onViewClick", View.class)
                        .getAnnotation(SingleClick.class);
                onViewClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows anything from the reflection or the aspect unchanged, including checked
            // exceptions, instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 修改播放状态
     */
    private void changePlayState(View view) {
        // Toggles playback: resuming starts both players, restarts the poll and shows the pause
        // icon, while playing pauses.
        if (isPause) {
            mPlayControl.startPlayVideo(mVideoPlayer);
            mPlayControl.startPlayVideo(mAudioPlayer);
            updateProgress();
            playState();
        } else {
            pauseVideo();
        }
    }

    /**
     * 暂停视频
     */
    private void pauseVideo() {
        mPlayControl.pauseVideo(mVideoPlayer, mAudioPlayer);
        isPause = true;
        ivPlayState.setImageResource(R.mipmap.room_learns_play);
        stopUpdateProgress();
        // Counts every pause, including those triggered by a double tap on the video.
        mPauseNum++;
    }

    /**
     * 视频控制
     */
    private void initListener() {
        videoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Each drag start counts as a fast forward, whether the drag moves forward or
                // back. Stopping the poll keeps ticks from moving the thumb while it is dragged.
                stopUpdateProgress();
                mFastForwardNum++;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                stopUpdateProgress();
                // The thumb position becomes a fraction. For example, progress 30 of max 100 with
                // an audio duration of 200000 gives a seek to 60000. Each player seeks only if it
                // has a URL and a known duration.
                float seek = seekBar.getProgress() / (float) seekBar.getMax();

                if (mAudioDuration > 0 && !TextUtils.isEmpty(mAudioUrl) && mPlayControl != null) {
                    long progress = (long) (mAudioDuration * seek);
                    mPlayControl.seekTo(mAudioPlayer, progress);
                }
                if (mVideoDuration > 0 && !TextUtils.isEmpty(mVideoUrl) && mPlayControl != null) {
                    long progress = (long) (mVideoDuration * seek);
                    mPlayControl.seekTo(mVideoPlayer, progress);
                }
                // While paused, the poll stays off and resumes through changePlayState.
                if (!isPause) updateProgress();
            }
        });

        // The video starts as soon as it is prepared. When an audio URL is set, the audio prepared
        // callback shows the logo and starts the poll instead.
        mVideoPlayer.getKSYTextureView().setOnPreparedListener(iMediaPlayer -> {
            mVideoDuration = iMediaPlayer.getDuration();
            if (mPlayControl != null) {
                mPlayControl.startPlayVideo(mVideoPlayer);
                if (TextUtils.isEmpty(mAudioUrl)) {
                    setBottomLeftLogo(mVideoPlayer.getKSYTextureView());
                    updateProgress();
                }
            }
        });
        mAudioPlayer.getKSYTextureView().setOnPreparedListener(iMediaPlayer -> {
            mAudioDuration = iMediaPlayer.getDuration();
            if (mPlayControl != null) {
                mPlayControl.startPlayVideo(mAudioPlayer);
                setBottomLeftLogo(mAudioPlayer.getKSYTextureView());
                updateProgress();
            }
        });


        // Both completion listeners notify first and then freeze the display at the total time
        // with a full bar.
        mAudioPlayer.getKSYTextureView().setOnCompletionListener(iMediaPlayer -> {
            if (mListener != null) {
                mListener.onPlayerCompletion();
            }
            playCompletion();
        });

        mVideoPlayer.getKSYTextureView().setOnCompletionListener(iMediaPlayer -> {
            if (mListener != null) {
                mListener.onPlayerCompletion();
            }
            playCompletion();
        });

        mVideoPlayer.getKSYTextureView().setOnErrorListener((iMediaPlayer, i, i1) -> {
            LoggerUtil.e("video play error====" + i);
            // Error -1004 goes to the IO-error callback while the counter is 0 or 1, so the third
            // such error, like every other code, reaches onVideoOrAudioPlayError.
            if (i == -1004 && RETRY_ERROR_COUNT < 2) {
                if (mListener != null) {
                    mListener.onVideoOrAudioPlayIOError();
                    RETRY_ERROR_COUNT++;
                }
            } else {
                if (mListener != null) {
                    mListener.onVideoOrAudioPlayError();
                }
            }
            //进行友盟异常上传
            if (mVideoPlayer != null && KSYMediaMeta.parse(mVideoPlayer.getKSYTextureView().getMediaMeta()) != null) {
                MobclickAgent.reportError(mContext, buildErrorLogJson(i));
            }
            return false;
        });
        mAudioPlayer.getKSYTextureView().setOnErrorListener((iMediaPlayer, i, i1) -> {
            LoggerUtil.e("audio play error====" + i);
            if (i == -1004 && RETRY_ERROR_COUNT < 2) {
                if (mListener != null) {
                    mListener.onVideoOrAudioPlayIOError();
                    RETRY_ERROR_COUNT++;
                }
            } else {
                if (mListener != null) {
                    mListener.onVideoOrAudioPlayError();
                }
            }

            if (mAudioPlayer != null && KSYMediaMeta.parse(mAudioPlayer.getKSYTextureView().getMediaMeta()) != null) {
                MobclickAgent.reportError(mContext, buildErrorLogJson(i));
            }
            return false;
        });

        mVideoPlayer.getKSYTextureView().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
                // Most codes are only logged. Code 40020 reloads the same local file (path prefix
                // plus URL) in accurate reload mode.
                switch (what) {
                    case 1:
                        LoggerUtil.d("OnInfo......mVideoPlayer....unknown");
                        break;
                    case 701:
                        LoggerUtil.d("OnInfo......mVideoPlayer....Buffering Start.");
                        // fall through
                    case 702:
                        LoggerUtil.d("OnInfo......mVideoPlayer....Buffering End.");
                        // fall through
                    case 10002:
                        LoggerUtil.d("OnInfo......mVideoPlayer....Audio Rendering Start");
                        // fall through
                    case 3:
                        LoggerUtil.d("OnInfo......mVideoPlayer....Video Rendering Start");
                        break;

                    case 50001:
                        LoggerUtil.d("OnInfo......mVideoPlayer....Reload Success");
                        break;

                    case 40020:
                        if (mVideoPlayer != null) {
                            mVideoPlayer.getKSYTextureView().reload(classFileSavePath + mVideoUrl, false,
                                    KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                        }
                        break;
                }
                return false;
            }
        });

        // Mirrors the video info listener, but reloads the audio file.
        mAudioPlayer.getKSYTextureView().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
                switch (what) {
                    case 1:
                        LoggerUtil.d("OnInfo......mAudioPlayer....unknown");
                        break;
                    case 701:
                        LoggerUtil.d("OnInfo......mAudioPlayer....Buffering Start.");
                        // fall through
                    case 702:
                        LoggerUtil.d("OnInfo......mAudioPlayer....Buffering End.");
                        // fall through
                    case 10002:
                        LoggerUtil.d("OnInfo......mAudioPlayer....Audio Rendering Start");
                        // fall through
                    case 3:
                        LoggerUtil.d("OnInfo......mAudioPlayer....Video Rendering Start");
                        break;

                    case 50001:
                        LoggerUtil.d("OnInfo......mAudioPlayer....Reload Success");
                        break;

                    case 40020:
                        if (mAudioPlayer != null) {
                            mAudioPlayer.getKSYTextureView().reload(classFileSavePath + mAudioUrl, false,
                                    KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 控制方案，点击播放器显示和隐藏功能条
     */
    public void setViewTouch() {
        // After goneFunctionView revokes permission, taps do nothing until updateProgress grants
        // it again.
        if (!mAuthorityShowFunctionView) return;
        functionViewSetting(mBarViewShowing ? false : true);
        mBarViewShowing = !mBarViewShowing;
    }

    /**
     * 视频进度
     */
    private void updateProgress() {
        if (rlFunctionView != null && courseplayBar != null) {
            // Keeps the function view's visibility in step with the top bar's before the poll
            // starts.
            rlFunctionView.setVisibility(courseplayBar.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
        //每次都重置功能条的显示权限
        mAuthorityShowFunctionView = true;

        // Audio wins when its duration is known. For example, audio 0 and video 180000 makes the
        // video duration the total.
        double duration = mAudioDuration > 0 ? mAudioDuration : mVideoDuration;
        mTotalTimeDuration = TimeUtil.format2MS((long) duration);
        if (tvCurrentDuration != null) {
            tvTotalDuration.setText(mTotalTimeDuration);
        }

        // Ticks every second on the main thread; the first tick arrives one second after the call.
        mUpdateProgressDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    double currentPosition;
                    if (mAudioDuration > 0) {
                        currentPosition = mAudioPlayer.getKSYTextureView().getCurrentPosition();
                    } else {
                        currentPosition = mVideoPlayer.getKSYTextureView().getCurrentPosition();
                    }
                    mCurrentTime = TimeUtil.format2MS((long) currentPosition);
                    tvCurrentDuration.setText(mCurrentTime);
                    // The value is a percentage. For example, position 50000 of 200000 gives
                    // progress 25, matching the /getMax() scaling in onStopTrackingTouch when the
                    // bar's max is 100.
                    if (videoSeekbar != null) videoSeekbar.setProgress((int) (currentPosition / duration * 100));
                });
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        // Disposing any pending timer first ensures only the latest 3-second hide fires.
        cancelTimer();
        mTimeDisposable = Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    // The bar hides unless a double tap is in progress, but mBarViewShowing is
                    // cleared either way so the next single tap shows it again.
                    if (!doubleClickPause) {
                        functionViewSetting(false);
                    }
                    mBarViewShowing = false;
                });
    }

    /**
     * 重置播放器(暂停后重新播放视频)
     */
    public void resetPlayer() {
        // Resets both players when a controller exists, but always switches the UI to the playing
        // state.
        if (mPlayControl != null) {
            mPlayControl.resetPlayVideo(mVideoPlayer);
            mPlayControl.resetPlayVideo(mAudioPlayer);

        }
        playState();
    }

    /**
     * 设置为播放状态
     */
    private void playState() {
        isPause = false;
        ivPlayState.setImageResource(R.mipmap.room_learns_pause);
    }

    /**
     * 开始播放
     */
    public void startPlayVideo(String videoUrl) {
        // An empty URL is stored but not loaded, so later seeks skip the video player.
        stopUpdateProgress();
        mVideoUrl = videoUrl;
        if (!TextUtils.isEmpty(videoUrl)) {
            mPlayControl.videoSetDataSource(mVideoPlayer, classFileSavePath + videoUrl);
        }
    }

    /**
     * 开始播放音频
     */
    public void startPlayAudio(String audioUrl) {
        stopUpdateProgress();
        mAudioUrl = audioUrl;
        // Zeroing the duration makes the seek and progress code fall back to video until the new
        // audio reports prepared.
        mAudioDuration = 0;
        if (!TextUtils.isEmpty(audioUrl)) {
            mPlayControl.videoSetDataSource(mAudioPlayer, classFileSavePath + audioUrl);
        }
    }

    /**
     * 播放结束
     */
    private void playCompletion() {
        stopUpdateProgress();
        // On completion, the current time label shows the total and the seek bar shows full.
        if (tvCurrentDuration != null) tvCurrentDuration.setText(mTotalTimeDuration);
        if (videoSeekbar != null) videoSeekbar.setProgress(100);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListener() {
        // A single tap toggles the bar unless a double tap is pending. A double tap shows the bar,
        // restarts the hide timer and toggles play/pause.
        flVideoPlayer.setFrameLinstener(new MyFrameLayout.FrameLinstener() {

            @Override
            public void onSingleClick(View v) {
                if (doubleClickPause) return;
                setViewTouch();
                doubleClickPause = false;
            }

            @Override
            public void onDoubleClick(View v) {
                functionViewSetting(true);
                doubleClickPause = false;
                startTimer();
                changePlayState(v);
            }
        });

        // Touches within 800 pixels above or below the seek bar's hit rectangle are re-sent to the
        // seek bar. Y is pinned to the bar's vertical center and X is clamped to its width. For
        // example, with left 40 and width 600, a touch at x 700 becomes 660 and is clamped to 600.
        // Touches outside that band return false.
        rlFunctionView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (videoSeekbar != null) {
                    Rect rect = new Rect();
                    videoSeekbar.getHitRect(rect);
                    if (motionEvent.getY() >= rect.top - 800 && motionEvent.getY() <= rect.bottom + 800) {
                        float y = rect.top + rect.height() / 2;
                        float x = motionEvent.getX() - rect.left;
                        if (x < 0) {
                            x = 0;
                        } else if (x > rect.width()) {
                            x = rect.width();
                        }
                        MotionEvent event = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(),
                                motionEvent.getAction(), x, y,
                                motionEvent.getMetaState());
                        return videoSeekbar.onTouchEvent(event);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 视频尺寸可用时显示 logo
     */
    private void setBottomLeftLogo(KSYTextureView ksyTextureView) {
        if (ksyTextureView == null) {
            return;
        }
        // The logo is shown once, and only after the screen width, the container height and both
        // video dimensions are non-zero. Before layout, rlView's height is 0, so the logo stays
        // hidden until a later prepared callback.
        if (ivLogo != null && ivLogo.getVisibility() == GONE) {
            if (rlView != null) {
                int screenWidth = Dimensions.getScreenWidth(mContext);
                int videoDrawLogoHeight = rlView.getHeight();
                int videoHeight = ksyTextureView.getVideoHeight();
                int videoWidth = ksyTextureView.getVideoWidth();

                if (screenWidth == 0 || videoDrawLogoHeight == 0 || videoHeight == 0 || videoWidth == 0) {
                    return;
                }

                ivLogo.setVisibility(VISIBLE);
            }
        }
    }


    /**
     * The reference is kept after disposal; disposing an already disposed Rx subscription has no
     * effect, so repeated calls are harmless.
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
            mPlayControl.runInForeground(mAudioPlayer, mVideoPlayer);
        }
    }

    public void startPlayer() {
        if (mPlayControl != null) {
            mPlayControl.startPlayVideo(mAudioPlayer);
            mPlayControl.startPlayVideo(mVideoPlayer);
        }
    }

    public void runInBackground() {
        if (mPlayControl != null) {
            mPlayControl.runInBackground(mAudioPlayer, mVideoPlayer);
        }
    }

    /**
     * Both players share one scaling mode: streamType 0 gives SCALE_TO_FIT and any other value
     * gives CROPPING. The audio player is created first.
     */
    private void initPlayer(int streamType) {
        mAudioPlayer = FloatingPlayer.getPlayer();
        CourseVideoPlayerControl.VideoScalingMode videoScalingMode = streamType == 0 ? CourseVideoPlayerControl.VideoScalingMode.SCALE_TO_FIT : CourseVideoPlayerControl.VideoScalingMode.CROPPING;
        mPlayControl.initVideoPlayer(mAudioPlayer, flAudioPlayer, videoScalingMode);

        mVideoPlayer = FloatingPlayer.getPlayer();
        mPlayControl.initVideoPlayer(mVideoPlayer, flVideoPlayer, videoScalingMode);
    }

    /**
     * Releases both players through the controller, then the bar and view binding, and disposes
     * both Rx timers last.
     */
    public void destoryVideo() {
        if (mPlayControl != null) {
            mPlayControl.destoryVideo(mAudioPlayer, mVideoPlayer);
        }
        if (courseplayBar != null) courseplayBar.onCourseBarDestory();
        if (bind != null) bind.unbind();
        stopUpdateProgress();
        cancelTimer();
    }

    /**
     * 隐藏功能条并禁止点击显示
     */
    public void goneFunctionView() {
        // Hides the bar and blocks tap-to-show until the next updateProgress call re-grants
        // permission.
        if (rlFunctionView != null) {
            mAuthorityShowFunctionView = false;
            rlFunctionView.setVisibility(GONE);
        }
    }

    //设置控件隐藏显示
    private void functionViewSetting(boolean isShow) {
        if (courseplayBar != null) courseplayBar.setVisibility(isShow ? VISIBLE : GONE);
        if (rlFunctionView != null) rlFunctionView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 是否在播放
     */
    public boolean isPalying() {
        // Reflects only isPause, which changes in pauseVideo and playState, not the players'
        // actual state.
        return !isPause;
    }

    public void setOnVideoListener(IVideoListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 生成错误日志 JSON
     */
    private String buildErrorLogJson(int i) {
        // Type is fixed at 2, and courseId is attached only when the three-argument
        // SetVideoControl supplied a non-empty value. Gson serializes the filled bean.
        TvShowErrorLogBean bean = new TvShowErrorLogBean();
        bean.setErrorCode(i);
        bean.setType(2);
        if (!TextUtils.isEmpty(courseId)) {
            bean.setCourseId(courseId);
        }
        bean.setUserInfo();
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    //不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
