/*
 * Runs one lesson of a scripted course. The step list comes from the intent or is parsed from
 * content.json in the lesson folder, and mPlayJsonIndex walks it: chainByIndex reads each step and
 * sends it to a scale branch, to a scene branch (video, retry dialog, choice, hotspot, puzzle,
 * feedback dialogs), or past it. Player, question and dialog callbacks then move the index in the
 * direction held by mClassSkipType, sometimes after a reward animation, while mPlayerNum counts
 * streams still playing so a step ends only when all have finished. classStartRotatePage and
 * classEndRotatePage handle paragraph boundaries with the start and end pages. Setup runs
 * initView, getPreviousPageData, initData and startChain1 in order, and onDestroy saves position,
 * tag and paragraph index in MMKV under the course id for startChain1 to resume from.
 */
package com.welravel.componentclassroom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.component.constants.Constants;
import com.welravel.component.event.RxEvent;
import com.welravel.component.rx.RxBus;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.CommonUtil;
import com.welravel.component.util.CoursePlayerUtil;
import com.welravel.component.util.DateUtil;
import com.welravel.component.util.DiskLogUtils;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.control.CourseAnimatorControl;
import com.welravel.componentclassroom.control.CourseCommandControl;
import com.welravel.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.componentclassroom.enums.CourseSkipType;
import com.welravel.componentclassroom.impl.IClassEndListener;
import com.welravel.componentclassroom.impl.ICommandListener;
import com.welravel.componentclassroom.impl.ICourseChooseListener;
import com.welravel.componentclassroom.impl.ICourserSurveyListener;
import com.welravel.componentclassroom.impl.IVideoListener;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.CoursePlayCountBean;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.CourseRoomProgressBean;
import com.welravel.componentclassroom.model.bean.LearnedParagraphBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.mvp.manager.CoursePlayerMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.welravel.componentclassroom.presenter.CoursePlayerPresenter;
import com.welravel.componentclassroom.presenter.UserPresenter;
import com.welravel.componentclassroom.util.AnimationUtils;
import com.welravel.componentclassroom.util.RoomRouterUtil;
import com.welravel.componentclassroom.widget.BaseView;
import com.welravel.componentclassroom.widget.ChoiceQuestionLayout;
import com.welravel.componentclassroom.widget.CourseHotspotView;
import com.welravel.componentclassroom.widget.CourseLikeOrNotDialog;
import com.welravel.componentclassroom.widget.CourseLikeWhatDialog;
import com.welravel.componentclassroom.widget.CoursePlayerEndView;
import com.welravel.componentclassroom.widget.CoursePlayerStartView;
import com.welravel.componentclassroom.widget.CourseRetryDialog;
import com.welravel.componentclassroom.widget.CourseVideoView;
import com.welravel.componentclassroom.widget.puzzle.CoursePuzzleView;
import com.welravel.writing.R;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

@MVP_V(key = "CoursePlayer",
        packaged = "com.welravel.componentclassroom.mvp",
        presenters = {CoursePlayerPresenter.class})
public class CoursePlayerActivity extends BaseCoursePlayerActivity implements MediaPlayerManager.OnPlayListener, IClassEndListener, CourseRetryDialog.OnDialogListener, ICourserSurveyListener, IVideoListener, ICommandListener, ICourseChooseListener {

    // Star count sent with every postStar call for a rated step.
    private static final int STARTNUM = 3;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.fl_lottie_bg)
    FrameLayout flLottieBg;

    @BindView(R.id.room_client_player_view)
    CourseVideoView playerView;

    @BindView(R.id.room_client_viewClassEnd)
    CoursePlayerEndView viewClassEnd;

    @BindView(R.id.room_client_rl_classend_goon)
    RelativeLayout rlClassendGoon;

    @BindView(R.id.room_client_cpsv)
    CoursePlayerStartView viewClassStart;

    @BindView(R.id.room_client_lav)
    LottieAnimationView mLottieAnimationView;

    // courseType is rewritten in place by parseCourseType; studentId falls back to the logged-in
    // user when the intent has none.
    private String courseType, lessonType, classFileSavePath, courseId, studentId;

    private boolean isNo_rating;
    private boolean mLearned;//是否已学习
    private boolean mIsRetry;
    // mPlayerNum counts audio/video streams still playing for the current step; mLottieNum flags
    // that a reward animation must follow them; retry_count and mRetryedNum bound how often the
    // retry dialog is shown; mZoomInIndex and mZoomOutIndex record the last steps where the audio
    // view was enlarged or shrunk.
    private int mZoomInIndex, mZoomOutIndex, mPlayJsonIndex = 0, mPlayerNum, mLottieNum, mZoomOutIndexByJson, retry_count = -1, mRetryedNum;
    // mScene, mAudioUrl, mVideoUrl and tag mirror the current step; mCurrentTag is the last
    // non-retry tag and is what onDestroy saves; mLastTag holds a restored tag until the first
    // start page consumes it.
    private String mScene, mAudioUrl, mVideoUrl, tag, mCurrentTag, mLastTag;
    // Question view currently placed in flContainer; onLottieAnimationEnd removes it and clears
    // the reference.
    private BaseView<CoursePlayStepBean.StepsBean> mContainerView;

    //课程资源文件存放地址
    private String mCourseResourceFilePath;
    //当前播放的数据
    private CoursePlayStepBean.StepsBean mCurrentScriptsBean;
    private CoursePlayStepBean mClassPlayStepBean;
    private CourseDetailBean mCourseDetailBean;
    //课程播放步骤
    private List<CoursePlayStepBean.StepsBean> mClassScriptsList;
    //课程播放段落集合
    private List<ParagraphListBean> mParagraphListList;
    //已学习的课程列表
    private List<LearnedParagraphBean> mLearnedParagraphList;
    //动画管理
    private CourseAnimatorControl mAnimatorControl;
    //课程话题命令管理
    private CourseCommandControl mCommandControl;
    //课程每一步骤播放
    private MediaPlayerManager mPlayerManager;
    //金币
    private int mBalance;
    //当前播放章节Id ，上一次播放章节Id
    private String mCurrentChapterId, transitionImage, mLastChapterId = "mLastChapterId", mIsFirstStudy, mRetryPath, mCurrentChapterName;
    //当前章节index，每点击下一章，加1，记录段落id
    private int maxParagraphIndex, mCurrentPosition, mParagraphIndex, mLastParagraphIndex = 1;

    private String mParagraphStartValue, mParagraphEndValue;
    private ICoursePlayerPresenter mPresenter;
    private UserPresenter mUserPresenter;
    //当前点击赋值不同段落对象
    private ParagraphListBean mCurrentParagraphListBean;

    // Tells onPlayCompleted and onPlayError which MediaPlayerManager sound finished; only
    // STARTSOUND triggers any action there.
    private MediaPlayType mediaPlayType;

    // Direction of the next step move; setParagraphIndex and classEndRotatePage put it back to
    // DEFAUL after each use.
    private CourseSkipType mClassSkipType;
    private Disposable mNetChangeDisposable;
    private CourseVideoPlayerControl mPlayControl;
    // Set when the end page is reached on the last step; it stops onDestroy from saving progress
    // and makes nextChapter open the camera page.
    private boolean mClassFinish;

    //重试弹框
    private CourseRetryDialog mRetryDialog;
    //存放图片资源文件
    private static final String IMAGE_PATH = "images/";

    private long startTime;

    // Paragraph positions whose start page has already been shown, so coming back to the first
    // step of that paragraph (replay, sound error) does not show it again.
    private HashMap<Integer, Boolean> mStartPageMap = new HashMap<>();

    // Each feedback dialog appears at most once per activity; the flag is cleared when it is
    // shown.
    private boolean mShowLikeOrNot, mShowLikeWhat;

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_classplayer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Keeps the display on for the whole lesson, since most steps run without touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mPresenter = CoursePlayerMvpManager.createCoursePlayerPresenterDelegate(this);
        mUserPresenter = new UserPresenter();
        mPlayControl = new CourseVideoPlayerControl(mContext);
        mAnimatorControl = new CourseAnimatorControl(mContext);
        mCommandControl = new CourseCommandControl(this);
        // Seconds since epoch; onDestroy subtracts it to report the watch time.
        startTime = System.currentTimeMillis() / 1000;
        getPreviousPageData();
    }

    // Reads the launch extras, fills the paragraph fields from the course detail and configures
    // the player view before initData starts playback.
    private void getPreviousPageData() {
        //目录索引
        mCurrentPosition = getIntent().getIntExtra("check_index", -1);
        //课程id
        courseId = getIntent().getStringExtra("courseId");
        //视频文件夹路径
        classFileSavePath = getIntent().getStringExtra("path");
        //学生ID
        studentId = getIntent().getStringExtra("studentId");
        if (TextUtils.isEmpty(studentId)) {
            studentId = UserManager.getInstance().getUserEntity().getId();
        }
        //课程类型
        courseType = getIntent().getStringExtra("courseType");
        //课程阶段
        lessonType = getIntent().getStringExtra("lessonType");
        //播放步骤数据
        mClassPlayStepBean = (CoursePlayStepBean) getIntent().getSerializableExtra("url");
        //课程详情数据
        mCourseDetailBean = (CourseDetailBean) getIntent().getSerializableExtra("data");
        if (mCourseDetailBean != null) {
            mParagraphListList = mCourseDetailBean.getParagraphList();
            mLearnedParagraphList = mCourseDetailBean.getLearnedParagraphList();
            mLearned = mCourseDetailBean.getLearned();
            mShowLikeOrNot = mCourseDetailBean.getFeedback();
            mShowLikeWhat = mCourseDetailBean.getSuggest();
            mPresenter.setIsLearnd(mLearned);
            // The start tag of the chosen paragraph becomes the entry point when no saved progress
            // matches.
            if (mParagraphListList != null && mParagraphListList.get(mCurrentPosition) != null) {
                mParagraphStartValue = mParagraphListList.get(mCurrentPosition).getParagraphStartValue();
            }
        }

        // The gold view and video control are only set up when course detail data arrived.
        if (playerView != null && mCourseDetailBean != null) {
            playerView.setRightGoldViewBg(0);
            playerView.SetVideoControl(mPlayControl, mCourseDetailBean.getAdaptation(), courseId);
            playerView.setOnVideoListener(this);
        }
        initData();
    }

    // Points CoursePlayerUtil and the player view at the lesson folder, requests the coin balance
    // and starts the step chain with the default forward direction.
    private void initData() {
        mCourseResourceFilePath = FileUtil.getCourseResourcePath(mContext);
        CoursePlayerUtil.setPath(classFileSavePath);
        CoursePlayerUtil.setCourseId(courseId);
        playerView.setPath(classFileSavePath);
        // Balance arrives asynchronously; it seeds mBalance, to which star animations later add
        // coins.
        mUserPresenter.setOnUserPresenterListener(balance -> {
            mBalance = balance;
            playerView.setBalance(balance);
        });
        mUserPresenter.getAccountGold();
        mClassSkipType = CourseSkipType.DEFAUL;
        startChain1();

        viewClassEnd.setClassEndListener(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Forwards connectivity changes to the end page and warns about lost network only for a
        // course not yet learned; the subscription is disposed in onDestroy.
        mNetChangeDisposable = RxBus.getDefault().register(Constants.NETCONNECTED, Boolean.class).subscribe(b -> {
            if (viewClassEnd != null) {
                viewClassEnd.initNetConnect(b);
            }

            if (!b && !mLearned) {
                ToastUtils.show(getString(R.string.public_net_error_tips));
            }
        });
    }


    /**
     * 开始播放视频
     */
    private void startChain1() {

        // Without steps in the intent, the JSON is parsed from the lesson folder, with the path
        // built by plain concatenation, and the result arrives in onParseJsonSuccess or
        // onParseJsonFail on the main thread.
        if (mClassPlayStepBean == null) {
            mPresenter.parseJson(classFileSavePath + "content.json");
        } else {
            mClassScriptsList = mClassPlayStepBean.getSteps();

            // Saved progress is reused only when it belongs to the same paragraph position and has
            // a tag; mLastTag also makes classStartRotatePage show the start page even though the
            // resumed step is not the paragraph's first.
            CourseRoomProgressBean courseRoomProgressBean = MMKVUtil.getInstance().getParcelable(courseId, CourseRoomProgressBean.class);
            if (courseRoomProgressBean != null && courseRoomProgressBean.getIndex() == mCurrentPosition && !TextUtils.isEmpty(courseRoomProgressBean.getTag())) {
                mLastTag = courseRoomProgressBean.getTag();
                mLastParagraphIndex = courseRoomProgressBean.getParagraphIndex();
                resetByTag(mLastTag);
            } else {
                resetByTag(mParagraphStartValue);
            }
        }
    }


    // No-op without a command control. Otherwise the list and tag go to the command control, which
    // was given this activity as listener; onResetTagResult receives the position and starts
    // chainByIndex.
    private void resetByTag(String tag) {
        if (mCommandControl == null) {
            return;
        }
        mCommandControl.chainByTag(mClassScriptsList, tag);
    }


    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void onParseJsonSuccess(CoursePlayStepBean stepBean) {
        // Unlike the intent path, this path ignores saved progress and always starts at the
        // paragraph start tag.
        if (stepBean != null) {
            mClassPlayStepBean = stepBean;
            mClassScriptsList = stepBean.getSteps();
            resetByTag(mParagraphStartValue);
        } else {
            // With no steps list loaded, checkSecurity in the resulting chainByIndex call returns
            // false, so nothing plays.
            chainByIndexBySkipType();
        }

    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void onParseJsonFail() {
        ToastUtils.show(getString(R.string.room_course_play_fail));
    }

    /**
     * 开始播放音频
     */
    private void initMediaPlayer() {
        if (viewClassStart != null && mParagraphListList != null && mParagraphListList.size() > mCurrentPosition) {
            mCurrentParagraphListBean = mParagraphListList.get(mCurrentPosition);
            viewClassStart.setVisibility(View.VISIBLE);
            playerView.setTitle(mCurrentChapterName);
            viewClassStart.setInfo(mCurrentChapterName, mCurrentParagraphListBean.getOpenImage());
            String path = mCourseResourceFilePath + mCurrentParagraphListBean.getOpenSound();
            LoggerUtil.e("initMediaPlayer::::::" + path);
            transitionImage = mCurrentParagraphListBean.getTransitionImage();
            mAnimatorControl.startAlpha0to1(viewClassStart, () -> {
                // The type is set before playing, so onPlayCompleted and onPlayError know this is
                // the start sound. A screen already stopped leaves the sound to onRestart's chain.
                mediaPlayType = MediaPlayType.STARTSOUND;
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    startMediaPlayer(path);
                }
                // The chapter id is set only after the fade, which is before the chain resumes, so
                // the next setParagraphIndex sees a new chapter and reloads its counters.
                mCurrentChapterId = mCurrentParagraphListBean.getId();
                mPresenter.openChapter(studentId, courseId, mCurrentChapterId);
            });
        } else {
            chainByIndex();
        }
    }


    /**
     * 开始播放每一段音频
     */
    private void startMediaPlayer(String path) {

        if (mPlayerManager == null) {
            mPlayerManager = new MediaPlayerManager();
        }

        if (mPlayerManager != null) {
            mPlayerManager.setOnPlayListener(this);
        }

        mPlayerManager.play(path);
    }


    // Reduces the raw course type to one of two labels by substring match and stores it back, so
    // repeated calls return the same value; a type matching neither rule is returned unchanged.
    private String parseCourseType() {
        if (!TextUtils.isEmpty(courseType)) {
            if (courseType.contains("体验课")) {
                courseType = "体验课";
            } else if (courseType.contains("-")) {
                courseType = "系统课";
            }
        }
        return courseType;
    }

    /**
     * 循环步骤列表
     */
    private void chainByIndex() {
        boolean secure = checkSecurity();
        LoggerUtil.e("chainByIndex>>>>>>>>>>>" + secure);
        if (secure) {
            // Pending-stream count restarts at zero for every step, so completions left over from
            // a skipped step cannot end the new one.
            mPlayerNum = 0;
            mCurrentScriptsBean = mClassScriptsList.get(mPlayJsonIndex);
            mCurrentScriptsBean.setCourse_name(mCourseDetailBean.getCourseName());
            mCurrentScriptsBean.setCourse_chapter_name(mCurrentChapterName);
            mCurrentScriptsBean.setCourse_type(parseCourseType());
            mCurrentScriptsBean.setCourse_term(getString(R.string.room_course_term, mCourseDetailBean.getTerm()));
            mCurrentScriptsBean.setCourse_level(mCourseDetailBean.getLevelNo());
            mCurrentScriptsBean.setCourse_sup(mCourseDetailBean.getStageNo());
            if (mCurrentScriptsBean != null) {
                mScene = mCurrentScriptsBean.getScene();
                mAudioUrl = mCurrentScriptsBean.getAudio();
                mVideoUrl = mCurrentScriptsBean.getVideo();
                final String scale = mCurrentScriptsBean.getScale();
                tag = mCurrentScriptsBean.getTag();
                retry_count = mCurrentScriptsBean.getRetry_count();
                isNo_rating = mCurrentScriptsBean.isNo_rating();
                LoggerUtil.e("index===" + mPlayJsonIndex + ",tag====" + mCurrentScriptsBean.getTag());
                // When a new paragraph begins, the start page takes over and this same index is
                // run again after the opening sound.
                if (classStartRotatePage()) {
                    return;
                }
                // Any scale other than "main" takes priority over the scene.
                if (!TextUtils.isEmpty(scale) && !scale.equals("main")) {
                    scaleBranch(scale);
                } else if (!TextUtils.isEmpty(mScene)) {
                    sceneBranch(mScene);
                } else {
                    chainByIndexBySkipType();
                }
            } else {
                chainByIndexBySkipType();
            }
        }
    }

    /**
     * 缩放分支
     *
     * @param scale
     */
    private void scaleBranch(String scale) {
        // Because && binds tighter than ||, the third test is (mZoomInIndex > index and index !=
        // 0). Example: after stepping back from index 7, where zoom_in ran, to index 4 with
        // another scale value, 7 > 4 selects zoom-out. Index 0 always enlarges unless the scale is
        // zoom_out or sub.
        if (scale.equals("zoom_out") || scale.equals("sub") || mZoomInIndex > mPlayJsonIndex && mPlayJsonIndex != 0) {
            zoomOutAudioPlayer();
        } else if (scale.equals("zoom_in") || mZoomOutIndex - mPlayJsonIndex == 1 || mPlayJsonIndex == 0) {
            zoomInAudioPlayer();
        } else {
            playVideo();
        }
        // Runs after playback has started, so button states and paragraph counters follow the step
        // that is now playing.
        setParagraphIndex();
    }

    /**
     * 场景化分支
     *
     * @param scene
     */
    private void sceneBranch(String scene) {

        // Retry steps change neither the saved tag nor the paragraph counter, so a retry prompt is
        // not counted as a new paragraph step.
        if (!scene.equals("retry")) {
            mCurrentTag = tag;
            setParagraphIndex();
            mCurrentScriptsBean.setFirstStudy(getFirstStudy());
        }

        switch (scene) {

            case "basic":
                playVideo();
                break;

            case "retry":
                showRetry();
                break;

            case "choose":
                chooseSubject(mCurrentScriptsBean);
                break;

            case "hotspot":
                hotspotSubject();
                break;

            case "puzzle":
                puzzleSubject();
                break;
            case "like_or_not":
                showLikeOrNotDialog();
                break;
            case "like_what":
                showLikeWhatDialog();
                break;
            case "hide":
                playerView.stopPlayAudioPlayerAndGone();
                break;
            default:
                chainByIndexBySkipType();
                break;
        }


        // A choice step that closes the paragraph reports it learned right away, without the
        // retry, learned and direction checks that uploadParagraphLearned() applies.
        if (scene.equals("choose") && mParagraphListList.get(mCurrentPosition) != null && mParagraphListList.get(mCurrentPosition).getParagraphEndValue().equals(mCurrentTag)) {
            mPresenter.uploadParagraphLearned(studentId, courseId, mCurrentChapterId, mParagraphIndex);
        }


    }

    // Adds a hotspot question with a layout animation; its answers come back through onRightChoose
    // and onWrongChoose.
    private void hotspotSubject() {
        mContainerView = new CourseHotspotView(this);
        mContainerView.setData(mCurrentScriptsBean);
        mContainerView.setLifecycleOwner(this);
        AnimationUtils.setLayoutAnimation(flContainer, mContainerView);
        mContainerView.setOnChooseListener(this);
    }

    private void chooseSubject(CoursePlayStepBean.StepsBean bean) {
        if (!"choose".equals(bean.getScene())) {
            LoggerUtil.i("题型不匹配");
            return;
        }
        // A choice step without a background or items counts as finished and moves on.
        if (TextUtils.isEmpty(bean.getBackground()) || bean.getItems().size() == 0) {
            videoPlayCompletion();
            return;
        }

        mContainerView = new ChoiceQuestionLayout(this);
        mContainerView.setData(bean);
        mContainerView.setOnChooseListener(this);
        AnimationUtils.setLayoutAnimation(flContainer, mContainerView);
    }

    /**
     * 拼图
     */
    private void puzzleSubject() {
        // The puzzle view loads assets from the lesson folder and is added without the layout
        // animation used for the other question types.
        mContainerView = new CoursePuzzleView(this, classFileSavePath);
        mContainerView.setData(mCurrentScriptsBean);
        mContainerView.setLifecycleOwner(this);
        flContainer.addView(mContainerView);
        mContainerView.setOnChooseListener(this);
    }


    /**
     * 视频播放
     */
    private void playVideo() {
        // Shrinks the audio view instead of plain playback once the index reaches the zoom-out
        // index from onResetTagResult, but only in a paragraph after the first. Example:
        // indexByJson 2, index 5, position 1 leads to zoomOutAudioPlayer.
        if (mZoomOutIndexByJson >= 0 && mZoomOutIndexByJson <= mPlayJsonIndex && !TextUtils.isEmpty(mParagraphStartValue) && mCurrentPosition > 0) {
            zoomOutAudioPlayer();
        } else {
            playAll();
        }
    }

    /**
     * 视频播放完成
     */
    private void videoPlayCompletion() {
        // After a retry the index moves by the step's retry_steps instead of by one, e.g. index 10
        // with retry_steps 2 goes to 12.
        if (mIsRetry) {
            mIsRetry = false;
            int retry_steps = mCurrentScriptsBean.getRetry_steps();
            mPlayJsonIndex += retry_steps;
            chainByIndex();
            return;
        }
        // The paragraph's last tag ends the paragraph with the end page instead of moving on.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(mParagraphEndValue) && tag.equals(mParagraphEndValue)) {
            playerView.resetPlayer();
            classEndRotatePage();
            return;
        }

        chainByIndexBySkipType();
    }


    @Override
    protected void onDownAudioView() {
        super.onDownAudioView();
        // Touches on the audio view are forwarded only while it is enlarged.
        if (mAnimatorControl.isZoomIn() && playerView != null) {
            playerView.setViewTouch();
        }
    }


    /**
     * 重试
     */
    private void showRetry() {
        // The dialog shows only in the normal forward flow and while retries remain. Example:
        // retry_count 2 shows it with 0 and 1 retries used, and on the third pass (2 > 2 fails)
        // the counter resets and the chain moves on. A count of 0 or a negative count never shows
        // it.
        if (mClassSkipType == CourseSkipType.DEFAUL) {
            if (retry_count != 0 && retry_count > mRetryedNum) {
                if (mRetryDialog == null) {
                    mRetryDialog = new CourseRetryDialog(this);
                }
                mRetryDialog.setOnDialogListener(this);
                goneFunctionView();
                mRetryDialog.showDialog();
            } else {
                resetRetryNum();
                videoPlayCompletion();
            }
        } else {
            resetRetryNum();
            videoPlayCompletion();
        }
    }

    // Moves one step in the current direction; checkSecurity later clamps an index that runs past
    // either end.
    private void chainByIndexBySkipType() {

        if (mClassSkipType == CourseSkipType.PREVIOUS) {
            mPlayJsonIndex--;
        } else {
            mPlayJsonIndex++;
        }
        chainByIndex();
    }

    // An I/O failure moving forward runs the same index again; moving backward it still steps
    // back.
    private void chainByIoErrorIndexBySkipType() {
        if (mClassSkipType == CourseSkipType.PREVIOUS) {
            mPlayJsonIndex--;
        }
        chainByIndex();
    }


    private void resetRetryNum() {
        mIsRetry = false;
        mRetryedNum = 0;
    }

    /**
     * 课程开始换页
     */
    private boolean classStartRotatePage() {
        goneFunctionView();
        if (mStartPageMap != null && mParagraphListList != null && mParagraphListList.size() > mCurrentPosition) {
            Boolean mCurrentStartPage = mStartPageMap.get(mCurrentPosition);
            ParagraphListBean bean = mParagraphListList.get(mCurrentPosition);
            if ((mCurrentStartPage == null || !mCurrentStartPage) && bean != null && (!TextUtils.isEmpty(tag) && bean.getParagraphStartValue().equals(tag) || !TextUtils.isEmpty(mLastTag))) {
                // An isStudy of 1 means the paragraph was studied before, so the first-study flag
                // is "No".
                mIsFirstStudy = bean.getIsStudy() == 1 ? "No" : "Yes";
                mCurrentChapterName = bean.getName();
                SensorsDataEvent.aiClassEnterChapter(parseCourseType(), DateUtil.getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"), mCourseDetailBean.getCourseName(), mCurrentChapterName, getString(R.string.room_course_term, mCourseDetailBean.getTerm()), mCourseDetailBean.getLevelNo(), mCourseDetailBean.getStageNo(), mIsFirstStudy, courseId);
                SensorsDataEvent.addEnterchapterEvent(mCurrentChapterName, mIsFirstStudy);
                mParagraphEndValue = bean.getParagraphEndValue();
                mParagraphStartValue = bean.getParagraphStartValue();
                LoggerUtil.e("mParagraphStartValue===" + mParagraphStartValue + "==+mParagraphEndValue====" + mParagraphEndValue);
                initMediaPlayer();
                if (playerView != null) {
                    playerView.initCoursePlayCountData();
                }
                //如果上次不是这一段的tag为空这次走到正常逻辑
                mLastTag = null;
                // Marking the position stops this page from firing again when chainByIndex reruns
                // this index after the opening sound.
                mStartPageMap.put(mCurrentPosition, true);
                return true;
            }
        }
        return false;
    }

    /**
     * 课程结束换页
     */
    private void classEndRotatePage() {

        if (mCurrentPosition + 1 < mParagraphListList.size()) {
            ParagraphListBean bean = mParagraphListList.get(mCurrentPosition + 1);
            if (bean != null && bean.getChapterType() == 1 && bean.getIsStudy() == 1) {
                finish();
                return;
            }
        }

        goneFunctionView();
        visibleView(viewClassEnd);
        viewClassEnd.setHeaderImage(transitionImage, CoursePlayerEndView.Type.COURSEPLAY);
        int position = mCurrentPosition + 1;
        if (mParagraphListList != null && mParagraphListList.size() > position) {
            viewClassEnd.checkChapterIsDownload(position, mCurrentChapterName, mParagraphListList.get(position));
        }
        mClassSkipType = CourseSkipType.DEFAUL;
        //请求完课接口
        mPresenter.completedChapter(studentId, courseId, mCurrentChapterId);
        mAnimatorControl.startAlpha0to1(viewClassEnd, null);
        // Example: with 20 steps, checkSecurity clamps an index of 20 to 19, and 20 == 19 + 1
        // marks the course finished.
        if (mClassScriptsList != null && mClassScriptsList.size() == mPlayJsonIndex + 1) {
            mClassFinish = true;
            mPresenter.completedCourse(studentId, courseId);
        }
        uploadAIClassExitSectionClick();
    }

    /**
     * 云课堂课程完课
     */
    @MVP_Itr
    public void currentCourseCompelte() {
        RxBus.getDefault().post("course_complete", true);
    }


    /**
     * 音频缩小
     */
    private void zoomOutAudioPlayer() {
        // The touch listener is set even when the step has no audio; the shrink animation and the
        // recorded index, which scaleBranch uses, only happen with audio.
        setTouchListener(playerView.getAudioPlayerView());
        if (!TextUtils.isEmpty(mAudioUrl)) {
            mAnimatorControl.zoomInToZoomOut(playerView.getAudioPlayerView());
            mZoomOutIndex = mPlayJsonIndex;
        }
        playAll();
    }


    /**
     * 音频放大
     */
    private void zoomInAudioPlayer() {
        if (!TextUtils.isEmpty(mAudioUrl)) {
            mAnimatorControl.zoomOutToZoomIn(playerView.getAudioPlayerView());
            // Recorded so scaleBranch can tell when the index is back before the enlarge step.
            mZoomInIndex = mPlayJsonIndex;
        }
        playAll();
    }

    /**
     * 音视频一起播放
     */
    private void playAll() {
        // Each started stream adds to mPlayerNum, e.g. video plus audio makes 2, and
        // onPlayerCompletion waits for both to finish. A step with neither is skipped in the
        // current direction.
        LoggerUtil.e("playAll>>>>>>>>>>" + mVideoUrl + ":::::" + mAudioUrl);
        if (playerView != null) {
            if (!TextUtils.isEmpty(mVideoUrl)) {
                mPlayerNum++;
                playerView.startPlayVideo(mVideoUrl);
            }

            if (!TextUtils.isEmpty(mAudioUrl)) {
                mPlayerNum++;
                playerView.startPlayAudio(mAudioUrl);
            }
        }

        if (TextUtils.isEmpty(mVideoUrl) && TextUtils.isEmpty(mAudioUrl)) {
            chainByIndexBySkipType();
        }
    }

    /**
     * 更新段落索引
     */
    private void setParagraphIndex() {
        // In a learned course both buttons stay active, except that previous is hidden on the
        // paragraph's first tag.
        if (mLearned) {
            playerView.setPreviousButton(!tag.equals(mParagraphStartValue));
            playerView.setNextButton(true);
        } else {

            // On entering a chapter, the learned maximum is loaded and counting starts at the
            // restored index, or 1 when nothing was restored.
            if (!TextUtils.isEmpty(mCurrentChapterId) && !mCurrentChapterId.equals(mLastChapterId)) {
                maxParagraphIndex = mPresenter.getMaxParagraphIndexByChapterId(mLearnedParagraphList, mCurrentChapterId);
                mParagraphIndex = mLastParagraphIndex > 0 ? mLastParagraphIndex : 1;
                mLastChapterId = mCurrentChapterId;
            } else {
                if (mClassSkipType == CourseSkipType.DEFAUL) {
                    // A step replayed after a retry does not advance the counter.
                    if (mRetryedNum == 0) {
                        mParagraphIndex++;
                    }
                } else if (mClassSkipType == CourseSkipType.PREVIOUS) {
                    mParagraphIndex--;
                } else {
                    mParagraphIndex++;
                }
            }
            playerView.setPreviousButton(!tag.equals(mParagraphStartValue));
            // Next is only enabled through paragraphs already learned. Example: max 3 and current
            // 4 disables it until the reward animation raises max to 4.
            playerView.setNextButton(maxParagraphIndex >= mParagraphIndex);
            LoggerUtil.e("maxParagraphIndex===" + maxParagraphIndex + "==mParagraphIndex===" + mParagraphIndex);
        }
        // Direction and restored index are used only once: the next step defaults to forward, and
        // later chapter entries start at 1.
        mClassSkipType = CourseSkipType.DEFAUL;
        mLastParagraphIndex = 0;
    }


    @OnClick({R.id.iv_close_page})
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_close_page) {
            finish();
        }
    }

    /**
     * 下一章
     */
    private void nextChapter() {
        resetRetryNum();
        if (mPlayerManager != null) {
            mPlayerManager.pause();
        }
        if (!mForeground) {
            return;
        }
        mCurrentPosition++;
        if (!mClassFinish) {
            mAnimatorControl.startAlpha1to0(viewClassEnd, () -> {
                if (viewClassEnd != null) {
                    viewClassEnd.setVisibility(View.GONE);
                }
            });
            // The step after the paragraph's last one is expected to start the next paragraph, so
            // chainByIndex shows its start page for the new position.
            mPlayJsonIndex++;
            chainByIndex();
        } else {
            skipCameraPage();
        }
    }


    /**
     * 跳转拍照页面
     */
    private void skipCameraPage() {
        // mCurrentPosition has already been incremented, so bean is the following paragraph and
        // nextBean the one after it; an empty id is passed when there is none.
        if (mParagraphListList != null && mParagraphListList.size() > mCurrentPosition) {
            ParagraphListBean bean = mParagraphListList.get(mCurrentPosition);
            ParagraphListBean nextBean = null;
            if (mParagraphListList.size() > mCurrentPosition + 1) {
                nextBean = mParagraphListList.get(mCurrentPosition + 1);
            }
            if (bean != null) {
                mCurrentChapterId = bean.getId();
            }
            RoomRouterUtil.skipLittlePainterActivity(this, courseId, nextBean != null ? nextBean.getId() : "", bean);
            mPresenter.openChapter(studentId, courseId, mCurrentChapterId);
        } else {
            ToastUtils.show("暂无后续课程");
        }
    }

    @Override
    public void onResetTagResult(int index, int indexByJson) {
        mPlayJsonIndex = index;
        mZoomOutIndexByJson = indexByJson;
        chainByIndex();
    }

    @Override
    public void onClassRetry() {
        // The retry is counted before the command runs, so setParagraphIndex and
        // uploadParagraphLearned treat the replay as a repeat. Without command data,
        // videoPlayCompletion applies the retry jump directly.
        mIsRetry = true;
        mRetryedNum++;
        if (mCommandControl == null || mCurrentScriptsBean == null || mClassPlayStepBean == null) {
            videoPlayCompletion();
        } else {
            mCommandControl.clickFalse(mCurrentScriptsBean, mClassPlayStepBean);
        }
    }

    @Override
    public void onClassNext() {
        // Stars are sent and the retry counter cleared before continuing; without command data the
        // chain simply moves one step forward.
        postStar();
        resetRetryNum();
        if (mCommandControl == null || mCurrentScriptsBean == null || mClassPlayStepBean == null) {
            mPlayJsonIndex++;
            chainByIndex();
        } else {
            mCommandControl.clickTrue(mCurrentScriptsBean, mClassPlayStepBean);
        }
    }

    @Override
    public void onRightChoose(long cost_time) {
        postStar();
        uploadSubjectInfo(cost_time, true);
        // A right answer sends stars, reports the answer with its time, and plays the reward
        // animation before the step ends.
        lottieStrategy();
    }

    @Override
    public void onWrongChoose(long cost_time) {
        // A wrong answer is only reported; the question view stays up.
        uploadSubjectInfo(cost_time, false);
    }

    private void uploadSubjectInfo(long cost_time, boolean isSuc) {
        mPresenter.uploadAiSubject(studentId, courseId, lessonType, tag, cost_time, isSuc);
    }

    private void postStar() {
        // Steps marked no_rating never award stars.
        if (!isNo_rating) {
            mPresenter.postStar(studentId, courseId, mCurrentChapterId, tag, STARTNUM);
        }
    }

    @Override
    public void onPlayErrorAudio(String path) {
        // The path is kept for the failure log. A non-empty path is played and counted as a
        // pending stream, so onPlayerCompletion ends the step after it; with no path or no player
        // the step ends at once.
        mRetryPath = path;
        if (TextUtils.isEmpty(path) || playerView == null) {
            videoPlayCompletion();
        } else {
            mPlayerNum++;
            playerView.startPlayAudio(path);
        }
    }

    @Override
    public void onPlayRightAudio(String path) {
        mRetryPath = path;
        if (TextUtils.isEmpty(path) || playerView == null) {
            lottieStrategy();
        } else {
            // For rated steps the flag makes onPlayerCompletion run the reward animation once this
            // audio ends, instead of advancing.
            if (!isNo_rating) {
                mLottieNum++;
            }
            mPlayerNum++;
            playerView.startPlayAudio(path);
        }
    }

    /**
     * 上传本段落学习完成
     */
    private void uploadParagraphLearned() {
        // Reports a paragraph only on the first clean forward pass beyond what was already
        // learned. No-rating steps raise the maximum here because no reward animation will do it.
        if (mRetryedNum == 0 && !mLearned && mClassSkipType == CourseSkipType.DEFAUL && maxParagraphIndex < mParagraphIndex) {
            mPresenter.uploadParagraphLearned(studentId, courseId, mCurrentChapterId, mParagraphIndex);
            if (isNo_rating) {
                maxParagraphIndex = mParagraphIndex;
            }
        }
    }


    @Override
    public void onPlayerCompletion() {
        // Acts only when the last pending stream finishes, e.g. 2 streams: the first completion
        // leaves 1 and is ignored.
        mPlayerNum--;
        if (mPlayerNum == 0) {
            if (mLottieNum > 0) {
                mLottieNum = 0;
                lottieStrategy();
            } else {
                // Only plain video scenes report the paragraph learned on completion; choice
                // scenes report in sceneBranch.
                if (!TextUtils.isEmpty(mScene) && mScene.equals("basic")) {
                    uploadParagraphLearned();
                }
                videoPlayCompletion();
            }
        }
    }

    // Rated steps play the star animation with coins on a first study and the like animation
    // otherwise; unrated steps end immediately.
    public void lottieStrategy() {
        if (!isNo_rating) {
            if (getFirstStudy()) {
                playStarLottieAnimator();
            } else {
                playLikeLottieAnimator();
            }
        } else {
            videoPlayCompletion();
        }
    }

    private boolean getFirstStudy() {
        // True while the current paragraph lies beyond the learned maximum in a course not yet
        // learned.
        return maxParagraphIndex < mParagraphIndex && !mLearned;
    }

    @Override
    public void onVideoOrAudioPlayError() {

        // The failure is written to a log file named after the course, and the step is skipped in
        // the current direction.
        DiskLogUtils.writeLogByFileName(mCourseDetailBean.getCourseName(), "playFail:" + "tag=" + tag + "mPlayJsonIndex:" + mPlayJsonIndex + ";audioUrl=" + mAudioUrl + ";videoUrl=" + mVideoUrl + ";retryPath=" + mRetryPath);
        chainByIndexBySkipType();
    }

    @Override
    public void onVideoOrAudioPlayIOError() {
        DiskLogUtils.writeLogByFileName(mCourseDetailBean.getCourseName(), "playFail:" + "tag=" + tag + "mPlayJsonIndex:" + mPlayJsonIndex + ";audioUrl=" + mAudioUrl + ";videoUrl=" + mVideoUrl + ";retryPath=" + mRetryPath);
        // Same log entry, but moving forward the same index is tried again.
        chainByIoErrorIndexBySkipType();
    }

    @Override
    public void onVideoPlayNext() {
        resetRetryNum();
        // A user skip forward; videoPlayCompletion still ends the paragraph if this was its last
        // tag.
        mClassSkipType = CourseSkipType.NEXT;
        videoPlayCompletion();
    }

    @Override
    public void onVideoPlayPrevious() {
        resetRetryNum();
        // Ignored until the enlarge animation has finished, which keeps rapid taps from stepping
        // back mid-animation.
        if (mAnimatorControl.getZoomInEnd()) {
            mClassSkipType = CourseSkipType.PREVIOUS;
            mPlayJsonIndex--;
            chainByIndex();
        }

    }

    @Override
    public void onChapterNext() {
        nextChapter();
    }

    // Replays the current chapter from its start tag. For a course not yet learned, the sentinel
    // chapter id makes setParagraphIndex reload its counters from the list the presenter returns.
    // The start-page flag for this position stays set, so the replay skips the opening screen.
    @Override
    public void onChapterRest() {
        if (mPlayerManager != null) {
            mPlayerManager.pause();
        }
        resetRetryNum();
        if (!mLearned) {
            mLastChapterId = "mLastChapterId";
            mLearnedParagraphList = mPresenter.resetParagraphIndexList(mLearnedParagraphList, mCurrentChapterId, mParagraphIndex);
        }
        mAnimatorControl.startAlpha1to0(viewClassEnd, () -> {
            if (viewClassEnd != null) {
                viewClassEnd.setVisibility(View.GONE);
            }
            resetByTag(mParagraphStartValue);
        });

        mCurrentScriptsBean.setCourse_name(mCourseDetailBean.getCourseName());
        mCurrentScriptsBean.setCourse_chapter_name(mCurrentChapterName);
        mCurrentScriptsBean.setCourse_type(parseCourseType());
        mCurrentScriptsBean.setCourse_term(getString(R.string.room_course_term, mCourseDetailBean.getTerm()));
        mCurrentScriptsBean.setCourse_level(mCourseDetailBean.getLevelNo());
        mCurrentScriptsBean.setCourse_sup(mCourseDetailBean.getStageNo());
        SensorsDataEvent.addAIClassAgainStudyClick(courseId, mCurrentChapterName, mIsFirstStudy,
                mCourseDetailBean.getCourseName(), parseCourseType(), getString(R.string.room_course_term,
                        mCourseDetailBean.getTerm()), mCourseDetailBean.getStageNo(), mCourseDetailBean.getLevelNo());
    }


    /**
     * 播放星星露餐特效
     */
    public void playStarLottieAnimator() {
        goneFunctionView();
        List<CoursePlayStepBean.RatingsBean> ratingsBeans = mClassPlayStepBean.getRatings();
        if (ratingsBeans != null && ratingsBeans.size() > 0) {
            final CoursePlayStepBean.RatingsBean ratingsBean = ratingsBeans.get(ratingsBeans.size() - 1);
            String lottiePath = ratingsBean.getLottie();
            final String jsonFileName = CommonUtil.getCourseName(lottiePath);
            String imagePath = lottiePath.replace(jsonFileName, IMAGE_PATH);
            try {
                mediaPlayType = MediaPlayType.STARSOUND;
                LottieAnimatorUtil.showLottieEffectsBySD(CoursePlayerActivity.this, mLottieAnimationView, classFileSavePath + lottiePath, classFileSavePath + imagePath, new LottieAnimatorUtil.OnLottieAnimatorListener() {
                    @Override
                    public void onAnimationStart() {
                        if (flLottieBg != null) {
                            flLottieBg.setVisibility(View.VISIBLE);
                        }
                        List<String> sounds = ratingsBean.getSounds();
                        if (sounds != null && sounds.size() > 0) {
                            int index = CommonUtil.getRandomNum(sounds.size());
                            if (mPlayerManager == null) {
                                mPlayerManager = new MediaPlayerManager();
                            }

                            if (mPlayerManager != null) {
                                // The listener is removed so this sound's completion cannot reach
                                // onPlayCompleted and restart the chain.
                                mPlayerManager.setOnPlayListener(null);
                            }

                            mPlayerManager.play(classFileSavePath + sounds.get(index));
                        }
                        if (playerView != null) {
                            // Local coin total is raised by 3 and stored in MMKV under the key
                            // "bearbi".
                            mBalance += 3;
                            playerView.setBalance(mBalance);
                            MMKVUtil.getInstance().putInt("bearbi", mBalance);
                            playerView.startTimer();
                        }
                    }

                    @Override
                    public void onAnimationEnd() {
                        onLottieAnimationEnd();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                onLottieAnimationEnd();
            }
        } else {
            onLottieAnimationEnd();
        }
    }

    /**
     * 播放点赞特效
     */
    private void playLikeLottieAnimator() {
        if (flLottieBg != null) {
            flLottieBg.setVisibility(View.VISIBLE);
        }
        try {
            LottieAnimatorUtil.showLottieByRaw(mLottieAnimationView, R.raw.course_like, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {
                @Override
                public void onAnimationStart() {
                    if (mPlayerManager == null) {
                        mPlayerManager = new MediaPlayerManager();
                    }

                    if (mPlayerManager != null) {
                        mPlayerManager.setOnPlayListener(null);
                    }

                    mPlayerManager.play(FileUtil.getRawPath(mContext) + R.raw.sound_star);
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

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayError() {
        // Only a failed opening sound matters: the start page is hidden, a resource failure is
        // posted, and the chain reruns the same index, which now passes the start page.
        if (mediaPlayType == MediaPlayType.STARTSOUND) {
            if (viewClassStart != null) {
                viewClassStart.setVisibility(View.GONE);
            }
            RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);
            chainByIndex();
        }
    }

    @Override
    public void onPlayCompleted() {
        // When the opening sound ends, the start page fades out while the chain resumes at once;
        // the timer starts after the fade.
        if (mediaPlayType == MediaPlayType.STARTSOUND && viewClassStart != null && mAnimatorControl != null) {
            LoggerUtil.e("onPlayCompleted>>>>>>>>>>>>>>>>>>>");
            mAnimatorControl.startAlpha1to0(viewClassStart, () -> {
                if (viewClassStart != null) {
                    viewClassStart.setVisibility(View.GONE);
                }

                if (playerView != null) {
                    playerView.startTimer();
                }
            });
            chainByIndex();
        }
    }

    @Override
    public void onCourseLikeOrNotReslut(boolean isLike) {
        // Stops the dialog's prompt sound, moves one step on, and uploads the answer.
        if (mPlayerManager != null) {
            mPlayerManager.pause();
        }
        mPlayJsonIndex++;
        chainByIndex();
        mPresenter.uploadLikeOrNotData(studentId, courseId, isLike);
    }

    @Override
    public void onCourseLikeWhatReslut(String feedBack) {
        // Empty feedback moves on without uploading.
        if (mPlayerManager != null) {
            mPlayerManager.pause();
        }
        mPlayJsonIndex++;
        chainByIndex();
        if (!TextUtils.isEmpty(feedBack)) {
            mPresenter.uploadLikeMore(feedBack);
        }
    }


    // DEFAULT marks dialog prompt sounds so their completion and errors are ignored; STARTSOUND is
    // the paragraph opening sound; STARSOUND is set during the star animation.
    private enum MediaPlayType {
        DEFAULT,
        STARTSOUND,
        STARSOUND
    }

    /**
     * 喜欢不喜欢
     */
    private void showLikeOrNotDialog() {
        // Shown once per activity and only when the course detail enabled it; otherwise the step
        // is skipped.
        if (mShowLikeOrNot && mCurrentScriptsBean != null) {
            CourseLikeOrNotDialog likeOrNotDialog = new CourseLikeOrNotDialog(this);
            likeOrNotDialog.setData(mCurrentScriptsBean);
            likeOrNotDialog.setOnCourseLikeOrNotListener(this);
            likeOrNotDialog.showDialog();
            final String path = classFileSavePath + mCurrentScriptsBean.getSound();
            startMediaPlayer(path);
            mediaPlayType = MediaPlayType.DEFAULT;
            mShowLikeOrNot = false;
        } else {
            chainByIndexBySkipType();
        }
    }

    /**
     * 喜欢什么
     */
    private void showLikeWhatDialog() {
        // Requires exactly 4 or 6 items and the suggestion flag from the course detail; otherwise
        // the step is skipped.
        if (mShowLikeWhat && mCurrentScriptsBean.getItems() != null && mCurrentScriptsBean.getItems().size() > 0 && (mCurrentScriptsBean.getItems().size() == 4 || mCurrentScriptsBean.getItems().size() == 6)) {
            CourseLikeWhatDialog likeWhatDialog = new CourseLikeWhatDialog(this);
            likeWhatDialog.setData(mCurrentScriptsBean.getItems(), studentId, courseId);
            likeWhatDialog.setOnCourseLikeWhatListener(this);
            likeWhatDialog.showDialog();
            final String path = classFileSavePath + mCurrentScriptsBean.getSound();
            mediaPlayType = MediaPlayType.DEFAULT;
            startMediaPlayer(path);
            mShowLikeWhat = false;
        } else {
            chainByIndexBySkipType();
        }
    }

    // Common end of every reward path: hides the backdrop, removes the question view, raises the
    // learned maximum to the current paragraph, and finishes the step.
    private void onLottieAnimationEnd() {
        if (flLottieBg != null) {
            flLottieBg.setVisibility(View.GONE);
        }
        if (mContainerView != null && flContainer != null) {
            flContainer.removeView(mContainerView);
            mContainerView = null;
        }

        if (maxParagraphIndex < mParagraphIndex) {
            maxParagraphIndex = mParagraphIndex;
        }
        videoPlayCompletion();
    }

    private void goneFunctionView() {
        if (playerView != null) {
            playerView.goneFunctionView();
        }
    }


    // Resets the player before every step. It returns false with no steps or a destroyed activity.
    // An index past the end is clamped to the last step and opens the end page; a negative one is
    // clamped to 0, e.g. stepping back from the first step.
    private boolean checkSecurity() {
        if (playerView != null) {
            playerView.resetPlayer();
        }
        if (mClassScriptsList == null || mClassScriptsList.isEmpty() || isDestroyed()) {
            return false;
        } else {
            if (mPlayJsonIndex >= mClassScriptsList.size()) {
                mPlayJsonIndex = mClassScriptsList.size() - 1;
                classEndRotatePage();
                return false;
            }
            if (mPlayJsonIndex < 0) {
                mPlayJsonIndex = 0;
            }
        }
        return true;
    }

    // Sends the exit-section event with the player's play-count data; called from the end page and
    // from onDestroy.
    private void uploadAIClassExitSectionClick() {
        if (playerView != null && playerView.getCoursePlayCountData() != null) {
            CoursePlayCountBean bean = playerView.getCoursePlayCountData();
            SensorsDataEvent.addAIClassExitSectionClick(courseId, mCurrentChapterName, mIsFirstStudy,
                    bean.getVideoPplaybackPosition(), bean.getFastForwardNum(), bean.getPausesNum(),
                    mCourseDetailBean.getCourseName(), parseCourseType(), getString(R.string.room_course_term, mCourseDetailBean.getTerm()),
                    mCourseDetailBean.getStageNo(), mCourseDetailBean.getLevelNo(), DateUtil.getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"), "");
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the player and resumes it if it was playing when stopped.
        if (playerView != null) {
            playerView.runInForeground();
            if (playerView.isPalying()) {
                playerView.startPlayer();
            }
        }

        // A start page still visible means its opening sound was skipped while stopped, so it is
        // faded out here and the chain continues.
        if (viewClassStart != null && viewClassStart.getVisibility() == View.VISIBLE && mAnimatorControl != null) {
            mAnimatorControl.startAlpha1to0(viewClassStart, () -> {
                if (viewClassStart != null) {
                    viewClassStart.setVisibility(View.GONE);
                }
                chainByIndex();
                if (playerView != null) {
                    playerView.startTimer();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStop() {
        // Pauses video, the shared sound player and the retry dialog so nothing plays in the
        // background.
        super.onStop();
        if (playerView != null) {
            playerView.runInBackground();
        }

        if (mPlayerManager != null) {
            mPlayerManager.pause();
        }

        if (mRetryDialog != null) {
            mRetryDialog.stop();
        }
    }

    @Override
    protected void onDestroy() {

        // Progress is kept only for unfinished lessons: position, last non-retry tag and paragraph
        // index under the course id, which startChain1 reads back.
        if (!mClassFinish) {
            LoggerUtil.e("onDestroy===" + mCurrentTag);
            CourseRoomProgressBean courseRoomProgressBean = new CourseRoomProgressBean();
            courseRoomProgressBean.setIndex(mCurrentPosition);
            courseRoomProgressBean.setTag(mCurrentTag);
            courseRoomProgressBean.setParagraphIndex(mParagraphIndex);
            MMKVUtil.getInstance().putParcelable(courseId, courseRoomProgressBean);
        }

        // Watch time in seconds since initView is reported before the player and views are
        // released.
        if (startTime != 0) {
            long attendTime = (System.currentTimeMillis() / 1000) - startTime;
            mPresenter.postCourseWatchTime(courseId, studentId, attendTime);
        }
        uploadAIClassExitSectionClick();
        if (playerView != null) {
            playerView.destoryVideo();
        }

        if (mPlayerManager != null) {
            mPlayerManager.release();
        }

        if (viewClassEnd != null) {
            viewClassEnd.onDestory();
        }

        if (viewClassStart != null) {
            viewClassStart.onDestory();
        }

        if (mRetryDialog != null) {
            mRetryDialog.destory();
        }

        if (mNetChangeDisposable != null) {
            mNetChangeDisposable.dispose();
        }
        super.onDestroy();
    }
}
