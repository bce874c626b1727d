/*
 * A video widget for a work item. It inflates its own layout, shows a cover image loaded with
 * Glide, and plays a URL through the shared FloatingPlayer that CourseVideoPlayerControl drives.
 * Call order is construction, then setVideoControl (or setVideoViewControl for looping autoplay),
 * then startPlayVideoPlayer, and finally destoryVideo. The isPause flag is shared by the tap
 * handler, the player callbacks and the timers, and it decides both isPlaying and which icon
 * shows. Three RxJava disposables run the once-a-second progress poll, the 3-second overlay hide
 * and the half-second rewind after completion.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ksyun.media.player.IMediaPlayer;
import com.welravel.component.player.FloatingPlayer;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.TimeUtil;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.network.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CustomWorkVideoView extends FrameLayout {

    @BindView(R2.id.iv_play_state)
    ImageView ivPlayState;
    @BindView(R2.id.iv_loading)
    ImageView ivLoading;
    @BindView(R2.id.cl_video_view)
    ConstraintLayout clVideoView;
    @BindView(R2.id.fl_video_player)
    FrameLayout flVideoPlayer;
    @BindView(R2.id.video_progress)
    TextView videoProgress;
    @BindView(R2.id.video_seekbar)
    SeekBar videoSeekbar;
    @BindView(R2.id.video_total_progress)
    TextView videoTotalProgress;
    @BindView(R2.id.rl_video_progress)
    RelativeLayout rlVideoProgress;
    @BindView(R2.id.iv_video_image)
    ImageView ivVideoImage;

    /**
     * Kept so destoryVideo can release the view bindings.
     */
    private Unbinder bind;
    /**
     * Pending 3-second overlay hide; it is replaced on each touch or pause and disposed by
     * cancelTimer.
     */
    private Disposable mTimeDisposable;
    private StopTeacherCommentListener mListener;
    /**
     * Starts true, so the first tap plays; isPlaying returns its negation.
     */
    private boolean isPause = true;
    /**
     * Progress poll that runs from render start or resume until pause, completion or destoryVideo.
     */
    private Disposable mVideoTimerDisposable;
    private Context mContext;
    /**
     * Length reported in the prepared callback; it is the seek bar's max, so progress values from
     * getCurrentPosition use the same scale.
     */
    private int duration;
    /**
     * 执行seekbar回到原处时间
     */
    private Disposable mVideoSeekBarDisposable;
    private CourseVideoPlayerControl mPlayControl;
    private FloatingPlayer mVideoPlayer;
    /**
     * True from a new source until the first tap; that tap then shows the loading animation, and
     * the info callback starts the progress poll instead of the tap.
     */
    private boolean isPrepared;

    /**
     * Only the XML-inflation constructor exists; the layout is bound here, but nothing can play
     * until a control is set.
     */
    public CustomWorkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View root = View.inflate(mContext, R.layout.room_custom_work_video_view, null);
        // Binding against root lets the ids resolve inside the inflated layout before it is
        // attached to this view.
        bind = ButterKnife.bind(this, root);
        addView(root);
    }

    /**
     * initVideoPlayer has to run before initListener, because initListener reads mVideoPlayer to
     * attach the callbacks.
     */
    public void setVideoControl(CourseVideoPlayerControl videoPlayerControl) {
        mPlayControl = videoPlayerControl;
        initVideoPlayer();
        initListener();
        setTouchListener();
        initSeekBar();
    }


    private void initSeekBar() {
        // The bar only displays progress; the user cannot drag it to seek.
        videoSeekbar.setEnabled(false);
    }

    private void initVideoPlayer() {
        mVideoPlayer = FloatingPlayer.getPlayer();
        mPlayControl.initVideoPlayer(mVideoPlayer, flVideoPlayer, CourseVideoPlayerControl.VideoScalingMode.SCALE_TO_FIT);
    }

    /**
     * Each new source resets the first-play path, so the next tap shows the loading animation
     * again.
     */
    public void startPlayVideoPlayer(String videoUrl) {
        isPrepared = true;
        mPlayControl.videoSetDataSource(mVideoPlayer, videoUrl);
    }

    /**
     * When both width and height are non-empty, each must parse as an integer or parseInt throws
     * NumberFormatException; the load is then resized by px2dip of each, otherwise loaded at its
     * own size.
     */
    public void setFrameImagePath(String path, String width, String height) {
        if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
            int vWidth = Integer.parseInt(width);
            int vHeight = Integer.parseInt(height);
            RequestBuilder<Drawable> into = Glide.with(this).load(path).override(Dimensions.px2dip(vWidth), Dimensions.px2dip(vHeight));
            into.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    LoadingUtils.getInstance().dismiss();
                    // Returning false lets Glide go on with its normal handling after the loading
                    // dialog is dismissed.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ivVideoImage.setImageDrawable(resource);
                    LoadingUtils.getInstance().dismiss();
                    // mLoadImage is told only on success; a failure just dismisses the loading
                    // dialog.
                    if (mLoadImage != null) {
                        mLoadImage.loadImageSuccess();
                    }
                    return false;
                }
            })
                    .into(ivVideoImage);
        } else {
            Glide.with(this).load(path)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LoadingUtils.getInstance().dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ivVideoImage.setImageDrawable(resource);
                            LoadingUtils.getInstance().dismiss();
                            if (mLoadImage != null) {
                                mLoadImage.loadImageSuccess();
                            }
                            return false;
                        }
                    }).into(ivVideoImage);
        }
    }

    /**
     * Play path: stop any teacher comment, hide the button, start either the loading animation
     * (first play) or the progress poll (resume), then start the player. Pause path: pause, show
     * the stopped icon, stop polling, and schedule the overlay hide.
     */
    @OnClick({R2.id.iv_play_state})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_play_state) {
            if (isPause) {
                if (mListener != null) {
                    mListener.stopPlayTeacherComment();
                }
                isPause = false;
                ivPlayState.setVisibility(GONE);
                // After completion, a tap comes here with isPrepared already false, so playback
                // restarts with the poll running at once.
                if (isPrepared) {
                    loadingAnimation();
                    isPrepared = false;
                } else {
                    startSeekBarRunTimer();
                }
                startPlayer();
            } else {
                mPlayControl.pauseVideo(mVideoPlayer);
                isPause = true;
                showPlayState();
                stopVideoTimerRecord();
                startShowSeekBarTimer();
            }
        }

    }

    /**
     * 加载动画
     */
    private void loadingAnimation() {
        // The null check covers calls after unbind; the info listener later clears this animation
        // and hides the spinner.
        if (ivLoading != null) {
            ivLoading.setVisibility(VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.public_loading);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            ivLoading.setAnimation(animation);
        }
    }

    private void initListener() {
        mVideoPlayer.getKSYTextureView().setOnPreparedListener(iMediaPlayer -> {
            setVideoViewScale(iMediaPlayer);
            duration = (int) iMediaPlayer.getDuration();
            videoTotalProgress.setText(TimeUtil.format2MS(duration));
            videoSeekbar.setMax(duration);
            // Registered inside the prepared callback, so info events are handled only from
            // preparation on.
            mVideoPlayer.getKSYTextureView().setOnInfoListener((iMediaPlayer1, what, extra) -> {
                // For info code 3, the spinner and cover are removed and the progress poll starts;
                // returning true marks that event handled, while other codes return false.
                if (what == 3) {
                    ivLoading.setAnimation(null);
                    ivLoading.setVisibility(GONE);
                    ivVideoImage.setVisibility(GONE);
                    startSeekBarRunTimer();
                    return true;
                } else {
                    return false;
                }
            });
        });

        // The bar is shown full first; resetVideoSeekBar rewinds bar and text to 0 half a second
        // later, and with isPause true the next tap replays.
        mVideoPlayer.getKSYTextureView().setOnCompletionListener(iMediaPlayer -> {
            isPause = true;
            showPlayState();
            videoSeekbar.setProgress((int) iMediaPlayer.getDuration());
            stopVideoTimerRecord();
            resetVideoSeekBar();
        });

        // On an error the cover image comes back and the view returns to the paused state, so a
        // tap tries to play again.
        mVideoPlayer.getKSYTextureView().setOnErrorListener((iMediaPlayer, i, i1) -> {
            isPause = true;
            ivVideoImage.setVisibility(VISIBLE);
            showPlayState();
            return false;
        });
    }

    /**
     * 设置view的宽高
     */
    private void setVideoViewScale(IMediaPlayer mp) {
        ViewGroup.LayoutParams vl = flVideoPlayer.getLayoutParams();
        // Floats keep videoHeight / videoWidth from truncating to 0, as integer division would for
        // any landscape video.
        float videoWidth = mp.getVideoWidth();
        float videoHeight = mp.getVideoHeight();
        float viewWidth = flVideoPlayer.getWidth();
        vl.width = (int) viewWidth;
        // Width is kept and height follows the aspect ratio. Example: view 1080 wide, video
        // 640x360 gives 1080*360/640 = 607; video 1920x1080 takes the else branch, 1080*1080/1920
        // = 607.
        if (videoWidth > videoHeight && videoWidth < viewWidth) {
            vl.height = (int) (viewWidth * (videoHeight / videoWidth));
        } else {
            vl.height = (int) (viewWidth * (videoHeight / videoWidth));
        }
        flVideoPlayer.setLayoutParams(vl);
    }


    /**
     * 触摸屏幕执行的事件
     */
    private void setTouchListener() {
        // Returning false leaves the touch to other handlers; each touch only shows the overlay
        // and restarts the hide timer.
        clVideoView.setOnTouchListener((v, event) -> {
            setViewTouch();
            return false;
        });

    }

    private void setViewTouch() {
        // Acts only while playing; the pause icon stays hidden while the loading spinner is
        // visible.
        if (isPlaying() && ivPlayState != null && rlVideoProgress != null) {
            rlVideoProgress.setVisibility(VISIBLE);
            if (ivLoading.getVisibility() == VISIBLE) {
                ivPlayState.setVisibility(GONE);
            } else {
                ivPlayState.setVisibility(VISIBLE);
                ivPlayState.setImageResource(R.mipmap.room_icon_play_status_start);
            }
            startShowSeekBarTimer();
        }
    }

    /**
     * 显示seekBar计时器
     */
    private void startShowSeekBarTimer() {
        // A pending hide is cancelled first, so touches at 0 s and 2 s keep the overlay up until 5
        // s.
        cancelTimer();
        mTimeDisposable =
                Observable
                        .timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .compose(RxUtil.netUI())
                        .subscribe(aLong -> {
                            // When the timer fires, the button stays visible only if not playing,
                            // and the progress row is hidden.
                            if (isPlaying() && ivPlayState != null) {
                                ivPlayState.setVisibility(GONE);
                            } else {
                                ivPlayState.setVisibility(VISIBLE);
                            }
                            if (rlVideoProgress != null) {
                                rlVideoProgress.setVisibility(GONE);
                            }
                        });
    }

    /**
     * 视频seekbar计时器
     */
    private void startSeekBarRunTimer() {
        // The earlier poll is disposed first, so two intervals never update the bar at the same
        // time.
        stopVideoTimerRecord();
        // interval runs on RxJava's computation scheduler, so observeOn moves the updates to the
        // main thread; its first tick comes one second after start.
        mVideoTimerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (videoProgress != null && videoSeekbar != null) {
                        int current = (int) mVideoPlayer.getCurrentPosition();
                        // The text shows the same position as the bar.
                        videoProgress.setText(TimeUtil.format2MS(current));
                        videoSeekbar.setProgress(current);
                    }

                });
    }

    /**
     * 计时器执行到0
     */
    private void resetVideoSeekBar() {
        // The delay keeps the full bar from the completion callback visible for half a second
        // before the rewind.
        mVideoSeekBarDisposable = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (videoSeekbar != null && videoProgress != null) {
                        videoSeekbar.setProgress(0);
                        videoProgress.setText(TimeUtil.format2MS(0));
                        showPlayState();
                    }
                });
    }

    /**
     * 停止视频进度计时
     */
    private void stopVideoTimerRecord() {
        if (mVideoTimerDisposable != null) {
            mVideoTimerDisposable.dispose();
        }
    }

    private void showPlayState() {
        // Has no effect while playing, so callers must set isPause before calling it.
        if (isPause && ivPlayState != null) {
            ivPlayState.setVisibility(VISIBLE);
            ivPlayState.setImageResource(R.mipmap.room_icon_play_status_stop);
        }
    }

    /**
     * 关闭计时器
     */
    private void cancelTimer() {
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
        }
    }

    /**
     * Leaves isPause, the icon and the timers unchanged; onViewClick sets that state itself.
     */
    public void startPlayer() {
        if (mPlayControl != null) {
            mPlayControl.startPlayVideo(mVideoPlayer);
        }
    }

    /**
     * Sets the paused state and the stopped icon, but leaves the progress poll and the hide timer
     * as they are.
     */
    public void pausePlayer() {
        if (mPlayControl != null) {
            isPause = true;
            mPlayControl.pauseVideo(mVideoPlayer);
            showPlayState();
        }
    }

    public void runInForeground() {
        if (mPlayControl != null) {
            mPlayControl.runInForeground(mVideoPlayer);
        }
    }

    public void runInBackground() {
        if (mPlayControl != null) {
            mPlayControl.runInBackground(mVideoPlayer);

        }
    }


    /**
     * Releases the player, unbinds the views (fields become null, which the timer callbacks check
     * for), then disposes all three timers; a second call throws from unbind.
     */
    public void destoryVideo() {
        if (mPlayControl != null) {
            mPlayControl.destoryVideo(mVideoPlayer);
        }
        if (bind != null) {
            bind.unbind();
        }
        cancelTimer();
        stopVideoTimerRecord();
        if (mVideoSeekBarDisposable != null) {
            mVideoSeekBarDisposable.dispose();
        }
    }

    public boolean isPlaying() {
        return !isPause;
    }

    /**
     * The callback runs just before playback starts from a tap, so other audio can be stopped.
     */
    public void stopPlayTeacherComment(StopTeacherCommentListener listener) {
        mListener = listener;
    }

    public interface StopTeacherCommentListener {
        void stopPlayTeacherComment();
    }


    private LoadVideoImageListener mLoadImage;

    public void setLoadVideoImageListener(LoadVideoImageListener listener) {
        mLoadImage = listener;
    }

    public interface LoadVideoImageListener {
        void loadImageSuccess();
    }

    /**
     * Used instead of setVideoControl for looping autoplay: the prepared callback only starts the
     * player, and none of the listener, touch or seek bar setup runs.
     */
    public void setVideoViewControl(CourseVideoPlayerControl videoPlayerControl) {
        mPlayControl = videoPlayerControl;
        initVideoPlayer();
        mVideoPlayer.getKSYTextureView().setLooping(true);
        mVideoPlayer.getKSYTextureView().setOnPreparedListener(iMediaPlayer -> startPlayer());
    }

    public void setFunctionBtnGone() {
        if (ivPlayState != null) {
            ivPlayState.setVisibility(GONE);
        }
        if (ivVideoImage != null) {
            ivVideoImage.setVisibility(GONE);
        }
    }

    /**
     * Pauses without setting isPause, so isPlaying still returns true and the icon does not
     * change.
     */
    public void pausePlaying() {
        if (mPlayControl != null) {
            mPlayControl.pauseVideo(mVideoPlayer);
        }
    }

}
