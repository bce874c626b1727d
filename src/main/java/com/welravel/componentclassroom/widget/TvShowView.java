/*
 * Hosts the video player returned by FloatingPlayer.getPlayer() inside a frame layout, shows the
 * live or replay overlays around it, and scrolls a short column of names from a flower list. A
 * caller builds the view through the attribute-set constructor, then calls setPlayBack,
 * setVideoControl (which fetches the player and registers its callbacks) and startPath. The
 * prepared callback starts playback and a one-second ticker that moves the time text and the seek
 * bar. Play and pause go through changePlayerState, which hands control to SingleClickAspect
 * before changePlayerStateBody flips isPause. The chat rows are driven by BulletChatHandler
 * messages 0, 1 and 2, which share index and mFlowerList with the layout transition listeners.
 */
package com.welravel.componentclassroom.widget;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pools;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ksyun.media.player.KSYMediaMeta;
import com.ksyun.media.player.KSYMediaPlayer;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.errorhandler.Log;
import com.welravel.component.model.bean.TeacherStudentFlowerItemBean;
import com.welravel.component.player.FloatingPlayer;
import com.welravel.component.util.AnimationUtils;
import com.welravel.component.util.DialogUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.TimeUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.componentclassroom.impl.ITvShowVideoStateLinstener;
import com.welravel.componentclassroom.model.bean.TvShowStudentSendFlowerBean;
import com.welravel.componentclassroom.ui.activity.TvShowPlayerActivity;
import com.welravel.network.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 直播的内容
 */
public class TvShowView extends FrameLayout {
    /**
     * SingleClick annotation of changePlayerState, looked up by reflection on the first click and
     * reused after that.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Static description of the changePlayerState execution, built once in the static block and
     * passed to Factory.makeJP on every call.
     */
    private static final JoinPoint.StaticPart changePlayerStatePart;

    static {
        Factory factory = new Factory("TvShowView.java", TvShowView.class);
        changePlayerStatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "changePlayerState", "com.welravel.componentclassroom.widget.TvShowView",
                        "android.view.View", "view", "", "void"), 512);
    }

    @BindView(R2.id.fl_video_player)
    MyFrameLayout flVideoPlayer;
    @BindView(R2.id.iv_teacher_avatar)
    ImageView ivTeacherAvatar;
    @BindView(R2.id.iv_send_flower_btn)
    LottieAnimationView ivSendFlowerBtn;
    @BindView(R2.id.orderAnimationView)
    OrderAnimatorView orderAnimationView;
    @BindView(R2.id.tv_current_duration)
    TextView tvCurrentDuration;
    @BindView(R2.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R2.id.video_seekbar)
    SeekBar videoSeekbar;
    @BindView(R2.id.iv_play_state)
    ImageButton ivPlayState;
    @BindView(R2.id.tv_teacher_flower_num)
    TextView tvTeacherFlowerNum;
    @BindView(R2.id.tv_student_flower_num)
    TextView tvStudentFlowerNum;
    @BindView(R2.id.ll_TeacherLayout)
    RelativeLayout llTeacherLayout;
    @BindView(R2.id.bullet_chat_layout)
    LinearLayout mBulletChatLayout;
    @BindView(R2.id.pb_answer)
    ProgressBar mAnswerProgress;

    @BindView(R2.id.lottie_tip)
    LottieAnimationView mLottieTip;
    @BindView(R2.id.iv_tip_desc)
    ImageView mIvTipDesc;

    @BindView(R2.id.flox)
    PeriscopeLayout mPeriscopeLayout;

    @BindView(R2.id.layout_playback)
    RelativeLayout mPlayBackLayout;

    @BindView(R2.id.tv_playback_flag)
    TextView mTvPlayBackFlag;

    /**
     * Set by initPlayer and null until setVideoControl runs; every player callback, seek and
     * reload goes through it.
     */
    private FloatingPlayer mTvShowPlayer;
    /**
     * Binding made in initView(Context) and released in onDestory, after which the bound views are
     * cleared.
     */
    private Unbinder bind;
    private CourseVideoPlayerControl mPlayControl;
    /**
     * Replay flag: it chooses which overlays initView() shows, and only in replay do taps and
     * double taps on the video open the menu or toggle play.
     */
    private boolean isPlayBack;
    private String mVideoUrl;
    /**
     * Filled by the prepared callback; while it is zero, seek bar drags and setCurrentDuration
     * change nothing.
     */
    private long mVideoDuration;
    /**
     * Starts false, so the first changePlayerState pauses; isPlaying returns its inverse.
     */
    private boolean isPause;
    /**
     * Formatted total length, written by updateProgress and copied into the current-time text on
     * completion.
     */
    private String mTotalTimeDuration;
    private Disposable mDisposable;
    /**
     * Taken from the host activity in setPlayBack; while it is null, showPlayerMenu and
     * hidePlayerMenu do nothing.
     */
    private ImageButton ivBackBtn;
    /**
     * Installed on the chat layout; its APPEARING duration also times the top-row fade in message
     * 1.
     */
    private LayoutTransition mLayoutTransition = new LayoutTransition();
    //子view 缓存池
    private Pools.SimplePool<TextView> mTvBulletChatPool = new Pools.SimplePool<TextView>(6);
    /**
     * Set only by initView(Context); other methods cast it to Activity or TvShowPlayerActivity.
     */
    private Context mContext;
    private TextView textView;
    /**
     * Position in mFlowerList of the next row to add; reset to 0 by setBulletChatData and when
     * message 0 reaches the end of the list.
     */
    private int index;
    private LinkedList<TeacherStudentFlowerItemBean> mFlowerList;
    /**
     * Created lazily in setBulletChatData and set to null in onDestory.
     */
    private BulletChatHandler mHandler;

    /**
     * Pending three-second menu hide from delayDismiss; stopUpdateProgress disposes it together
     * with the ticker.
     */
    private Disposable mMenuDimissDispoable;

    /**
     * Count passed to clickSendFlower on each tap of the send button or the tip.
     */
    private int mDefultSendFlowerNum = 1;
    private ITvShowVideoStateLinstener mITvShowVideoStateLinstener;

    public TvShowView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout, binds the views and sets mContext, and it is the
     * one LayoutInflater calls for XML; the other two leave all of these null.
     */
    public TvShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TvShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 初始化烟花動畫
     */
    public void setOrderAnimationPlay(List<TeacherStudentFlowerItemBean> list){
        // The start point is the teacher panel's bottom-left corner in parent coordinates, so it
        // is zero until the panel has been laid out.
        int bottom = llTeacherLayout.getBottom();
        int left = llTeacherLayout.getLeft();
        orderAnimationView.setVisibility(VISIBLE);
        orderAnimationView.loadImageAndName(list);
        orderAnimationView.startAnimate(bottom, left);
    }

    /**
     * 设置老师和学生的赠送的鲜花数
     */
    public void setSendFlowerNum(TvShowStudentSendFlowerBean teacherStudentFlowerBean) {
        // Both the teacher part and the student part of the bean must be non-null.
        setTeacherAvatar(teacherStudentFlowerBean.getTeacherFlower().getHead());
        setTeacherFlowerNum(teacherStudentFlowerBean.getTeacherFlower().getFlowerString());
        setStudentTotalFlowerNum(teacherStudentFlowerBean.getStudentFlower().getFlower());
    }

    /**
     * 设置老师头像
     */
    public void setTeacherAvatar(String avatar) {
        // A null avatar loads the default image instead, a failed load falls back to the same
        // image, and the result is cropped to a circle.
        Glide.with(mContext).load(avatar == null ? R.mipmap.room_tvshow_default_avatar : avatar).error(R.mipmap.room_tvshow_default_avatar).apply(RequestOptions.circleCropTransform()).into(ivTeacherAvatar);
    }

    /**
     * 直播间老师赠送的烟花总数
     */
    public void setTeacherFlowerNum(String flowerNum) {
        tvTeacherFlowerNum.setText(flowerNum);
    }

    /**
     * 直播间学生一共赠送烟花总数
     */
    synchronized public void setStudentTotalFlowerNum(String flowerNum) {
        // A count of exactly "0" dims the count and the send button to half opacity; onViewClicked
        // also refuses to send while the text reads "0".
        if("0".equals(flowerNum)){
            tvStudentFlowerNum.setAlpha(0.5f);
            ivSendFlowerBtn.setAlpha(0.5f);
        }else{
            tvStudentFlowerNum.setAlpha(1f);
            ivSendFlowerBtn.setAlpha(1f);
        }
        tvStudentFlowerNum.setText(flowerNum);
    }

    /**
     * 设置答题进度条
     */
    public void setAnswerProgress(int progress) {
        // Zero or less hides the bar and parks it at 100, while a positive value shows it; e.g. 0
        // hides and stores 100, and 40 shows the bar at 40.
        mAnswerProgress.setVisibility(progress > 0 ? VISIBLE : GONE);
        if (mAnswerProgress.getVisibility() == GONE) {
            mAnswerProgress.setProgress(100);
        } else {
            mAnswerProgress.setProgress(progress);
        }
    }

    /**
     * 获取答题进度条
     */
    public ProgressBar getAnswerProgress() {
        return mAnswerProgress;
    }

    /**
     * 设置当前时间
     */
    public void setCurrentDuration(long currentDuration) {
        // Ignored until the prepared callback has stored a positive duration and a control is set.
        if (mVideoDuration > 0 && mPlayControl != null) {
            mPlayControl.seekTo(mTvShowPlayer, currentDuration);
        }
    }

    /**
     * 设置开始动画数据
     */
    public void setBulletChatData(List<TeacherStudentFlowerItemBean> beanList, boolean isSwitchScreen) {
        // mContext must be an Activity or this cast throws; the handler holds the activity only
        // weakly.
        if (mHandler == null) {
            mHandler = new BulletChatHandler((Activity) mContext);
        }
        index = 0;
        if (mFlowerList == null) {
            mFlowerList = new LinkedList<>();
        }
        mFlowerList.clear();
        mFlowerList.addAll(beanList);
        //少于4条时补3条空消息
        if (mFlowerList.size() > 0 && mFlowerList.size() < 4) {
            // For example, a list of 2 becomes 5 entries; the blank beans have no username, so
            // obtainTextView makes their rows invisible while they still take up a slot.
            for (int i = 1; i < 4; i++) {
                mFlowerList.add(new TeacherStudentFlowerItemBean());
            }
        }
        // Only a screen switch restarts the loop: pending 0 messages are dropped so that two loops
        // do not run together, message 0 fires at once, and the transition animators are
        // installed.
        if (isSwitchScreen) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
            setBulletChatAnimation();
        }
    }

    /**
     * 是否支持回放
     */
    public void setPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
        // The back button is only fetched when the host is TvShowPlayerActivity.
        if (mContext instanceof TvShowPlayerActivity) {
            ivBackBtn = ((TvShowPlayerActivity) mContext).getIvBackBtn();
        }
    }

    public void setVideoControl(CourseVideoPlayerControl control) {
        // Must run before startPath, because it obtains the player and registers every player and
        // seek bar listener on it.
        mPlayControl = control;
        initPlayer();
        initLinstener();
    }

    /**
     * 初始化直播播放地址
     */
    public void startPath(String videoPath) {
        // The URL is kept for seek checks and reloadDialog; the ticker and menu timer are disposed
        // before the new source is set, and the prepared callback restarts the ticker.
        mVideoUrl = videoPath;
        stopUpdateProgress();
        mPlayControl.videoSetDataSource(mTvShowPlayer, videoPath);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated with no parent, then bound and added as the only child; the bound fields point
        // into this tree.
        View view = LayoutInflater.from(context).inflate(R.layout.room_tvshow_view, null);
        bind = ButterKnife.bind(this, view);
        addView(view);
    }

    private void initView() {
        // Runs when rendering starts: replay shows the replay bar and flag and hides the teacher
        // panel, student count, send button and mPeriscopeLayout, while live does the reverse.
        mPlayBackLayout.setVisibility(isPlayBack ? View.VISIBLE : View.GONE);
        tvStudentFlowerNum.setVisibility(isPlayBack ? View.GONE : View.VISIBLE);
        ivSendFlowerBtn.setVisibility(isPlayBack ? View.GONE : View.VISIBLE);
        mPeriscopeLayout.setVisibility(isPlayBack ? View.GONE : View.VISIBLE);
        llTeacherLayout.setVisibility(isPlayBack ? View.GONE : View.VISIBLE);
        mTvPlayBackFlag.setVisibility(isPlayBack ? View.VISIBLE : View.GONE);
    }

    private void initPlayer() {
        mTvShowPlayer = FloatingPlayer.getPlayer();
        // The control attaches the player to flVideoPlayer with the cropping scale mode.
        mPlayControl.initVideoPlayer(mTvShowPlayer, flVideoPlayer, CourseVideoPlayerControl.VideoScalingMode.CROPPING);
    }

    private void initLinstener() {
        mTvShowPlayer.getKSYTextureView().setOnPreparedListener(iMediaPlayer -> {
            // The duration is stored before playback starts so that updateProgress can format the
            // total and compute percentages; with no control the ticker is not started.
            mVideoDuration = iMediaPlayer.getDuration();
            if (mPlayControl != null) {
                mPlayControl.startPlayVideo(mTvShowPlayer);
                updateProgress();
            }
            if (mITvShowVideoStateLinstener != null) {
                mITvShowVideoStateLinstener.onPrepared();
            }
        });

        mTvShowPlayer.getKSYTextureView().setOnBufferingUpdateListener((iMediaPlayer, i) -> {
            if (mITvShowVideoStateLinstener != null) {
                mITvShowVideoStateLinstener.onBufferUpdate(i);
            }
        });


        // The listener is told first, then the ticker stops and the bar and time text are set to
        // the end.
        mTvShowPlayer.getKSYTextureView().setOnCompletionListener(iMediaPlayer -> {
            if (mITvShowVideoStateLinstener != null) {
                mITvShowVideoStateLinstener.onCompletion();
            }
            playCompletion();
        });

        mTvShowPlayer.getKSYTextureView().setOnInfoListener((iMediaPlayer, infoCode, extra) -> {
            // Each info event records its code and, when the media meta parses, the DNS, connect
            // and first-data times; a null parse keeps the previous values.
            this.infoCode = infoCode;
            // 获取MediaMeta
            Bundle mMetaData = mTvShowPlayer.getKSYTextureView().getMediaMeta();
            KSYMediaMeta mediaMeta = KSYMediaMeta.parse(mMetaData);
            if (mediaMeta != null) {
                dnsTime = mediaMeta.getAnalyzeDnsTime();
                connectTime = mediaMeta.getConnectTime();
                firstDataTime = mediaMeta.getFirstDataTime();
                mediaInfo = mMetaData.toString();
            }
            Log.w("cjb", "播放器info回调：" + infoCode);
            switch (infoCode) {
                case 1:
                    errorMsg = "未指定的播放器信息";
                    break;
                // Codes 3 and 50001 both apply the replay or live layout and notify the listener;
                // in replay the menu hide is scheduled only when a listener is set.
                case 3:
                case 50001:
                    initView();
                    if (mITvShowVideoStateLinstener != null) {
                        mITvShowVideoStateLinstener.onRenderingStart();
                        if (isPlayBack)
                            delayDismiss();
                    }
                    break;
                case 700:
                    errorMsg = "视频复杂，解码器效率不足";
                    break;
                case 800:
                    errorMsg = "视频封装有误";
                    break;
                // Code 40020 offers the reconnect dialog; unlisted codes only update infoCode and
                // the timings.
                case 40020:
                    reloadDialog();
                    break;
            }
            return false;
        });

        // 出错时弹出重连对话框
        mTvShowPlayer.getKSYTextureView().setOnErrorListener((iMediaPlayer, i, i1) -> {
            // Only these three error codes open the reconnect dialog; any other error is ignored
            // here.
            switch (i) {
                case -10004:
                case -10002:
                case -1004:
                    reloadDialog();
                    break;
            }
            return false;
        });

        videoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek while moving; progress set by the ticker does not feed back
                // into a seek.
                if (fromUser) {
                    // This is the fraction of the bar: progress 25 of max 100 gives 0.25, so a
                    // duration of 200000 seeks to 50000.
                    float value = (float) seekBar.getProgress() / seekBar.getMax();
                    if (mVideoDuration > 0 && !TextUtils.isEmpty(mVideoUrl) && mPlayControl != null) {
                        long currentDuration = (long) (mVideoDuration * value);
                        tvCurrentDuration.setText(TimeUtil.format2MS(currentDuration));
                        mPlayControl.seekTo(mTvShowPlayer, currentDuration);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The ticker is stopped so that it does not pull the thumb back while the user
                // drags.
                stopUpdateProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                float value = (float) seekBar.getProgress() / seekBar.getMax();
                // On release the final position is seeked again; the ticker and the menu hide
                // timer restart only when playback is not paused.
                if (mVideoDuration > 0 && !TextUtils.isEmpty(mVideoUrl) && mPlayControl != null && tvCurrentDuration != null) {
                    long currentDuration = (long) (mVideoDuration * value);
                    tvCurrentDuration.setText(TimeUtil.format2MS(currentDuration));
                    mPlayControl.seekTo(mTvShowPlayer, currentDuration);
                }
                if (isPlaying()) {
                    updateProgress();
                    delayDismiss();
                }
            }
        });

        flVideoPlayer.setFrameLinstener(new MyFrameLayout.FrameLinstener() {
            @Override
            public void onSingleClick(View view) {
                // In replay, a single tap shows the menu for three seconds when it is hidden and
                // hides it when it is shown; live mode ignores taps.
                if (isPlayBack) {
                    if (View.GONE == mPlayBackLayout.getVisibility()) {
                        showPlayerMenu();
                        delayDismiss();
                    } else {
                        hidePlayerMenu();
                    }
                }
            }

            @Override
            public void onDoubleClick(View view) {
                // A double tap toggles play through the guarded changePlayerState and then shows
                // the menu.
                if (isPlayBack) {
                    changePlayerState(view);
                    showPlayerMenu();
                }
            }
        });
    }

    /**
     * Timings copied from the media meta on each info callback.
     */
    private int dnsTime;
    private int connectTime;
    private int firstDataTime;
    private String mediaInfo;
    /**
     * Code of the most recent info callback.
     */
    private int infoCode;
    /**
     * Text for the last recognised info code; unrecognised codes leave the previous text.
     */
    private String errorMsg;

    /**
     * 更新进度条
     */

    synchronized private void updateProgress() {
        // The total is captured once per call; each tick on the main thread reads the current
        // position and maps it to 0 to 100, rounding up, e.g. 30500 of 61000 gives 50 and 30600
        // gives 51.
        double totalDuration = mVideoDuration;
        mTotalTimeDuration = TimeUtil.format2MS((long) totalDuration);
        if (tvCurrentDuration != null && tvTotalDuration != null) {
            tvTotalDuration.setText(mTotalTimeDuration);

            // Each call replaces mDisposable, so the callers in this class stop the previous
            // ticker first, as startPath, the seek touch start and pause do.
            mDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(RxUtil.netUI())
                    .subscribe(aLong -> {
                        double currentPts = mTvShowPlayer.getKSYTextureView().getCurrentPts();
                        tvCurrentDuration.setText(TimeUtil.format2MS((long) currentPts));
                        if (videoSeekbar != null) {
                            int progress = (int) Math.ceil(currentPts / totalDuration * 100);
                            videoSeekbar.setProgress(progress);
                        }
                        // The listener gets the raw position and the formatted text; a tick is
                        // skipped when the text is empty.
                        if(mITvShowVideoStateLinstener!=null){
                            CharSequence timestampText = tvCurrentDuration.getText();
                            if(!TextUtils.isEmpty(timestampText)){
                                mITvShowVideoStateLinstener.onPlayerTime((float) currentPts,timestampText.toString());
                            }
                        }
                    });
        }
    }

    private void playCompletion() {
        // The ticker stops first so that a late tick cannot overwrite the end state set below.
        stopUpdateProgress();
        if (tvCurrentDuration != null) {
            tvCurrentDuration.setText(mTotalTimeDuration);
        }

        if (videoSeekbar != null) {
            videoSeekbar.setProgress(100);
        }
    }

    /**
     * 停止更新进度条
     */
    private void stopUpdateProgress() {
        // Stops the one-second ticker and the pending menu hide together.
        if (mDisposable != null)
            mDisposable.dispose();

        if (mMenuDimissDispoable != null)
            mMenuDimissDispoable.dispose();
    }

    /**
     * Runs the real toggle once the aspect lets the click proceed. When paused it resumes
     * playback, the ticker and the menu hide timer and shows the start icon; otherwise it pauses,
     * stops both timers and keeps the menu shown. mPlayControl is used with no null check, so
     * setVideoControl must have run first.
     */
    static final void changePlayerStateBody(TvShowView tvShowView, View view, JoinPoint joinPoint) {
        if (tvShowView.isPause) {
            tvShowView.mPlayControl.startPlayVideo(tvShowView.mTvShowPlayer);
            tvShowView.updateProgress();
            tvShowView.isPause = false;
            tvShowView.ivPlayState.setBackground(ContextCompat.getDrawable(tvShowView.mContext, R.mipmap.room_icon_player_start));
            tvShowView.delayDismiss();
        } else {
            tvShowView.mPlayControl.pauseVideo(tvShowView.mTvShowPlayer);
            tvShowView.isPause = true;
            tvShowView.ivPlayState.setBackground(ContextCompat.getDrawable(tvShowView.mContext, R.mipmap.room_learns_pause));
            tvShowView.stopUpdateProgress();
            tvShowView.showPlayerMenu();
        }
    }

    /**
     * Builds the join point and closure, then passes them with the SingleClick(500L) annotation to
     * SingleClickAspect, which decides whether changePlayerStateBody runs.
     */
    @SingleClick(500L)
    public void changePlayerState(View view) {
        try {
            // 经 SingleClickAspect 环绕执行 changePlayerStateBody
            JoinPoint joinPoint = Factory.makeJP(changePlayerStatePart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ChangePlayerStateClosure(args).linkClosureAndJoinPoint(69648);
            // The reflective lookup happens only while the cache is empty.
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = TvShowView.class.getDeclaredMethod("changePlayerState", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 获取一个子view
     */
    private TextView obtainTextView() {
        // Reuses a pooled row or builds a styled one, then fills it from mFlowerList at index; a
        // row whose bean has no username is made invisible. Any exception, such as index past the
        // end of the list, is printed and returns null, and message 0 skips a null row.
        try {
            TextView textView = mTvBulletChatPool.acquire();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (textView == null) {
                textView = new TextView(mContext);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                textView.setPadding(Dimensions.dip2px(10), Dimensions.dip2px(5), Dimensions.dip2px(10), Dimensions.dip2px(5));
                textView.setMaxLines(1);
                // The margins are set after setLayoutParams but still apply, because the view
                // holds this same params object.
                layoutParams.setMargins(0, 0, 0, Dimensions.dip2px(4));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                Drawable drawable = getResources().getDrawable(R.mipmap.room_tvshow_small_flower);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(10);
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.public_share_radius_18dp_7000));
            }
            String username = mFlowerList.get(index).getUsername();
            if (TextUtils.isEmpty(username)) {
                textView.setVisibility(INVISIBLE);
            } else {
                textView.setText(username);
            }
            return textView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 直播间的消息滚动动画
     */
    private void setBulletChatAnimation() {
        // 消息添加的动画
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(null, "alpha", 0.0f, 1f);
        // When a row starts to appear and the layout holds exactly 3 rows, message 1 fades out the
        // top row; when an appearance ends with 4 or more rows, or with an empty list, message 2
        // removes the top row.
        alphaIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mBulletChatLayout != null && mHandler != null && mBulletChatLayout.getChildCount() == 3) {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if ((mBulletChatLayout != null && mBulletChatLayout.getChildCount() >= 4) || mFlowerList.size() == 0) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mLayoutTransition.setAnimator(LayoutTransition.APPEARING, alphaIn);

        // 消息移除的动画
        ObjectAnimator propertyValuesHolder_alpha_view_five = ObjectAnimator.ofPropertyValuesHolder((Object) null, PropertyValuesHolder.ofFloat("alpha", 0.0f, 0.0f));
        propertyValuesHolder_alpha_view_five.setDuration(mLayoutTransition.getDuration(LayoutTransition.DISAPPEARING));
        mLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING, propertyValuesHolder_alpha_view_five);
        mBulletChatLayout.setLayoutTransition(mLayoutTransition);
    }

    /**
     * 直播间左下角的新手指导的显示
     */
    public void showTip() {
        // The tip views are null until the views are bound.
        if (mIvTipDesc != null && mLottieTip != null) {
            mIvTipDesc.setVisibility(View.VISIBLE);
            mLottieTip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 直播间左下角的新手指导的隐藏
     */
    public void dimissTip(boolean isAplhaGone) {
        if (mIvTipDesc != null && mLottieTip != null) {
            // A tip that is already hidden returns early, so the first-entry flag is only written
            // when the tip was showing.
            if (mIvTipDesc.getVisibility() == GONE || mLottieTip.getVisibility() == GONE) {
                return;
            }
            if (isAplhaGone) {
                Animation animation = new AlphaAnimation(1, 0); //第一个参数fromAlpha为动画开始时透明度 第二个参数toAlpha为动画结束时透明度
                animation.setDuration(1000);//动画持续的时间为1s
                mIvTipDesc.startAnimation(animation);
                mLottieTip.startAnimation(animation);
            }
            mIvTipDesc.setVisibility(View.GONE);
            mLottieTip.setVisibility(View.GONE);
            // The flag is stored after the tip is hidden, whether or not it faded.
            MMKVUtil.getInstance().putBoolean("firstEntryTvShow", true);
        }
    }


    @OnClick({R2.id.iv_play_state, R2.id.iv_send_flower_btn, R2.id.lottie_tip, 2131493157})
    public void onViewClicked(View view) {
        // The play button goes through the guarded toggle; the send button and the tip both hide
        // the tip without a fade, then, unless the student count reads "0", send flowers through
        // the host activity and add a floating heart.
        int id = view.getId();
        if (id == R.id.iv_play_state) {
            changePlayerState(view);
        } else if (id == R.id.iv_send_flower_btn || id == R.id.lottie_tip) {
            dimissTip(false);
            if ("0".equals(tvStudentFlowerNum.getText().toString())) return;
            ((TvShowPlayerActivity) mContext).clickSendFlower(mDefultSendFlowerNum);

            mPeriscopeLayout.addFavor();
        }
    }

    public FloatingPlayer getTvShowPlayer() {
        return mTvShowPlayer;
    }

    /**
     * Drives the chat rows on the looper of the thread that created it: message 0 adds the next
     * row and reposts itself every second, 1 fades out the top row, and 2 removes the top row. It
     * holds the activity only weakly but, as an inner class, reads and writes TvShowView's fields.
     */
    @SuppressLint("HandlerLeak")
    private class BulletChatHandler extends Handler {
        private final WeakReference<Activity> mWeakReference;

        private BulletChatHandler(Activity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity is gone, all pending messages are dropped and the loop ends.
            Activity tvShowFragment = mWeakReference.get();
            if (tvShowFragment == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            switch (msg.what) {
                case 0:
                    // An empty list, or an index past its end, adds no row but still advances
                    // index.
                    if (mFlowerList.size() == 0 || mFlowerList.size() <= index) {

                    } else {
                        textView = obtainTextView();
                        if (textView != null) {
                            LoggerUtil.e("msb","addView");
                            mBulletChatLayout.addView(textView);
                        }
                    }
                    // With 5 entries, ticks at index 0 to 4 add rows; the fifth tick brings index
                    // to 5, which clears the list, and from then on each tick posts message 2, so
                    // the remaining rows go one per second while the loop keeps ticking.
                    index++;
                    if (index == mFlowerList.size()) {
                        index = 0;
                        mFlowerList.clear();
                    }
                    if (mFlowerList.size() == 0) {
                        sendEmptyMessage(2);
                    }
                    sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    // The top row only fades here and stays in the layout until message 2 removes
                    // it.
                    mBulletChatLayout.getChildAt(0).animate().alpha(0.0f).setDuration(mLayoutTransition.getDuration(LayoutTransition.APPEARING)).start();
                    break;
                case 2:
                    // Removal is skipped when the layout is already empty, because message 2 can
                    // arrive after every row is gone.
                    if (mBulletChatLayout.getChildCount() > 0) {
                        mBulletChatLayout.removeViewAt(0);
                    }
                    break;
            }
        }
    }

    /**
     * 设置直播间状态的监听
     */
    public TvShowView setITvShowVideoStateLinstener(ITvShowVideoStateLinstener linstener) {
        // Returns this so that calls can be chained.
        this.mITvShowVideoStateLinstener = linstener;
        return this;
    }

    /**
     * 切换到后台的播放
     */
    public void runInBackground() {
        // Drops every queued message, then clears the oldest row; this stops the chat loop until
        // runInForeground posts message 0 again.
        if (mPlayControl != null) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessage(2);
            }
            stopUpdateProgress();
            // Marked as paused so that runInForeground restarts playback.
            isPause = true;
            mPlayControl.runInBackground(mTvShowPlayer);
        }
    }

    /**
     * 前后台切换的
     */
    public void runInForeground() {
        if (mPlayControl != null) {
            // The control resumes first; when paused, including after runInBackground, playback
            // restarts and the start icon is set. The ticker and the chat loop restart in both
            // cases.
            mPlayControl.runInForeground(mTvShowPlayer);
            if (isPause) {
                mPlayControl.startPlayVideo(mTvShowPlayer);
                isPause = false;
                ivPlayState.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.room_icon_player_start));
            }

            updateProgress();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    public void onDestory() {
        if (mPlayControl != null) {
            // Release order: the video, then the view bindings, then both timers, then the handler
            // and its queue; later chat data makes a new handler.
            mPlayControl.destoryVideo(mTvShowPlayer);
        }
        if (bind != null) {
            bind.unbind();
        }
        stopUpdateProgress();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void delayDismiss() {
        // Hides the replay menu three seconds later on the main thread; errors from the timer are
        // ignored.
        mMenuDimissDispoable = Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    hidePlayerMenu();
                }, throwable -> {

                });
    }

    private void showPlayerMenu() {
        // Menu changes need ivBackBtn, which only setPlayBack sets, and only when hosted by
        // TvShowPlayerActivity.
        if (ivBackBtn != null) {
            AnimationUtils.setVisible(ivBackBtn);
            AnimationUtils.setVisible(mPlayBackLayout);
        }
    }

    private void hidePlayerMenu() {
        if (ivBackBtn != null) {
            AnimationUtils.setGone(ivBackBtn);
            AnimationUtils.setGone(mPlayBackLayout);
        }
    }

    public boolean isPlaying() {
        // True before any pause, even when no source has been loaded.
        return !isPause;
    }

    private void reloadDialog() {
        // Offers a reconnect that reloads the stored mVideoUrl in accurate mode; mContext must be
        // an Activity.
        DialogUtil.getInstance().displayDialog(
                (Activity) mContext,
                "网络开小差啦!",
                "重新连接",
                () -> mTvShowPlayer.getKSYTextureView().reload(mVideoUrl, false, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
