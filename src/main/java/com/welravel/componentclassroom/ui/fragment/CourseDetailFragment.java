/*
 * Shows one lesson's detail page: it fetches the course detail, downloads the courseware step by
 * step, and opens a step only once its files are ready. initData reads the arguments and requests
 * the detail. onCourseDetailSuccess passes the step list to the download presenter and checks
 * resources. onUnZipResourceBack and onParseJson parse the content, and checkCourseChapter then
 * either shows the step list or the download prompt. Download callbacks arrive through
 * onDownloadProgress: onProgress draws either the first-step panel or the per-row progress, and
 * onDownloadSuccess moves through the chapters one by one. RxBus subscriptions react to network
 * changes, resource failures and restart requests, while downloadState, mDownloadPosition,
 * mForeground and isDestoryView decide which UI updates still apply.
 */
package com.welravel.componentclassroom.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.component.aop.SingleClick;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.constants.Constants;
import com.welravel.component.event.RxEvent;
import com.welravel.component.rx.RxBus;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.CommconNetUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.FlagUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.SDCardUtils;
import com.welravel.component.util.TaskManager;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.enums.CourseraDownloadState;
import com.welravel.componentclassroom.event.DownloadEvent;
import com.welravel.componentclassroom.model.bean.ChapterLessonInfo;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.mvp.manager.CourseDetailMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ICourseDetailPresenter;
import com.welravel.componentclassroom.mvp.presenter.ICourseResourcePresenter;
import com.welravel.componentclassroom.mvp.presenter.IDownloadPresenter;
import com.welravel.componentclassroom.presenter.CourseDetailPresenter;
import com.welravel.componentclassroom.presenter.CourseResourcePresenter;
import com.welravel.componentclassroom.presenter.DownloadPresenter;
import com.welravel.componentclassroom.ui.activity.StudentPreviewActivity;
import com.welravel.componentclassroom.ui.adapter.CourseDetailStepAdapter;
import com.welravel.componentclassroom.util.CourseDetailUtil;
import com.welravel.componentclassroom.util.RoomRouterUtil;
import com.welravel.network.utils.RxUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The three presenters listed here match the three delegates that initView obtains from
 * CourseDetailMvpManager.
 */
@MVP_V(key = "CourseDetail", packaged ="com.welravel.componentclassroom.mvp",
        presenters = {CourseDetailPresenter.class, DownloadPresenter.class,
                CourseResourcePresenter.class})
public class CourseDetailFragment extends BaseCourseFragment {
    //课程类型
    private static final int COURSE_PLAY_TYPE = 0;
    private static final int UPLOAD_TYPE = 1;
    // Passed to skipStudyReport when an opened upload-type step is clicked.
    public static final int SHARE_REPORT = 2;//分享报告

    //@SingleClick 切面所需的连接点信息
    private static Annotation singleClickAnnotation;
    // Describes the downloadCourse(View) method as a join point for SingleClickAspect; it is built
    // once when the class loads.
    private static final JoinPoint.StaticPart DOWNLOAD_COURSE_JOIN_POINT;

    static {
        Factory factory = new Factory("CourseDetailFragment.java", CourseDetailFragment.class);
        DOWNLOAD_COURSE_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "downloadCourse",
                        "com.welravel.componentclassroom.ui.fragment.CourseDetailFragment", "android.view.View", "view", "", "void"),
                618);
    }

    // Several callbacks null-check these bound views before use, because download and network
    // events can arrive when no view is present.
    @BindView(R2.id.rl_download)
    RelativeLayout rlDownloadBg;
    @BindView(R2.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R2.id.rv_content_fragment)
    RecyclerView rvContentFragment;
    @BindView(R2.id.rl_course_progress)
    RelativeLayout rlCourseProgress;
    @BindView(R2.id.pb_detail_progress)
    ProgressBar pbDetailProgress;
    @BindView(R2.id.ll_download)
    LinearLayout llDownload;
    @BindView(R2.id.pb_download)
    ProgressBar pbDownload;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_progress)
    TextView tvProgress;
    @BindView(R2.id.iv_course_success)
    ImageView ivCourseSuccess;
    @BindView(R2.id.rl_download_no)
    RelativeLayout rlDownloadNo;

    // Step list taken from the course detail; the adapter and every download callback index into
    // it by position.
    private List<ParagraphListBean> mParagraphList;//课程步骤
    private CourseDetailStepAdapter mAdapter;
    private CoursePlayStepBean mClassPlayStepBean;//课程内容
    private IDownloadPresenter mDownloadPresenter;//下载presenter
    private ICourseResourcePresenter mCourseResourcePresenter;//课程资源presenter
    private CourseDetailBean mCourseDetailBean;//课程详情
    private ChapterLessonInfo.LessonBean mLessonBean;//传入的课程bean对象
    // Null until a download is requested. The download button and every progress update set it to
    // DOWNLOAD_START, each finished step sets DOWNLOAD_SUCCESS, and a denied storage permission
    // sets it back to null.
    private CourseraDownloadState downloadState;
    private ArrayList<String> mColorList;

    private String mLessonType; // 课程类型
    private String mCourseId;  //课程id
    private String mClassLevel;  //课程等级
    private String mUId;  //用户id
    private int mFragmentPos;  //fragment位置；
    private String term;
    private String planId;

    private Disposable mDisposable;
    // Index of the chapter whose completion causes the next chapter to be checked;
    // checkCourseChapter resets it to 0.
    private int mChapterIndex; //课程第一次下载正在下载的课程
    boolean firstItemNeedDownload = true;
    private Disposable mNetChangeDisposable;
    protected CommonCenterDialog mDialog;
    // Stays -1 until a step finishes, then holds the last index reported as finished. Any value of
    // 0 or more hides the first-step progress panel and counts as an existing download in
    // checkCourseChapter and netChangeEvent.
    private int mDownloadPosition = -1;
    // Position and progress of the latest download event; saved through FlagUtil when the network
    // drops.
    private int mCurrentDownloadPosition;
    private int mProgress;
    private Disposable mCourseResourceDisposable;
    private Disposable mCourseRefreshDisposable;
    private ICourseDetailPresenter mPresenter;

    // Makes sure openCourse is sent only after the first successful detail load, not after later
    // reloads.
    private boolean mFirst = true;
    // Lets netChangeEvent ignore repeated events that report the same connectivity.
    private boolean mLastNetState = true;
    // Cleared in onPause; while false, toasts and progress redraws are skipped.
    private boolean mForeground = true;
    private boolean isDestoryView = false;
    private String classFileSavePath;
    // Highest progress seen for the first step, so the panel never moves backwards. For updates
    // 10, 5, 20 the panel shows 0, skips 5, then shows 10, and the field ends at 20.
    private int lastProgress = 0;

    // Counts re-downloads after the content JSON fails to parse; reset to 0 once onParseJson gives
    // up.
    private int mRetryDownloadTime; //重试下载的次数

    // The bundle keys written here are the ones initData reads back.
    public static CourseDetailFragment newInstance(ChapterLessonInfo.LessonBean lesson, String planId, int pos) {
        CourseDetailFragment fragmentDetail = new CourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("lessonBean", lesson);
        bundle.putString("planId", planId);
        bundle.putInt("mFragmentPos", pos);
        fragmentDetail.setArguments(bundle);
        return fragmentDetail;
    }

    @Override
    public int getLayoutID() {
        return R.layout.room_course_detail_fragment;
    }

    @Override
    public void initView() {
        int mActionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // If the theme has no actionBarSize, the height stays 0 and the whole screen height is
        // used.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        ViewGroup.LayoutParams layoutParams = rlDownloadNo.getLayoutParams();
        // The no-download panel fills the screen minus the action bar and dp_30. For example, a
        // 2000 px screen with a 150 px bar and a 90 px dimen gives 1760 px.
        layoutParams.height = (int) (Dimensions.getScreenHeight(getActivity()) - mActionBarHeight - getResources().getDimension(R.dimen.dp_30));
        rlDownloadNo.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams1.height = Dimensions.getScreenHeight(getActivity());
        llContent.setLayoutParams(layoutParams1);

        // requestCourseDetail does nothing while mPresenter is still null, so the presenters must
        // exist before data is requested.
        mPresenter = CourseDetailMvpManager.createCourseDetailPresenterDelegate(this);
        mDownloadPresenter = CourseDetailMvpManager.createDownloadPresenterDelegate(this);
        mCourseResourcePresenter = CourseDetailMvpManager.createCourseResourcePresenterDelegate(this);

        initRecycleView();
    }

    @Override
    public void initData() {
        // Without arguments nothing is loaded and mLessonBean stays null.
        if (getArguments() == null) return;
        mLessonBean = getArguments().getParcelable("lessonBean");
        mFragmentPos = getArguments().getInt("mFragmentPos");
        planId = getArguments().getString("planId");
        getData();
    }

    @SuppressLint("CheckResult")
    private void getData() {
        tvContentTitle.setText(!TextUtils.isEmpty(mLessonBean.getDesc()) ? mLessonBean.getDesc() : "");
        mCourseId = mLessonBean.getCourseId();
        mLessonType = mLessonBean.getCourseType();
        mClassLevel = mLessonBean.getLevel();
        // The term is fixed at "0"; it is stored on the detail bean and passed on to
        // skipStudyReport.
        term = "0";
        mUId = UserManager.getInstance().getUserEntity().getId();
        requestCourseDetail();
    }

    /**
     * 课程内容
     */
    private void initRecycleView() {
        mAdapter = new CourseDetailStepAdapter(getActivity());
        rvContentFragment.setFocusableInTouchMode(true);
        rvContentFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContentFragment.setHasFixedSize(true);
        rvContentFragment.setAdapter(mAdapter);
        rvContentFragment.setNestedScrollingEnabled(true);

        // The checks run in order. A closed chapter (isStudy 0) shows a toast that depends on the
        // type, a step that has not finished downloading shows another toast, and only after both
        // checks pass is the step opened according to its type.
        mAdapter.setOnItemClickListener((item, position) -> {
            // Clicks are ignored until the course detail has loaded.
            if (mCourseDetailBean == null) return;
            String chapterId = null;
            if (item != null) {
                chapterId = item.getId();
                if (item.getIsStudy() == 0) {//章节关闭
                    if (item.getChapterType() == 2) {
                        showShortToast(getActivity().getString(R.string.room_click_close_report_tip));
                    } else {
                        showShortToast(getActivity().getString(R.string.room_click_close_class_tip));
                    }
                } else if (!item.isDownloadSuccess()) {//当前模块还没有下载成功
                    showShortToast(getString(R.string.room_click_open_class_tip));
                } else {//可以跳转
                    switch (item.getChapterType()) {
                        case COURSE_PLAY_TYPE:
                            mPresenter.skipCoursePlayPage(getActivity(), position, classFileSavePath,
                                    mCourseDetailBean, mClassPlayStepBean, mLessonType, mClassLevel);
                            break;
                        case UPLOAD_TYPE:
                            // Here isStudy is already nonzero, so a value of 1 opens the study
                            // report and any other value opens the painter activity.
                            if (item.getIsStudy() == 1) {
                                mPresenter.skipStudyReport(item, getActivity(), mCourseId,
                                        chapterId, SHARE_REPORT, mClassLevel,
                                        term, mCourseDetailBean.getStageNo(), mCourseDetailBean.getLevelNo(), "");
                            } else {
                                RoomRouterUtil.skipLittlePainterActivity(getActivity(), mCourseId, chapterId, item);
                            }
                            break;
                        case 2://报告预览页面
                            // Any nonzero isStudy other than 1 falls through without opening
                            // anything.
                            if (item.getIsStudy() == 1) {
                                Intent intent = new Intent(getActivity(), StudentPreviewActivity.class);
                                intent.putExtra("courseId", mLessonBean.getCourseId());
                                intent.putExtra("studentId", mUId);
                                intent.putExtra("chapterId", chapterId);
                                startActivity(intent);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // All three subscriptions are disposed in onDestroy.
        mNetChangeDisposable = RxBus.getDefault()
                .register(Constants.NETCONNECTED, Boolean.class)
                .subscribe(this::netChangeEvent);
        mCourseResourceDisposable = RxBus.getDefault()
                .register(RxEvent.COURSERESOURCEFAILEVENT, Boolean.class)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Repeats the resource check with the flag set to true after a failure
                        // event; a null URL is passed if the detail has not loaded yet.
                        mCourseResourcePresenter.checkResourceExist(mCourseDetailBean != null ? mCourseDetailBean.getMasterplateUrl() : null, true);
                    }
                });
        mCourseRefreshDisposable = RxBus.getDefault()
                .register("course_detail_onrestart", Integer.class)
                .subscribe(integer -> {
                    //当前界面 && 断网后恢复网络连接
                    if (integer == mFragmentPos && NetWorkUtil.isNetworkAvailable(getActivity())) {
                        retryDownload();
                    }
                });
    }

    /**
     * 网络变化
     *
     * @param isConnected true:网络可用，false:网络断开
     */
    private void netChangeEvent(boolean isConnected) {
        LoggerUtil.e("netChangeEvent===" + isConnected);
        // The same state reported twice is ignored, so each real change is handled once.
        if (mLastNetState == isConnected) return;
        if (isConnected) {
            // The download resumes only if one was started or a step has already finished;
            // otherwise reconnecting does nothing.
            if ((downloadState != null && downloadState == CourseraDownloadState.DOWNLOAD_START)
                    || (mDownloadPosition >= 0 && mDownloadPosition <= mParagraphList.size())) {
                if (llDownload != null) {
                    llDownload.setVisibility(View.GONE);
                }
                if (!mDownloadPresenter.isDownload()) {//不在下载过程中，则直接开始下载
                    mDownloadPresenter.startDownload();
                }
            }
        } else {
            // Connectivity is checked again before stopping, and the position and progress at that
            // moment are saved first.
            if (!(NetWorkUtil.isNetworkAvailable(getActivity()))) {
                FlagUtil.setDownloadPosAndPro(mCurrentDownloadPosition, mProgress); //保存断网时正在下载的item-pos和progress
                stopDownload();
            }
        }
        mLastNetState = isConnected;
    }

    // Switches from the download panel to the step list and binds the current steps.
    private void showCourseDetail() {
        llContent.setVisibility(View.VISIBLE);
        rlDownloadBg.setVisibility(View.GONE);
        mAdapter.setData(mParagraphList);
    }

    @MVP_Itr
    public void onCourseDetailSuccess(CourseDetailBean courseDetailBean, ArrayList<String> mColorList) {
        // Hides the loading spinner and shows the download button before any further state is
        // applied.
        reloadCourseDetailState(true);
        mParagraphList = courseDetailBean.getParagraphList();

        // Without a plan id, every course-play chapter (type 0) is marked open.
        if (TextUtils.isEmpty(planId)) {
            for (int i = 0; i < mParagraphList.size(); i++) {
                if (mParagraphList.get(i).getChapterType() == 0) {
                    mParagraphList.get(i).setIsStudy(1);
                }
            }
        }
        // The copy shares the same bean objects, so download flags set on mParagraphList are seen
        // by CourseDetailUtil and the download presenter too.
        ArrayList<ParagraphListBean> mParagraphLists = new ArrayList<>(mParagraphList);
        CourseDetailUtil.getInstance().setCourseDetailBean(mParagraphLists);

        mDownloadPresenter.setCourseDetail(getActivity(), courseDetailBean, mParagraphLists);
        this.mColorList = mColorList;
        courseDetailBean.setTerm(term);
        this.mCourseDetailBean = courseDetailBean;

        // This first resource check passes false; the failure-event handler repeats it with true.
        mCourseResourcePresenter.checkResourceExist(mCourseDetailBean != null ? mCourseDetailBean.getMasterplateUrl() : null, false);

        if (mFirst) {
            mPresenter.openCourse(mUId, mCourseId, mCourseDetailBean != null ? mCourseDetailBean.getLearned() : true);
            mFirst = false;
        }
    }

    @MVP_Itr
    public void onCourseDetailFail() {
        // The error dialog appears only when no download is running. Cancel finishes the host
        // activity, and retry shows the spinner and requests the detail again.
        if (downloadState != CourseraDownloadState.DOWNLOAD_START) {
            resetDownloadState();
            new CommonCenterDialog.Builder(getActivity())
                    .setTitle(getString(R.string.room_dialog_title))
                    .setDescription(getString(R.string.room_get_course_fail))
                    .setLeftText(getString(R.string.room_cancel))
                    .setRightText(getString(R.string.retry_get_course_detail))
                    .setLeftClickListener(view -> getActivity().finish())
                    .setRightClickListener(view -> {
                                reloadCourseDetailState(false);
                                requestCourseDetail();
                            }
                    ).build().showDialog();
        }
    }

    @MVP_Itr
    public void onUnZipResourceBack() {
        if (isDestoryView) return;
        // If the content was already parsed, the chapter check runs directly instead of parsing
        // again.
        if (mClassPlayStepBean != null) {
            checkCourseChapter();
        } else {
            // Without a content JSON, the page goes back to the download prompt.
            if (mDownloadPresenter.getContentJsonExist()) { //有课件内容
                mDownloadPresenter.parseJson();
            } else {
                resetDownloadState();
            }
        }
    }

    // Annotated to run on the main thread because it changes views through checkCourseChapter and
    // resetDownloadState.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onParseJson(CoursePlayStepBean bean, String filePath) {
        if (bean != null) {
            mClassPlayStepBean = bean;
            CourseDetailUtil.getInstance().setCoursePlayStepBean(mClassPlayStepBean);
            classFileSavePath = filePath;
            checkCourseChapter();
        } else {
            //如果课程解析有误，则清理下载的文件。然后重新下载
            SDCardUtils.getInstance().deleteDirectory(filePath);
            mDownloadPresenter.setContentJsonExist(false);
            // The download restarts while the count is 0, 1 or 2; on the fourth failure in a row
            // it gives up, shows a toast, logs the failure and resets the count.
            if (mRetryDownloadTime < 3 && mDownloadPresenter != null) {
                mDownloadPresenter.startDownload();
                mRetryDownloadTime += 1;
            } else {
                resetDownloadState();
                showShortToast(getString(R.string.room_download_fail));
                uploadDownloadFailLog(filePath + "content.json", "课件Json解析异常");
                mRetryDownloadTime = 0;
            }
        }
    }

    /**
     * 检查类型
     */
    private void checkCourseChapter() {
        // Asks the presenter whether chapter 0 still needs downloading; hasDownload tells it that
        // a download is running or has already finished a step. If chapter 0 is ready the list is
        // shown; otherwise the download prompt appears unless a download is running.
        mChapterIndex = 0;
        boolean hasDownload = downloadState == CourseraDownloadState.DOWNLOAD_START || mDownloadPosition >= 0;
        firstItemNeedDownload = mDownloadPresenter.checkCourseChapterByPosition(hasDownload, mChapterIndex);
        LoggerUtil.e("第一章是否需要下载===" + firstItemNeedDownload);
        if (!firstItemNeedDownload) {
            showCourseDetail();
        } else if (downloadState != CourseraDownloadState.DOWNLOAD_START) {
            resetDownloadState();
        }

    }

    /**
     * 下载步骤进度
     */
    public void onProgress(int position, int progress) {
        // Progress is capped at 100. The state is set before the guards, so even ignored updates
        // mark the download as started.
        progress = Math.min(progress, 100);
        downloadState = CourseraDownloadState.DOWNLOAD_START;
        // Updates are dropped while paused, when there is no view, before the steps are loaded, or
        // when the position is past the end of the list.
        if (!mForeground || isDestoryView || mParagraphList == null || position >= mParagraphList.size()) return;
        ParagraphListBean step = mParagraphList.get(position);
        step.setDownloadSuccess(false);
        if (position == 0) {
            // The full-screen panel is used only for the first step and only before any step has
            // finished.
            if (rlDownloadBg == null || rlCourseProgress == null || mDownloadPosition >= 0) return;
            llDownload.setVisibility(View.GONE);
            visibleView(rlDownloadBg, rlCourseProgress);
            if (progress == 100) {
                ivCourseSuccess.setVisibility(View.VISIBLE);
                tvProgress.setText(getResources().getString(R.string.room_course_down_success));
            } else {
                if (lastProgress < progress) {
                    tvProgress.setText(lastProgress + "%");
                    pbDetailProgress.setProgress(lastProgress);
                    lastProgress = progress;
                }
            }
            mAdapter.setData(mParagraphList);
        } else {
            // Later steps update only their own row, with the "e" payload, and rows past the
            // adapter's step count are skipped.
            if (position >= mAdapter.getStepItemCount()) return;
            step.setProgress(progress);
            mAdapter.notifyItemChanged(position, "e");
        }

    }

    /**
     * 课件步骤下载成功
     */
    public void onDownloadSuccess(int index) {
        if (isDestoryView) return;
        downloadState = CourseraDownloadState.DOWNLOAD_SUCCESS;
        LoggerUtil.e("onDownloadSuccess===" + index);
        // The index is recorded before the bounds check, so netChangeEvent and checkCourseChapter
        // see it even when it is out of range.
        mDownloadPosition = index;
        if (index < 0 || mParagraphList == null || index > mParagraphList.size()) return;
        ParagraphListBean mParagraph = mParagraphList.get(index);
        mParagraph.setDownloadSuccess(true);
        // mColorList must contain an entry for every index that is reported as finished.
        mParagraph.setColour(mColorList.get(index));
        if (index == 0) {
            rlDownloadBg.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            mAdapter.notifyItemChanged(index, "e");
        } else {
            if (index < mAdapter.getStepItemCount()) mAdapter.notifyItemChanged(index, "e");
            //最后一个步骤下载完成，停止下载
            if (index == mParagraphList.size() - 1) {
                stopDownload();
                return;
            }
        }

        //当前章节下载完成后，检查下一个章节
        if (mChapterIndex == index) {
            mChapterIndex += 1;
            mDownloadPresenter.checkCourseChapterByPosition(true, mChapterIndex);
        }

    }

    @MVP_Itr
    public void onDownloadProgress(DownloadEvent event) {
        // Records the position and progress for netChangeEvent and the failure log, then sends the
        // event either to the progress path or to the success path.
        mCurrentDownloadPosition = event.getPosition();
        if (!event.getDownloadSuccess()) {
            mProgress = (int) event.getProgress();
            onProgress(mCurrentDownloadPosition, mProgress);
        } else {
            onDownloadSuccess(mCurrentDownloadPosition);
        }
        if (!isDestoryView) {
            // The event is sent again on "downloadProgress" only while the view exists.
            RxBus.getDefault().post("downloadProgress", event);
        }
    }

    @MVP_Itr
    public void onDownloadFail(DownloadPresenter.DownloadFileType type, String filePath, String info) {
        // Waits 800 ms on the main thread before reacting. Low memory shows the storage dialog,
        // other failures show a retry dialog when online or a toast when offline, and every
        // failure is logged. The disposable lets onDestroy cancel a pending wait.
        mDisposable = Observable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    boolean netState = NetWorkUtil.isNetworkAvailable(getActivity());
                    if (type == DownloadPresenter.DownloadFileType.OOM) {//内存不足
                        showMemoryEnoughDialog();
                    } else {
                        if (netState) {//可用
                            showTryDownloadDialog(getString(R.string.room_download_fail));
                        } else {
                            showShortToast(getString(R.string.public_net_error_tips));
                        }
                    }
                    // When offline, the network tip replaces the presenter's reason in the log.
                    uploadDownloadFailLog(filePath, !netState ? getString(R.string.public_net_error_tips) : info);
                });
    }

    /**
     * 上报课件下载失败日志及神策埋点
     */
    private void uploadDownloadFailLog(String filePath, String reason) {
        // The analytics event is sent only for failures on the first step and only once the detail
        // is known; the failure JSON is uploaded every time.
        if (mCurrentDownloadPosition == 0 && mCourseDetailBean != null) {
            SensorsDataEvent.addCourseUploadResultEvent(
                    mCourseDetailBean.getCourseName(),
                    mCourseDetailBean.getStageNo(),
                    mCourseDetailBean.getTerm(),
                    "",
                    "No", reason, 0L);
        }
        CommconNetUtil.uploadCourseDownloadFailJson(mCourseId, filePath, reason);
    }

    /**
     * 切换加载中和加载完成的ui状态
     */
    private void reloadCourseDetailState(boolean isLoaded) {
        // true hides the spinner and shows the download button, false does the opposite; the
        // progress panel is hidden in both cases.
        if (pbDownload != null) {
            pbDownload.setVisibility(isLoaded ? View.GONE : View.VISIBLE);
        }
        if (llDownload != null) {
            llDownload.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
        }
        rlCourseProgress.setVisibility(View.GONE);
    }

    /**
     * 重置
     */
    private void resetDownloadState() {
        // Returns to the download prompt: the content is hidden and the background, button and
        // hidden progress panel are restored.
        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
        if (rlDownloadBg != null) {
            rlDownloadBg.setVisibility(View.VISIBLE);
        }
        if (llDownload != null) {
            llDownload.setVisibility(View.VISIBLE);
        }
        if (rlCourseProgress != null) {
            rlCourseProgress.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.ll_download)
    public void onViewClick(View view) {
        if (view.getId() == R.id.ll_download) {
            if (NetWorkUtil.isNetworkAvailable(getActivity())) {
                // The state is marked started before the permission request; a denial clears it
                // again in downloadCourseBody.
                downloadState = CourseraDownloadState.DOWNLOAD_START;
                downloadCourse(view);
            } else {
                showShortToast(getString(R.string.public_no_netconnect));
            }
        }
    }

    // Builds a join point for this call, wraps downloadCourseBody in DownloadCourseClosure and
    // passes both, with the SingleClick annotation, to SingleClickAspect.aroundJoinPoint. The body
    // runs only if the aspect proceeds the join point.
    @SingleClick
    private void downloadCourse(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(DOWNLOAD_COURSE_JOIN_POINT, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DownloadCourseClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = CourseDetailFragment.class.getDeclaredMethod("downloadCourse", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked ones included, is thrown on unchanged instead
            // of being wrapped.
            throw rethrow(throwable);
        }
    }

    // Static and given the fragment explicitly because the closure calls it. Both storage
    // permissions are asked for as one combined result; a grant starts the download, and a denial
    // clears the state and shows a toast.
    static final void downloadCourseBody(CourseDetailFragment fragment, View view, JoinPoint joinPoint) {
        RxPermissions rxPermissions = new RxPermissions(fragment);
        rxPermissions
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        fragment.startDownload();
                    } else {
                        fragment.downloadState = null;
                        fragment.showShortToast(fragment.getString(R.string.public_no_sd_permission));
                    }
                });

    }

    /**
     * 下载课件
     */
    private void startDownload() {
        // Without a detail, a content URL or the download button, no download starts.
        if (mCourseDetailBean == null || llDownload == null || TextUtils.isEmpty(mCourseDetailBean.getContentUrl())) {
            showShortToast(getString(R.string.room_download_fail));
            return;
        }
        //判断存储剩余空间
        if (SDCardUtils.getInstance().getFreeDisk() > 600L) {
            mDownloadPresenter.startDownload();
            llDownload.setVisibility(View.GONE);
            // Shows the first-step panel at 0 straight away, before the first real progress event
            // arrives.
            onProgress(0, 0);
        } else {
            showMemoryEnoughDialog();
        }
    }

    /**
     * 停止下载
     */
    private void stopDownload() {
        // Safe to call before the presenters exist; destroy, retry, network loss and the last
        // finished step all call it.
        if (mDownloadPresenter != null) {
            mDownloadPresenter.stopDownload();
        }
    }

    private void showShortToast(String str) {
        // Toasts are dropped while the page is paused.
        if (mForeground) {
            ToastUtils.show(str);
        }
    }

    /**
     * 内存空间不足
     */
    protected void showMemoryEnoughDialog() {
        //避免重复弹窗
        if (mDialog == null || !mDialog.isShowing()) {
            // mDialog keeps the last memory dialog so the check above can tell whether it is still
            // showing.
            CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.public_tips))
                    .setDescription(getString(R.string.room_not_enough_sdcard_tips));
            builder.setSingleButton().setSingleText(getString(R.string.public_i_know));
            mDialog = builder.build();
            mDialog.showDialog();
        }

    }

    // Cancel finishes the host activity; confirm restarts the whole load-and-download chain
    // through retryDownload.
    private void showTryDownloadDialog(String content) {
        new CommonCenterDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.public_tips))
                .setDescription(content)
                .setLeftText(getActivity().getString(R.string.public_cancel))
                .setLeftTextColor(R.color.color666666)
                .setRightText(getActivity().getString(R.string.public_sure))
                .setRightTextColor(R.color.public_c_ff3225)
                .setLeftClickListener(v ->
                        getActivity().finish())
                .setRightClickListener(v -> {
                    retryDownload();

                }).build().showDialog();
    }

    @Override
    public void onDestroy() {
        // Stops the download and clears the shared course state and task queue before disposing
        // every subscription and any pending failure timer.
        stopDownload();
        CourseDetailUtil.getInstance().cleanAll();
        if (mNetChangeDisposable != null) {
            mNetChangeDisposable.dispose();
        }
        if (mCourseResourceDisposable != null) {
            mCourseResourceDisposable.dispose();
        }
        if (mCourseRefreshDisposable != null) {
            mCourseRefreshDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        TaskManager.getInstance().clearTask();
        super.onDestroy();
    }

    // Stops the download and clears the shared state, then requests the detail again, so the whole
    // flow from onCourseDetailSuccess runs anew.
    private void retryDownload() {
        stopDownload();
        CourseDetailUtil.getInstance().cleanAll();
        TaskManager.getInstance().clearTask();
        requestCourseDetail();
    }

    private void requestCourseDetail() {
        if (mPresenter != null) {
            mPresenter.getCourseDetail(getContext(), mCourseId, mUId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment has a live view again, so view-dependent callbacks are allowed once
        // more.
        isDestoryView = false;
        mForeground = true; // 页面可见
    }

    @Override
    public void onPause() {
        super.onPause();
        mForeground = false; // 页面不可见
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestoryView = true; // view销毁
    }

    // The unchecked cast to a type inferred as RuntimeException lets a checked Throwable pass
    // without a declaration. The method never returns, and its return type only lets callers write
    // throw rethrow(...).
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
