/*
 * Plays a classroom TV-show video, either as a live broadcast that follows a shared clock or as a
 * replay, and adds timed tap-to-answer hot zones, flower sending and flower bullet chat on top.
 * initView reads the intent, builds the presenter and player control and requests the course
 * detail. requestTvCourseDetailInfoSuccess then picks live or replay and either starts the video
 * or shows the countdown, whose tvLiveStart callback starts it later. Once rendering begins,
 * onPlayerTime runs on each player tick and drives the hot-zone progress and answer submission.
 * Lifecycle methods pause, re-sync and release the player, the countdown view and the Rx
 * subscriptions.
 */
package com.welravel.componentclassroom.ui.activity;

import android.annotation.SuppressLint;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.constants.Constants;
import com.welravel.component.event.BearEvent;
import com.welravel.component.event.RxEvent;
import com.welravel.component.model.bean.TeacherStudentFlowerItemBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.AnimationUtils;
import com.welravel.component.util.DialogUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.TimeUtil;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.componentclassroom.impl.ITvShowVideoStateLinstener;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.model.bean.TeacherStudentFlowerLogBean;
import com.welravel.componentclassroom.model.bean.TvShowAnswerQuestionItemBean;
import com.welravel.componentclassroom.model.bean.TvShowCourseDeailBean;
import com.welravel.componentclassroom.model.bean.TvShowFlowerAnswerQuestionBean;
import com.welravel.componentclassroom.model.bean.TvShowStudentSendFlowerBean;
import com.welravel.componentclassroom.model.bean.TvShowVideoScriptBean;
import com.welravel.componentclassroom.mvp.manager.TvShowPlayerMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ITvShowPlayerPresenter;
import com.welravel.componentclassroom.presenter.TvShowPlayerPresenter;
import com.welravel.componentclassroom.presenter.UserPresenter;
import com.welravel.componentclassroom.widget.SelectImageView;
import com.welravel.componentclassroom.widget.TvShowLoadingView;
import com.welravel.componentclassroom.widget.TvShowView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/room/TVSHowPlayerActivity")
@MVP_V(key = "TvShowPlayer", packaged = "com.welravel.componentclassroom.mvp" , presenters = TvShowPlayerPresenter.class)
public class TvShowPlayerActivity extends BaseActivity implements ITvShowVideoStateLinstener, View.OnTouchListener, SelectImageView.HotspotClickResultCallBack, TvShowLoadingView.CountCallback {
    /**
     * When true, live mode is forced and the countdown is skipped. It is set from the "TVDebug"
     * extra or from the student-id check in initView.
     */
    private boolean isDebug = false ;
    /**
     * Passed to the player view and used by the network listener to pause and restart playback.
     */
    private CourseVideoPlayerControl mPlayerControl;

    @BindView(R2.id.back_btn)
    ImageButton ivBackBtn;
    @BindView(R2.id.tvshow_player_view)
    TvShowView tvshowPlayerView;
    @BindView(R2.id.select_image_view)
    SelectImageView siv;

    @BindView(R2.id.lottie_bg)
    RelativeLayout flLottieBg;
    @BindView(R2.id.lottie_animation_view)
    LottieAnimationView lottieView;

    @BindView(R2.id.loading_count_dowm)
    TvShowLoadingView mWaitView;

    @BindView(R2.id.tv_coin)
    TextView mCoin;
    @BindView(R2.id.fl_data_loading)
    RelativeLayout mLoadingView;

    @BindView(R2.id.data_loading_bg)
    ImageView mDataLoadingBg;

    private ITvShowPlayerPresenter mPresenter;
    /**
     * Script from the course detail. It supplies the video path and the time-indexed nodes that
     * the hot-zone logic looks up. It stays null until the detail request succeeds.
     */
    private TvShowVideoScriptBean mScriptBean;

    /**
     * Current playback position in whole seconds, rounded up, so 2300 ms becomes 3. Used as the
     * key for script node lookups.
     */
    private float mCurrentPlayerTime;
    /**
     * Id of the hot-zone question sent with the answer request. It is refreshed when a zone first
     * appears and on each touch.
     */
    private int mCurrentAnswerQuenstionId = 1;


    /**
     * Scheduled start of the live show, parsed from the detail response.
     */
    private long startTime;
    /**
     * Server clock from the detail response. Reconnect and restart overwrite it with the device
     * clock in milliseconds, so the live offset startTime..serviceTime is recomputed.
     */
    private long serviceTime;
    /**
     * Length of the live show. serviceTime at or past startTime + timeLength means the show is
     * over and is played as a replay.
     */
    private long timeLength;

    /**
     * Starts as true, so anything that runs before the detail response is treated as replay.
     * requestTvCourseDetailInfoSuccess sets the final value.
     */
    private boolean isPlayBack = true;

    private String mStudentId;
    private String mTeacherId;
    private String mCourseId;
    private String mFirstChapterId;

    //是否倒计时完毕
    private boolean isCountDownFinish = true;
    @Answer
    int curAnswer = NO_ANSWER;

    private static final int NO_ANSWER = 0;
    private static final int ANSWER_TRUE = 1;
    private static final int ANSWER_FALSE = 2;
    /**
     * Cursor for flower-record polling: the record id of the last item received. While it is
     * empty, the request sends "0" and the next batch is handled as the first.
     */
    private String mFlowerSendRecordLastId;
    private ParagraphListBean mParagraphListBean;
    private String mLessonType;

    /**
     * Remaining player ticks for the visible hot zone. It is loaded from the node duration when it
     * is zero and decremented once per onPlayerTime call.
     */
    private float hotDuration;

    /**
     * Timer that reveals the other hotspots after the like animation. It is disposed in onDestroy.
     */
    private Disposable mTimeDispoable;

    /**
     * Ten-second flower polling subscription. It is disposed in onDestroy.
     */
    private Disposable mDelayDispoable;
    /**
     * Entry timestamp in milliseconds. Every exit report derives time spent from it.
     */
    private long enterStartTime;

    private @interface Answer {

    }

    /**
     * MMKV key recording that the first-entry tip has already been shown and dismissed.
     */
    public static final String FIRST_ENTRY_TVSHOW = "firstEntryTvShow";

    @Override
    public int initLayoutResId() {

        return R.layout.room_activity_tvshow_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while the video is shown. The flag is added before super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    /**
     * Device time when the current hot zone first appeared. Zero means no zone is in progress. It
     * is reset after the live answer is submitted.
     */
    private long hotZoneResumeTime;
    /**
     * Device time of the last hot-zone tap, or zero when the current zone has not been tapped.
     */
    private long hotZoneClickTime;
    private Disposable mNetChangeDisposeable;
    /**
     * Count of hot-zone taps, included in the exit report.
     */
    private int userAnswerCount = 0;
    /**
     * Count of flowers the user actually sent. Fetch-only calls are excluded through
     * isFlowerFetchOnly.
     */
    private int userSendFlowerCount = 0;
    /**
     * True only when the intent extra LIVE_IS_OVER equals 1. A missing extra yields -1, which is
     * treated as not over.
     */
    private boolean isOver = true;
    private String mCourseType;

    @SuppressLint("CheckResult")
    @Override
    public void initView(Bundle savedInstanceState) {
        ActManager.Instance().pushActivity(this);
        enterStartTime = System.currentTimeMillis();
        isOver = getIntent().getIntExtra("LIVE_IS_OVER", -1) == 1;
        mLessonType = getIntent().getStringExtra("courseType");
        // Picks one of two course-type labels: "TRIAL_LIVE_TV" gets the first, and any other
        // value, including null, gets the second.
        mCourseType = "TRIAL_LIVE_TV".equals(mLessonType) ? "体验课" : "系统课";
        mCourseId = getIntent().getStringExtra("COURSE_ID");
        mStudentId = getIntent().getStringExtra("STUDENT_ID");
        mTeacherId = getIntent().getStringExtra("TEACHER_ID");
        isDebug = getIntent().getBooleanExtra("TVDebug", false);
        mPresenter = TvShowPlayerMvpManager.createTvShowPlayerPresenterDelegate(this);
        mPlayerControl = new CourseVideoPlayerControl(this);
        tvshowPlayerView.setITvShowVideoStateLinstener(this);
        tvshowPlayerView.setVideoControl(mPlayerControl);
        initLinstener();

        // Chooses whether to fetch the gold balance and whether to show the countdown view. The
        // countdown is only hidden up front for a finished show.
        if (isDebug){
            UserPresenter userPresenter = new UserPresenter();
            userPresenter.getAccountGold();
        }else {
            // These three student ids take the debug path: the gold balance is fetched and isDebug
            // is forced to true, exactly like the TVDebug extra.
            if ("457994569955676160".equals(mStudentId) || "460216914275471360".equals(mStudentId) || "468211068024655872".equals(mStudentId)) {
                UserPresenter userPresenter = new UserPresenter();
                userPresenter.getAccountGold();
                isDebug = true;
            } else if (isOver) {
                AnimationUtils.setGone(mWaitView);
            }else {
                mWaitView.setVisibility(View.VISIBLE);
                UserPresenter userPresenter = new UserPresenter();
                userPresenter.getAccountGold();
            }
        }

        // Without a network, no requests are sent. The dialog finishes the activity when it is
        // confirmed.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            DialogUtil.getInstance().displayDialog(TvShowPlayerActivity.this, "当前网络已断开", "我知道了", () -> TvShowPlayerActivity.this.finish());
            return;
        }

        //上报进入页面
        mPresenter.dataFeedBack(mLessonType, mStudentId, mCourseId, System.currentTimeMillis() / 1000, 0, isOver ? "ENTERREPLAY" : "ENTERLIVE");
        // Requests the course detail, which is handled in requestTvCourseDetailInfoSuccess, and
        // the chapter data, which arrives through getFirstChapterId and getSecondChapterBean.
        mPresenter.requestTvCourseDetailInfo(mCourseId);
        mPresenter.getCourseDetail(mCourseId, mStudentId);
    }

    /**
     * Shows the first-entry tip once. After ten seconds on the main thread the tip is dismissed
     * and the MMKV flag is stored, but only if the view still exists, so otherwise the tip shows
     * again next time.
     */
    private void loadTip() {
        boolean firstEntryTvShow = MMKVUtil.getInstance().getBoolean(FIRST_ENTRY_TVSHOW, false);
        if (!firstEntryTvShow) {
            if (tvshowPlayerView != null) {
                tvshowPlayerView.showTip();
            }
            Observable.timer(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe((aLong) -> {
                if (tvshowPlayerView != null) {
                    tvshowPlayerView.dimissTip(true);
                    MMKVUtil.getInstance().putBoolean(FIRST_ENTRY_TVSHOW, true);
                }
            });
        }
    }


    public ImageButton getIvBackBtn() {
        return ivBackBtn;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initLinstener() {
        // The select view both reports tap results to this activity and forwards raw touches to
        // onTouch. The countdown view reports through tvLiveLoading and tvLiveStart.
        siv.setHotspotClickResultCallBack(this);
        siv.setOnTouchListener(this);
        mWaitView.setCountCallback(this);
    }

    @Override
    public void initEvent() {
        // Listens on the RxBus network-connected channel on the main thread. The subscription is
        // unregistered in onDestroy.
        mNetChangeDisposeable = RxBus.getDefault().register(Constants.NETCONNECTED, Boolean.class, AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isConnect) {
                // On reconnect, live re-seeks to the offset computed from the device time. Replay
                // restores the position saved under the course id, where 0 means nothing was
                // stored.
                if (isConnect) {
                    LoggerUtil.e("msb", "===重新连接网络");
                    //重新连接后恢复播放状态
                    if (!isPlayBack) {
                        serviceTime = System.currentTimeMillis();
                        readLastPlayTime();
                    } else {
                        long time = MMKVUtil.getInstance().getLong(mCourseId);
                        if (time != 0) {
                            tvshowPlayerView.setCurrentDuration(time);
                        }
                    }
                    mPlayerControl.startPlayVideo(tvshowPlayerView.getTvShowPlayer());
                } else {
                    //保存当前播放进度
                    mPlayerControl.pauseVideo(tvshowPlayerView.getTvShowPlayer());
                    if (isPlayBack) {
                        long tCurrentPosition = tvshowPlayerView.getTvShowPlayer().getKSYTextureView().getCurrentPts();
                        MMKVUtil.getInstance().putLong(mCourseId, tCurrentPosition);
                    }
                    //显示弹框
                    DialogUtil.getInstance().displayDialog(TvShowPlayerActivity.this, "当前网络已断开");
                }
            }
        });
    }


    /**
     * Polls the flower records immediately and then every 10000 ms on an io thread. Each call
     * passes the cursor so that only newer records are asked for.
     */
    private void requestSendFlowerLogRecord() {
        //不断轮询调用花朵接口
        mDelayDispoable = Observable.interval(0, 10000, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(aLong -> {
                    if (mPresenter != null) {
                        mPresenter.sendFlowerRecord(mCourseId, TextUtils.isEmpty(mFlowerSendRecordLastId) ? "0" : mFlowerSendRecordLastId, mStudentId, mTeacherId);
                    }
                });
    }


    private boolean isFlowerFetchOnly = false;

    /**
     * Sends the given number of flowers. A count of 0 only fetches the current totals, and the
     * flag keeps that response from counting as a user send.
     */
    public void clickSendFlower(int flower) {
        if (mPresenter != null) {
            if (flower == 0) {
                isFlowerFetchOnly = true;
            }
            mPresenter.clickSendFlower(mCourseId, flower + "", mStudentId, mTeacherId);
        }
    }


    /**
     * Called by the countdown view while it is counting down. The flag lets onStart resume the
     * countdown after the app returns.
     */
    @Override
    public void tvLiveLoading() {
        isCountDownFinish = false;
    }

    /**
     * Called when the countdown finishes, and starts the video.
     */
    @Override
    public void tvLiveStart() {
        isCountDownFinish = true;
        countDownVideoPlay();
    }

    /**
     * On first frame, replay just hides the loading overlay. Live seeks to the clock offset,
     * fetches the flower totals, starts the ten-second polling and shows the first-entry tip.
     */
    @Override
    public void onRenderingStart() {
        if (isPlayBack) {
            AnimationUtils.setGone(mLoadingView);
        } else {
            readLastPlayTime();
            clickSendFlower(0);
            //开始倒计时请求一次花朵数,花朵接口每隔10s请求
            requestSendFlowerLogRecord();
            loadTip();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCompletion() {
        // Time spent is measured from entry, not from playback start. For example, 90000 ms is 90
        // seconds, and 1.5 minutes is formatted as "1.50".
        long nowTime = System.currentTimeMillis();
        long time = nowTime - enterStartTime;
        // Marks the first chapter complete, then reports a QUITREPLAY or QUITLIVE event with the
        // answer and flower counts.
        mPresenter.completedChapter(mStudentId, mCourseId, mFirstChapterId);
        mPresenter.dataFeedBack(mLessonType, mStudentId, mCourseId, System.currentTimeMillis() / 1000, (long) Math.ceil(time / 1000), isPlayBack ? "QUITREPLAY" : "QUITLIVE");
        SensorsDataEvent.interactiveAnswer(mCourseId, userAnswerCount, mCourseType, isPlayBack ? "回放" : "直播", courseName, courseTerm, courseLevel, courseSup);
        SensorsDataEvent.leaveTvLive(userSendFlowerCount, mCourseId, new DecimalFormat("#.00").format(time / 1000f / 60), TimeUtil.getNowFormat(nowTime), mCourseType, isPlayBack ? "回放" : "直播", courseName, courseTerm, courseLevel, courseSup);
        // Live continues to the ranking screen with the second chapter data. Replay drops the
        // saved position so the next replay starts from the beginning.
        if (!isPlayBack) {
            startActivity(TvShowRankingActivtiy.buildIntent(this, mCourseId, mStudentId, mTeacherId, mParagraphListBean));
        } else {
            //若最后一个播放完成存的进度，则移除
            MMKVUtil.getInstance().removeKey(mCourseId);
        }
        finish();
    }

    @Override
    public void onPlayerTime(float nowplayerTime, String title) {
        // The player reports milliseconds, and the division is in float before rounding up, so
        // 1001 ms maps to second 2.
        mCurrentPlayerTime = (float) Math.ceil(nowplayerTime / 1000);
        LoggerUtil.e("msb", "===当前播放到第 " + mCurrentPlayerTime + " 秒");
        //在热区出现的位置获取当前热区的持续时长进行动画更新
        TvShowVideoScriptBean.NodesBean hotsopt = mScriptBean.getNode(mCurrentPlayerTime);
        if (hotsopt != null) {
            if ("hotzone".equals(hotsopt.getType())) {
                LoggerUtil.e("msb", "热区出现了");
                //热区开始时间
                if (hotZoneResumeTime == 0) {
                    hotZoneResumeTime = System.currentTimeMillis();
                    hotZoneClickTime = 0;
                    mCurrentAnswerQuenstionId = hotsopt.get_id();
                }
                // With duration 3 the ticks run hotDuration 3 to 2, then 1, then 0. On the third
                // tick answerProgress sees zero or less and submits.
                if (hotDuration == 0) {
                    hotDuration = hotsopt.getDuration();
                }
                hotDuration--;
                answerProgress(hotsopt.getDuration());
                siv.show();
            }else {
                siv.dimiss();
                siv.setViewGone();
            }
        } else {
            // Clearing the countdown lets the next zone reload its duration. The tap view is
            // enabled again because a correct tap disabled it.
            hotDuration = 0;
            //当没有热区的时候让热区回复初始化状态
            if (tvshowPlayerView.getAnswerProgress().getVisibility() == View.VISIBLE) {
                tvshowPlayerView.getAnswerProgress().setVisibility(View.GONE);
            }
            if (!siv.isEnabled()) {
                siv.setEnabled(true);
            }
            //答题后进度条继续播放动画，但是热区应该消失，此时需要判断播放器的时间然后动态控制热区显隐
            siv.dimiss();
            siv.setViewGone();
        }
    }

    @MVP_Itr
    public void getSecondChapterBean(ParagraphListBean paragraphListBean) {
        mParagraphListBean = paragraphListBean;
    }

    @MVP_Itr
    public void getFirstChapterId(String chapterId) {
        mFirstChapterId = chapterId;
    }

    private String courseName = "";
    private String courseLevel = "";
    private String courseSup = "";
    private String courseTerm = "";

    @MVP_Itr
    public void requestTvCourseDetailInfoSuccess(TvShowCourseDeailBean tvShowCourseDeailBean) {
        startTime = Long.parseLong(tvShowCourseDeailBean.getStartDate());
        serviceTime = Long.parseLong(tvShowCourseDeailBean.getServiceTime());
        timeLength = tvShowCourseDeailBean.getTimeLeath();
        courseName = tvShowCourseDeailBean.getTitle();
        courseLevel =  tvShowCourseDeailBean.getLevelNo();
        courseSup =  tvShowCourseDeailBean.getStageNo();
        courseTerm =  tvShowCourseDeailBean.getCoursewareNo();
        SensorsDataEvent.enterTvLive(TimeUtil.getNowFormat(enterStartTime), mCourseId, mCourseType, isOver ? "回放" : "直播", courseName, courseTerm, courseLevel, courseSup);
        // Debug always plays live. A finished show always plays as replay. Otherwise replay starts
        // only once the show's length has fully passed.
        if (!isDebug) {
            if (!isOver) {
                if (serviceTime >= startTime) {
                    isPlayBack = serviceTime >= startTime + timeLength;
                } else {
                    isPlayBack = false;
                }
            }else {
                isPlayBack = isOver;
            }
        } else {
            isPlayBack = false;
        }
        tvshowPlayerView.setPlayBack(isPlayBack);
        // The script and teacher id must be set before countDownVideoPlay, which reads the video
        // path from the script.
        mScriptBean = tvShowCourseDeailBean.getCoursewareJson();
        mTeacherId = tvShowCourseDeailBean.getTeacherId();
        if (!isPlayBack) {
            //播放直播视频
            AnimationUtils.setGone(mLoadingView);
            if (!isDebug) {
                // A show already under way starts at once and is seeked in onRenderingStart.
                // Before the start time, the countdown view takes over and later calls
                // tvLiveStart.
                if (serviceTime > startTime) {
                    AnimationUtils.setGone(mWaitView);
                    countDownVideoPlay();
                } else {
                    mWaitView.setVisibility(View.VISIBLE);
                    //显示倒计时画面
                    mWaitView.showLoading(tvShowCourseDeailBean.getBackgroundImage(), serviceTime, startTime, tvShowCourseDeailBean.getBackgroundMusic());
                }
            } else {
                AnimationUtils.setGone(mWaitView);
                countDownVideoPlay();
            }
        } else {
            // Replay shows the course background behind the loading overlay, falling back to the
            // bundled loading image if the load fails.
            Glide.with(this)
                    .load(tvShowCourseDeailBean.getBackgroundImage())
                    .error(R.mipmap.room_bg_tvshow_loading)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mDataLoadingBg);
            AnimationUtils.setGone(mWaitView);
            countDownVideoPlay();
        }
    }


    @MVP_Itr
    public void requestTvCourseDetailInfoFaild(String errorMessage) {
        // Shows the server message, or a default text when it is empty, and closes the screen on
        // confirm.
        DialogUtil.getInstance().displayDialog(TvShowPlayerActivity.this, TextUtils.isEmpty(errorMessage) ? "获取视频信息错误" : errorMessage, null, () -> finish());
    }


    @MVP_Itr
    public void clickSendFlowerSuccess(TvShowStudentSendFlowerBean tvShowStudentSendFlowerBean) {
        if (tvshowPlayerView != null && tvShowStudentSendFlowerBean != null) {
            if (isFlowerFetchOnly) {
                isFlowerFetchOnly = false;
            } else {
                userSendFlowerCount++;
            }
            if (tvShowStudentSendFlowerBean.getStudentFlower() != null && tvShowStudentSendFlowerBean.getTeacherFlower() != null) {
                LoggerUtil.e("msb", "送花成功后，当前用户的花朵数量：" + tvShowStudentSendFlowerBean.getStudentFlower().getFlower());
                tvshowPlayerView.setSendFlowerNum(tvShowStudentSendFlowerBean);
            }
        }
    }

    @MVP_Itr
    public void clickSendFlowerFaild(String message) {
        // Clears the fetch-only flag so that a later real send is counted.
        isFlowerFetchOnly = false;
    }

    @MVP_Itr
    public void requestSendFlowerRecordSuccess(TeacherStudentFlowerLogBean t) {
        if (tvshowPlayerView != null && t != null) {
            List<TeacherStudentFlowerItemBean> teacherStudentFlowerItemBeans = t.getStudentFlowerItemList();
            LoggerUtil.e("msb", "当前花朵弹幕数量：" + teacherStudentFlowerItemBeans.size());
            tvshowPlayerView.setTeacherFlowerNum(t.getTeacherFlower().getFlowerString());
            tvshowPlayerView.setBulletChatData(teacherStudentFlowerItemBeans, TextUtils.isEmpty(mFlowerSendRecordLastId));
            if (teacherStudentFlowerItemBeans.size() > 0) {
                mFlowerSendRecordLastId = teacherStudentFlowerItemBeans.get(teacherStudentFlowerItemBeans.size() - 1).getRecordId();
            }
        }
    }

    @MVP_Itr
    public void answerQuestionSuccess(TvShowFlowerAnswerQuestionBean tvShowFlowerAnswerQuestionBean) {
        if (tvShowFlowerAnswerQuestionBean != null) {
            curAnswer = NO_ANSWER;
            TvShowAnswerQuestionItemBean tvShowAnswerQuestionItemBean = tvShowFlowerAnswerQuestionBean.getStudentFlower();
            if (tvShowAnswerQuestionItemBean != null) {
                LoggerUtil.e("msb", "答题成功后，用户得到的花朵数量：" + tvShowAnswerQuestionItemBean.getTotalFlowerCount());
                //更新用户的花朵总数量
                tvshowPlayerView.setStudentTotalFlowerNum(tvShowAnswerQuestionItemBean.getTotalFlowerCount());
            }
            List<TeacherStudentFlowerItemBean> teacherStudentFlowerItemBeans = tvShowFlowerAnswerQuestionBean.getStudentFlowerItemList();
            if (teacherStudentFlowerItemBeans != null && teacherStudentFlowerItemBeans.size() > 0) {
                tvshowPlayerView.setOrderAnimationPlay(teacherStudentFlowerItemBeans);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (siv != null && mScriptBean != null ) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                TvShowVideoScriptBean.NodesBean hotsopt = mScriptBean.getNode(mCurrentPlayerTime);
                if (hotsopt != null) {
                    mCurrentAnswerQuenstionId = hotsopt.get_id();
                    siv.clickImage(mScriptBean, event.getX(), event.getY(), hotsopt.getZones());
                } else {
                    siv.setViewGone();
                }
            }
        }

        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void hotspotClickResult(boolean isTrue) {
        userAnswerCount++;
        hotZoneClickTime = System.currentTimeMillis();
        LoggerUtil.e("msb", "===答题热区点击isTrue：" + isTrue);
        curAnswer = isTrue ? ANSWER_TRUE : ANSWER_FALSE;
        // A correct tap disables further taps and plays the like animation after one second. It is
        // the replay animation or the three-star one for live. A wrong tap keeps the view enabled.
        if (isTrue) {
            siv.setEnabled(false);
            //播放点赞动画 无论正确错误都需要去请求答题接口
            Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe((aLong -> playLikeLottieAnimator(isPlayBack ? R.raw.course_like : R.raw.three_star)));
            siv.setEnabled(false);
        } else {
            siv.setEnabled(true);
        }
        SensorsDataEvent.interactiveAnswerCorrect(curAnswer==NO_ANSWER?"未知":curAnswer==ANSWER_TRUE?"正确":"错误", mCourseId,mCurrentAnswerQuenstionId , mCourseType, isPlayBack ? "回放" : "直播");
    }

    /**
     * In live mode, a correct answer adds 3 to the stored "bearbi" balance. The new value is
     * shown, saved to MMKV and posted on RxBus. Replay hides the coin text.
     */
    private void playLikeLottieAnimator(int resId) {
        if (flLottieBg != null) {
            flLottieBg.setVisibility(View.VISIBLE);
            if (!isPlayBack) {
                int bearbi = MMKVUtil.getInstance().getInt("bearbi");
                mCoin.setVisibility(View.VISIBLE);
                mCoin.setText(String.valueOf(bearbi + 3));
                BearEvent bearEvent = new BearEvent();
                bearEvent.setBalance(bearbi + 3);
                MMKVUtil.getInstance().putInt("bearbi", bearbi + 3);
                RxBus.getDefault().post(RxEvent.BEARBICHANGEEVENT, bearEvent);
            } else {
                mCoin.setVisibility(View.GONE);
            }
        }
        // If the animation call throws, the end handler still runs so the overlay is hidden.
        try {
            LottieAnimatorUtil.showLottieByRaw(lottieView, resId, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {

                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    onLottieAnimationEnd();
                }
            });
        } catch (Exception e) {
            onLottieAnimationEnd();
        }

    }


    /**
     * Hides the overlay and coin. After 500 ms the other hotspots are shown, or on error the tap
     * view is hidden.
     */
    private void onLottieAnimationEnd() {
        if (flLottieBg != null) {
            flLottieBg.setVisibility(View.GONE);
            mCoin.setVisibility(View.GONE);
            //动画播放完毕后显示其他热区
            mTimeDispoable = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe((aLong) -> {
                        if (siv != null) {
                            siv.setShowOtherHotspot();
                        }
                    }, throwable -> {
                        if (siv != null) {
                            siv.dimiss();
                            siv.setViewGone();
                        }
                    });
        }
    }

    @Override
    public void onBufferUpdate(int percent) {

    }

    @Override
    public void onPrepared() {

    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked(View view) {
        // The click binding is only for the back button. The id check routes it through the same
        // exit path as the system back key.
        if (view.getId() == R.id.back_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Elapsed time since entry feeds every quit report below.
        long time = System.currentTimeMillis();
        long a = time - enterStartTime;
        // Live playback asks for confirmation while the video is playing. Otherwise the quit is
        // reported and the screen closes at once.
        if (!isPlayBack) {
            if (tvshowPlayerView != null && tvshowPlayerView.getTvShowPlayer().getKSYTextureView().isPlaying()){
                showLeaveDialog(a, time);
            }else {
                mPresenter.dataFeedBack(mLessonType, mStudentId, mCourseId, System.currentTimeMillis() / 1000, (long) Math.ceil(a / 1000), "QUITLIVE");
                SensorsDataEvent.interactiveAnswer(mCourseId, userAnswerCount, mCourseType, "直播", courseName, courseTerm, courseLevel, courseSup);
                SensorsDataEvent.leaveTvLive(userSendFlowerCount, mCourseId,String.format("%.2f", a / 1000f / 60), TimeUtil.getNowFormat(time), mCourseType, "直播", courseName, courseTerm, courseLevel, courseSup);
                finish();
            }
        } else {
            mPresenter.dataFeedBack(mLessonType, mStudentId, mCourseId, System.currentTimeMillis() / 1000, (long) Math.ceil(a / 1000), "QUITREPLAY");
            SensorsDataEvent.interactiveAnswer(mCourseId, userAnswerCount, mCourseType, "回放", courseName, courseTerm, courseLevel, courseSup);
            SensorsDataEvent.leaveTvLive(userSendFlowerCount, mCourseId,String.format("%.2f", a / 1000f / 60), TimeUtil.getNowFormat(time), mCourseType, "回放", courseName, courseTerm, courseLevel, courseSup);
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mWaitView != null) {
            mWaitView.onPause();
        }
    }

    @Override
    protected void onStop() {
        // Sends the player to the background. onRestart brings it back.
        super.onStop();
        if (mWaitView != null) {
            mWaitView.onStop();
        }
        //暂停播放
        if (tvshowPlayerView != null) {
            tvshowPlayerView.runInBackground();
        }

    }


    @Override
    protected void onStart() {
        super.onStart();


        // Resumes the countdown only for a live show whose countdown has not finished.
        if (mWaitView != null && !isPlayBack && !isCountDownFinish) {
            mWaitView.onRestart();
        }
    }

    @Override
    protected void onRestart() {
        // Brings the player to the foreground. Live then re-seeks to the device-clock offset, so
        // the time spent away is skipped rather than resumed.
        super.onRestart();
        //恢复播放
        if (tvshowPlayerView != null) {
            tvshowPlayerView.runInForeground();
            if (!isPlayBack) {
                serviceTime = System.currentTimeMillis();
                readLastPlayTime();
            }
        }
    }

    @Override
    protected void onDestroy() {
        //释放播放器
        if (tvshowPlayerView != null) {
            tvshowPlayerView.onDestory();
        }
        if (mWaitView != null) {
            mWaitView.onDestory();
        }
        if (mDelayDispoable != null && !mDelayDispoable.isDisposed()) {
            mDelayDispoable.dispose();
        }
        if (mTimeDispoable != null && !mTimeDispoable.isDisposed()) {
            mTimeDispoable.dispose();
        }
        RxBus.getDefault().unregister(mNetChangeDisposeable);
        super.onDestroy();

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @SuppressLint("NewApi")
    public void showLeaveDialog(long a, long time) {
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
        builder.setTitle(getString(R.string.room_dialog_title))
                .setDescription(getString(R.string.room_tv_logout_desc))
                .setLeftText(getString(R.string.room_cancel))
                .setLeftTextColor(R.color.public_c_ff3225)
                .setRightText(getString(R.string.room_leave))
                .setRightTextColor(R.color.color666666)
                .setRightClickListener((v) -> {
                    mPresenter.dataFeedBack(mLessonType, mStudentId, mCourseId, System.currentTimeMillis() / 1000, (long) Math.ceil(a / 1000), "QUITLIVE");
                    SensorsDataEvent.interactiveAnswer(mCourseId, userAnswerCount, mCourseType, "直播",courseName, courseTerm, courseLevel, courseSup);
                    SensorsDataEvent.leaveTvLive(userSendFlowerCount, mCourseId,new DecimalFormat("#.00").format(a / 1000f / 60), TimeUtil.getNowFormat(time), mCourseType, "直播", courseName, courseTerm, courseLevel, courseSup);
                    finish();
                });
        builder.build()
                .showDialog();
    }

    @SuppressLint("CheckResult")
    private void answerProgress(float duration) {
        LoggerUtil.e("msb", "====answerProgress:"+duration);
        if (duration == 0) {
            return;
        }
        int progress =  (int) (100 / duration);
        progress = tvshowPlayerView.getAnswerProgress().getProgress() - progress;
        // When the zone's ticks run out, the bar drops to zero. Live hides the zone and submits
        // the answer with the response time, and replay submits nothing.
        if (hotDuration <= 0) {
            progress = 0;
            //隐藏热区
            if (!isPlayBack) {
                //当热区消失后直接发请求答题
                siv.dimiss();
                siv.setViewGone();
                // The response time is the gap between the hot-zone click and when this zone
                // appeared, or the zone's full time when nothing was tapped.
                long responseDuration = hotZoneClickTime == 0 ? System.currentTimeMillis() - hotZoneResumeTime : Math.abs(hotZoneClickTime - hotZoneResumeTime);
                LoggerUtil.e("msb", "====提交答题:"+curAnswer + " mCurrentAnswerQuenstionId=" + mCurrentAnswerQuenstionId);
                mPresenter.answerQuestion(curAnswer, mCourseId, mCurrentAnswerQuenstionId, mStudentId, mTeacherId, responseDuration);
                // Clearing the start time lets the next zone record its own appearance time.
                hotZoneResumeTime = 0;
            }
        }
        tvshowPlayerView.setAnswerProgress(progress);
    }


    /**
     * Live position is serviceTime minus startTime, in the units of those fields. For example,
     * starting at 1000 with a clock of 1300 seeks to 300.
     */
    private void readLastPlayTime() {
        //计算出当前直播视频的播放位置时间
        long duration = serviceTime - startTime;
        tvshowPlayerView.setCurrentDuration(duration);

    }

    /**
     * Starts the script's video when a path entry exists. It needs mScriptBean, which is set by
     * the detail response.
     */
    private void countDownVideoPlay() {
        if (tvshowPlayerView != null) {
            TvShowVideoScriptBean.VideoBean videoBean = mScriptBean.getVideo();
            if (videoBean != null) {
                tvshowPlayerView.startPath(videoBean.getPath());
            }
        }
    }

}
