/*
 * Shows one course's detail page and drives the download of its chapter resources. Course data
 * arrives from the detail presenter in onCourseDetailSuccess, which hands the paragraph list to
 * the download presenter and starts a resource check. onUnZipResourceBack and onParseJson then
 * load the play-step JSON, and checkCourseChapter decides whether chapter 0 must be downloaded
 * before the list is shown. Progress and success events update the beans in mParagraphList in
 * place and refresh the adapter, while downloadState, mDownloadPosition and mChapterIndex track
 * how far downloading has gone. Network and resource-failure events from RxBus resume or stop
 * downloading, and the download button passes through the single-click aspect and a
 * storage-permission request.
 */
package com.welravel.componentclassroom.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.constants.Constants;
import com.welravel.component.event.RxEvent;
import com.welravel.component.rx.RxBus;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.CommconNetUtil;
import com.welravel.component.util.FlagUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.SDCardUtils;
import com.welravel.component.util.TaskManager;
import com.welravel.component.widget.CircleProgressBar;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.RatingBarView;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.enums.CourseraDownloadState;
import com.welravel.componentclassroom.event.DownloadEvent;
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
import com.welravel.componentclassroom.ui.adapter.CourseDetailStepAdapter;
import com.welravel.componentclassroom.util.CourseDetailUtil;
import com.welravel.componentclassroom.util.RoomRouterUtil;
import com.welravel.network.utils.RxUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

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

@Deprecated
@Route(path = "/room/CourseDetailActivity")
@MVP_V(key = "CourseDetail", packaged = "com.welravel.componentclassroom.mvp",
        presenters = {CourseDetailPresenter.class, DownloadPresenter.class, CourseResourcePresenter.class})
public class CourseDetailActivity extends BaseActivity {
    // Static join-point descriptor for downloadCourse, built once in the static initializer and
    // passed to Factory.makeJP on every click.
    private static JoinPoint.StaticPart downloadCourseJoinPoint;
    // Caches the SingleClick annotation read by reflection on the first downloadCourse call, so
    // later clicks skip getDeclaredMethod.
    private static Annotation singleClickAnnotation;

    @BindView(R2.id.tv_class_name)
    TextView tvClassName;
    @BindView(R2.id.tv_class_level)
    TextView tvClassLevel;
    @BindView(R2.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R2.id.tv_class_desc)
    TextView tvClassDesc;
    @BindView(R2.id.iv_class_cover)
    ImageView ivClassCover;
    @BindView(R2.id.progress_view)
    CircleProgressBar progressView;
    @BindView(R2.id.iv_download)
    ImageView ivDownload;
    @BindView(R2.id.rv_content_step)
    RecyclerView rvContentStep;
    @BindView(R2.id.rl_download_bg)
    RelativeLayout rlDownloadBg;
    @BindView(R2.id.rating_bar)
    RatingBarView rbLessonStar;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_toolbar_right)
    TextView tvToolbarRight;
    //数据源
    private List<ParagraphListBean> mParagraphList;

    // Presenter delegates are created in initView before the first detail request, and the item
    // listener and event handlers call into them.
    private ICourseDetailPresenter mPresenter;
    //课程详情内容页信息
    private CoursePlayStepBean mClassPlayStepBean;
    //课程详情
    private CourseDetailBean mCourseDetailBean;
    // Colour strings indexed by chapter position; onDownloadSuccess copies the entry at the
    // finished position onto that paragraph.
    private ArrayList<String> mColorList;

    private IDownloadPresenter mDownloadPresenter;

    private ICourseResourcePresenter mCourseResourcePresenter;
    //失败重试次数
    private int mRetryDownloadTime;
    //课件资源文件所在文件夹路径
    private String classFileSavePath;
    //课件ID
    private String mCourseId;
    //用户ID
    private String uId;
    //年级级别
    private String mClassLevel;
    //学期课时  lessonType
    private String mLessonType;
    //上课开始时间
    private String mClassStartTime;
    //当前下载好的课程位置
    private int mDownloadPosition = -1;
    //当前需要下载课程的位置
    private int mCurrentDownloadPosition;
    // Last progress value for the chunk at mCurrentDownloadPosition; it is saved with that
    // position through FlagUtil when the network drops.
    private int mProgress;

    public static final String NOOPENITEMCOLOR = "#E6E6E6";
    //获取内容播放页的type值
    private static final int COURSE_PLAY_TYPE = 0;
    //上传作品
    private static final int UPLOAD_TYPE = 1;
    //星标报告
    public static final int SHARE_REPORT = 2;
    //老师致电
    public static final int TEACHER_CALL = 3;

    //当前章节位置
    private int mChapterIndex;
    // Result of the last chapter-0 check; true keeps the list hidden behind the download panel.
    boolean firstItemNeedDownload = true;
    private String term;

    // Null until a download starts. It is set to DOWNLOAD_START by the button and by onProgress,
    // to DOWNLOAD_SUCCESS per finished chapter, and back to null when storage permission is
    // denied. Several branches treat DOWNLOAD_START as a running download and leave the panel
    // alone then.
    private CourseraDownloadState downloadState;
    private CourseDetailStepAdapter mAdapter;

    // True until the first successful detail response, so openCourse is sent only once even when
    // retryDownload refetches the detail.
    private boolean mFirst = true;
    // Starts as connected, so a first "connected" event is ignored and only real transitions act.
    private boolean mLastNetState = true;
    // These three subscriptions are disposed in onDestroy.
    private Disposable mNetChangeDisposable;
    private Disposable mCourseResourceDisposable;
    private Disposable mDisposable;
    // Kept so showMemoryEnoughDialog does not stack a second dialog while one is visible.
    protected CommonCenterDialog mDialog;
    // Star count from the course detail, returned to the caller as STAR_COUNT on back press.
    private int mStarNum;
    private String courseStartTime;

    static {
        // Runs when the class loads, before any click can reach downloadCourse.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CourseDetailActivity.java", CourseDetailActivity.class);
        // The signature names downloadCourse on this class with one View parameter named view and
        // a void return, which is how the aspect sees the method.
        downloadCourseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "downloadCourse", "com.welravel.componentclassroom.ui.activity.CourseDetailActivity", "android.view.View", "view", "", "void"), 586);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_classdetaill_step;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the screen on while this page is shown, downloads included.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initView(savedInstanceState);
        ActManager.Instance().pushActivity(this);
        // All three delegates must exist before initRecycleView and iniData run.
        mPresenter = CourseDetailMvpManager.createCourseDetailPresenterDelegate(this);
        mDownloadPresenter = CourseDetailMvpManager.createDownloadPresenterDelegate(this);
        mCourseResourcePresenter = CourseDetailMvpManager.createCourseResourcePresenterDelegate(this);
        initRecycleView();
        iniData();
    }

    @SuppressLint("CheckResult")
    private void iniData() {
        // The loading indicator stays until checkCourseChapter, onCourseDetailFail or a failure
        // branch in onUnZipResourceBack or onParseJson dismisses it.
        LoadingUtils.getInstance().showLoading(mContext);
        // All values come from intent extras; a missing key leaves the field null, and a missing
        // level leaves the level label as laid out.
        mCourseId = getIntent().getStringExtra("courseId");
        mLessonType = getIntent().getStringExtra("lessonType");
        mClassLevel = getIntent().getStringExtra("type");
        mClassStartTime = getIntent().getStringExtra("date");
        term = getIntent().getStringExtra("term");
        courseStartTime = getIntent().getStringExtra("courseStartTime");

        LoggerUtil.e("ssss>>>>>>>>>>" + mCourseId + "::::" + mLessonType + ":::::" + mClassLevel + "::::" + mClassStartTime + "::::" + term +
                ":::::" + courseStartTime);
        uId = UserManager.getInstance().getUserEntity().getId();
        // Asynchronous; the result arrives in onCourseDetailSuccess or onCourseDetailFail.
        mPresenter.getCourseDetail(mContext, mCourseId, uId);
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText(R.string.room_works_wall_title);
    }


    private void initRecycleView() {
        mAdapter = new CourseDetailStepAdapter(this);
        rvContentStep.setFocusableInTouchMode(false);
        rvContentStep.setLayoutManager(new LinearLayoutManager(this));
        rvContentStep.setHasFixedSize(true);
        rvContentStep.setAdapter(mAdapter);
        rvContentStep.setNestedScrollingEnabled(false);
        // Clicks are gated in order: a chapter not yet open (isStudy 0) and a chapter not
        // downloaded each show a toast and stop, and only then does chapterType pick the
        // destination.
        mAdapter.setOnItemClickListener((bean, position) -> {
            if (bean != null) {
                String chapterId = bean.getId();
                //未开课
                if (bean.getIsStudy() == 0) {

                    showShortToast(mContext.getString(R.string.room_click_close_class_tip));
                    return;
                }
                //课程未下载完成
                if (!bean.isDownloadSuccess()) {
                    showShortToast(getString(R.string.room_click_open_class_tip));
                    return;
                }
                //课程跳转
                switch (bean.getChapterType()) {
                    //内容播放页   默认值
                    case COURSE_PLAY_TYPE:
                        // The play page uses the step bean and unzip folder stored in onParseJson.
                        mPresenter.skipCoursePlayPage(mContext, position, classFileSavePath, mCourseDetailBean, mClassPlayStepBean, mLessonType, mClassLevel);
                        break;
                    //上传作品
                    case UPLOAD_TYPE:
                        RoomRouterUtil.skipLittlePainterActivity(this, mCourseId, chapterId, bean);
                        break;
                    //查看报告
                    case SHARE_REPORT:
                        // The report route reads stage and level from the course detail, so the
                        // click does nothing until the detail has loaded.
                        if (mCourseDetailBean != null) {
                            mPresenter.skipStudyReport(bean, mContext, mCourseId, chapterId, SHARE_REPORT,
                                    mClassLevel, term, mCourseDetailBean.getStageNo(), mCourseDetailBean.getLevelNo(),
                                    courseStartTime);
                        }
                        break;
                    //老师致电
                    case TEACHER_CALL:
                        mPresenter.skipTeacherCallPage(CourseDetailActivity.this, mClassPlayStepBean, mCourseDetailBean, classFileSavePath, bean, mClassLevel);
                        break;

                    // Unknown chapter types are ignored.
                    default:

                        break;
                }
            }
        });
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // Connection events go to netChangeEvent. A resource-failure event carrying true rechecks
        // the template resource with the second flag true, unlike the false used after the detail
        // loads.
        mNetChangeDisposable = RxBus.getDefault().register(Constants.NETCONNECTED, Boolean.class).subscribe(this::netChangeEvent);
        mCourseResourceDisposable = RxBus.getDefault().register(RxEvent.COURSERESOURCEFAILEVENT, Boolean.class).subscribe(b -> {
            if (b) {
                mCourseResourcePresenter.checkResourceExist(mCourseDetailBean == null ? null : mCourseDetailBean.getMasterplateUrl(), true);
            }
        });
    }


    // Acts only on a change from mLastNetState. On reconnect it resumes downloading if a download
    // had started or a chapter had finished, unless the presenter reports one already running. On
    // a disconnect confirmed by NetWorkUtil, it stores the current position and progress through
    // FlagUtil and stops the download.
    private void netChangeEvent(boolean b) {
        LoggerUtil.e("netChangeEvent===" + b);
        if (mLastNetState == b) {
            return;
        }
        if (b) {
            if ((downloadState != null && downloadState == CourseraDownloadState.DOWNLOAD_START) || (mDownloadPosition >= 0 && mDownloadPosition <= mParagraphList.size())) {
                if (ivDownload != null) {
                    ivDownload.setVisibility(View.GONE);
                }
                if (!mDownloadPresenter.isDownload()) {
                    mDownloadPresenter.startDownload();
                }
            }

        } else {
            if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                FlagUtil.setDownloadPosAndPro(mCurrentDownloadPosition, mProgress);
                stopDownload();
            }
        }
        // Updated after handling, so a repeated event with the same value returns early.
        mLastNetState = b;
    }

    @MVP_Itr
    public void onCourseDetailSuccess(CourseDetailBean courseDetail, ArrayList<String> colorList) {
        // mParagraphList is the list the adapter and progress callbacks change. CourseDetailUtil
        // and the download presenter get their own ArrayList holding the same bean objects.
        mParagraphList = courseDetail.getParagraphList();
        ArrayList<ParagraphListBean> paragraphList = new ArrayList<>(mParagraphList);
        CourseDetailUtil.getInstance().setCourseDetailBean(paragraphList);

        mDownloadPresenter.setCourseDetail(mContext, courseDetail, paragraphList);

        mColorList = colorList;
        //设置课程学期term
        courseDetail.setTerm(term);
        mCourseDetailBean = courseDetail;
        mStarNum = mCourseDetailBean.getStar();
        setTopClassInfo(mCourseDetailBean);
        //检测资源文件是否存在
        mCourseResourcePresenter.checkResourceExist(mCourseDetailBean == null ? null : mCourseDetailBean.getMasterplateUrl(), false);
        // openCourse is sent with the course's learned flag, and only on the first load.
        if (mFirst) {
            //是否已经上完
            mPresenter.openCourse(uId, mCourseId, mCourseDetailBean != null ? mCourseDetailBean.getLearned() : true);
            mFirst = false;
        }
    }

    // Shows the chapter list and hides the download panel; called once chapter 0 needs no
    // download.
    private void showCourseDetail() {
        llContent.setVisibility(View.VISIBLE);
        rlDownloadBg.setVisibility(View.GONE);
        mAdapter.setData(mParagraphList);
    }

    @MVP_Itr
    public void onCourseDetailFail() {
        LoadingUtils.getInstance().dismiss();
        // While a download is running, a failed detail fetch only dismisses the loading indicator
        // and leaves the progress panel as it is. Otherwise the download button is restored and a
        // toast is shown.
        if (downloadState != CourseraDownloadState.DOWNLOAD_START) {
            resetDownloadState();
            showShortToast(getString(R.string.room_get_course_fail));
        }
    }

    /**
     * 解压缩完成
     */
    @MVP_Itr
    public void onUnZipResourceBack() {
        //异常中断 Activity或View已经不存在
        if (isDestroyed()) {
            return;
        }
        // With the step JSON already parsed, it goes straight to the chapter check. Otherwise it
        // parses content.json if it exists, and without it shows the download button again.
        if (mClassPlayStepBean != null) {
            checkCourseChapter();
        } else {
            if (mDownloadPresenter.getContentJsonExist()) {
                mDownloadPresenter.parseJson();
            } else {
                //重置下载状态
                resetDownloadState();
                //课件Json为空需要重新下载
                LoadingUtils.getInstance().dismiss();
            }
        }
    }


    /**
     * 解压缩之后对Json进行解析
     */
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onParseJson(CoursePlayStepBean contentBean, String filePath) {
        //本地Json存在并且解析成功
        if (contentBean != null) {
            // The parsed bean is stored here and in CourseDetailUtil, together with the unzip
            // folder that the item-click routes pass on.
            this.mClassPlayStepBean = contentBean;
            CourseDetailUtil.getInstance().setCoursePlayStepBean(mClassPlayStepBean);
            this.classFileSavePath = filePath;
            checkCourseChapter();
        } else {
            // A failed parse deletes the unzipped folder, marks the JSON missing and retries the
            // download up to three times (counter 0, 1, 2). On the next failure it gives up, logs
            // it against content.json and resets the counter.
            SDCardUtils.getInstance().deleteDirectory(filePath);
            mDownloadPresenter.setContentJsonExist(false);
            //重新下载课件
            if (mRetryDownloadTime < 3 && mDownloadPresenter != null) {
                mDownloadPresenter.startDownload();
                mRetryDownloadTime++;
            } else {
                LoadingUtils.getInstance().dismiss();
                //重置下载状态
                resetDownloadState();
                showShortToast(getString(R.string.room_download_fail));
                uploadDownloadFailLog(filePath + "content.json", "课件Json解析异常");
                mRetryDownloadTime = 0;
            }
        }
    }

    /**
     * 检查第一章是否需要下载
     */
    private void checkCourseChapter() {
        // Always restarts from chapter 0. The flag is true when a download is running or a chapter
        // has already finished, and false on a fresh page.
        mChapterIndex = 0;
        if (downloadState != CourseraDownloadState.DOWNLOAD_START && mDownloadPosition < 0) {
            firstItemNeedDownload = mDownloadPresenter.checkCourseChapterByPosition(false, mChapterIndex);
        } else {
            firstItemNeedDownload = mDownloadPresenter.checkCourseChapterByPosition(true, mChapterIndex);
        }
        LoggerUtil.e("第一章是否需要下载===" + firstItemNeedDownload);
        // A ready chapter 0 shows the list; otherwise the download button returns, unless a
        // download is already running.
        if (!firstItemNeedDownload) {
            showCourseDetail();
        } else {
            if (downloadState != CourseraDownloadState.DOWNLOAD_START) {
                //重置下载状态
                resetDownloadState();
            }
        }
        LoadingUtils.getInstance().dismiss();
    }

    //下载进度
    public void onProgress(int position, int progress) {
        //下载进度大于一百
        if (progress > 100) {
            progress = 100;
        }
        downloadState = CourseraDownloadState.DOWNLOAD_START;
        //页面不在前台或数据为空
        if (!mForeground || isDestroyed() || mParagraphList == null) {
            return;
        }
        if (position < mParagraphList.size()) {
            ParagraphListBean paragraphListBean = mParagraphList.get(position);
            // Marks the chapter not ready, so a click during download shows the "not downloaded"
            // toast.
            paragraphListBean.setDownloadSuccess(false);
            if (position == 0) {
                if (rlDownloadBg == null || progressView == null) {
                    return;
                }
                if (mDownloadPosition >= 0) {
                    return;
                }
                visibleView(rlDownloadBg, progressView);
                ivDownload.setVisibility(View.GONE);
                progressView.setProgress(progress);
                mAdapter.setData(mParagraphList);
            } else if (position < mAdapter.getStepItemCount()) {
                paragraphListBean.setProgress(progress);
                mAdapter.notifyItemChanged(position, "e");
            } else if (position >= mAdapter.getStepItemCount()) {
                paragraphListBean.setProgress(progress);
                mAdapter.notifyItemChanged(position + 1, "e");
            }
        }
    }

    //下载成功
    public void onDownloadSuccess(int position) {
        // Records the finished chapter, then marks its bean ready and colours it. For chapter 0 it
        // swaps the panel for the list. Rows at or past getStepItemCount use the same one-row
        // offset as onProgress, and finishing the last chapter stops the presenter and returns.
        if (isDestroyed()) {
            return;
        }
        downloadState = CourseraDownloadState.DOWNLOAD_SUCCESS;
        LoggerUtil.e("onDownloadSuccess===" + position);
        mDownloadPosition = position;
        if (mDownloadPosition >= 0 && mParagraphList != null && mDownloadPosition <= mParagraphList.size()) {
            ParagraphListBean paragraphListBean = mParagraphList.get(mDownloadPosition);
            paragraphListBean.setDownloadSuccess(true);
            paragraphListBean.setColour(mColorList.get(position));
            if (mDownloadPosition == 0) {
                rlDownloadBg.setVisibility(View.GONE);
                //第一章下载完成
                llContent.setVisibility(View.VISIBLE);
                mAdapter.notifyItemChanged(position, "e");

            } else {
                if (mDownloadPosition >= 1 && mDownloadPosition < mAdapter.getStepItemCount()) {
                    mAdapter.notifyItemChanged(position, "e");
                } else if (mDownloadPosition >= mAdapter.getStepItemCount()) {
                    mAdapter.notifyItemChanged(position + 1, "e");

                    if (mDownloadPosition == mParagraphList.size() - 1) {
                        //所有资源下载完成
                        stopDownload();
                        return;
                    }
                }
            }
            // Advancing mChapterIndex chains the checks chapter by chapter: with index 2 and
            // chapter 2 finished, the index becomes 3 and chapter 3 is checked with the flag true.
            if (mChapterIndex == mDownloadPosition) {
                //当前章节下载完成，检查下一章
                mChapterIndex = mChapterIndex + 1;
                mDownloadPresenter.checkCourseChapterByPosition(true, mChapterIndex);
            }
        }
    }

    /**
     * 下载进度监听
     */
    @MVP_Itr
    public void onDownloadProgress(DownloadEvent downloadEvent) {
        // Records the position, then sends unfinished events to onProgress and finished ones to
        // onDownloadSuccess. While the page is in the background, it also reposts the event on
        // RxBus under downloadProgress.
        mCurrentDownloadPosition = downloadEvent.getPosition();
        if (!downloadEvent.getDownloadSuccess()) {
            mProgress = (int) downloadEvent.getProgress();
            onProgress(mCurrentDownloadPosition, mProgress);
        } else {
            //某一个成功调用
            onDownloadSuccess(mCurrentDownloadPosition);
        }
        //页面不在前台时转发进度
        if (!mForeground) {
            RxBus.getDefault().post("downloadProgress", downloadEvent);
        }
    }


    @MVP_Itr
    public void onDownloadFail(DownloadPresenter.DownloadFileType downloadFileType, String filePath, String msg) {
        // Waits 800 ms on the main thread before deciding. OOM failures show the storage dialog,
        // other failures with a network offer a retry dialog, and without a network it shows a
        // toast. The failure is logged either way, with the network message replacing msg when
        // offline. A new failure overwrites mDisposable, which onDestroy disposes.
        mDisposable = Observable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    boolean netUseState = NetWorkUtil.isNetworkAvailable(mContext);
                    if (downloadFileType == DownloadPresenter.DownloadFileType.OOM) {
                        showMemoryEnoughDialog();
                    } else if (netUseState) {
                        showTryDownloadDialog(getString(R.string.room_download_fail));
                    } else {
                        showShortToast(getString(R.string.public_net_error_tips));
                    }
                    uploadDownloadFailLog(filePath, !netUseState ? getString(R.string.public_net_error_tips) : msg);
                });
    }

    private void uploadDownloadFailLog(String filePath, String errorMsg) {
        // The analytics event is sent only for chapter-0 failures with a loaded detail; the
        // failure upload is sent for any position.
        if (mCurrentDownloadPosition == 0) {
            if (null != mCourseDetailBean) {
                SensorsDataEvent.addCourseUploadResultEvent(mCourseDetailBean.getCourseName(), mCourseDetailBean.getStageNo(), mCourseDetailBean.getTerm(), "", "No", errorMsg, 0L);
            }
        }
        CommconNetUtil.uploadCourseDownloadFailJson(mCourseId, filePath, errorMsg);
    }

    /**
     * 重置下载状态
     */
    private void resetDownloadState() {
        // Returns the page to its needs-download look: list hidden, panel and button visible,
        // progress ring hidden. Each view is null-checked before use.
        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
        if (rlDownloadBg != null) {
            rlDownloadBg.setVisibility(View.VISIBLE);
        }
        if (ivDownload != null) {
            ivDownload.setVisibility(View.VISIBLE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    private void setTopClassInfo(CourseDetailBean course) {
        tvClassName.setText(course.getCourseName());
        // The level label becomes visible only when the intent carried a non-empty level.
        if (!TextUtils.isEmpty(mClassLevel)) {
            tvClassLevel.setVisibility(View.VISIBLE);
            tvClassLevel.setText(mClassLevel);
        }
        tvClassDate.setText(mClassStartTime);
        tvClassDesc.setText(course.getDesc());
        int radius = getResources().getDimensionPixelSize(R.dimen.dp_8);
        // The cover is center-cropped, then given corners rounded to the dp_8 dimension in pixels.
        Glide.with(this).load(course.getCoverImage()).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))).into(ivClassCover);
        rbLessonStar.setStar(course.getStar());
    }

    @OnClick({R2.id.iv_download, R2.id.tv_toolbar_right})
    public void onViewClick(View view) {
        // The download button needs a network and sets DOWNLOAD_START before going through
        // downloadCourse.
        if (view.getId() == R.id.iv_download) {
            //开始下载
            if (NetWorkUtil.isNetworkAvailable(mContext)) {
                downloadState = CourseraDownloadState.DOWNLOAD_START;
                downloadCourse(view);
            } else {
                showShortToast(getString(R.string.public_no_netconnect));
            }
        } else if (view.getId() == R.id.tv_toolbar_right) {
            // The toolbar link opens the works wall.
            mPresenter.skipWorksWall(mContext, mCourseId, mCourseDetailBean);
        }
    }

    /**
     * 经防重复点击切面执行下载，方法名供反射查找注解
     */
    @SingleClick
    private void downloadCourse(View view) {
        // Builds the join point and a DownloadCourseClosure holding this activity, the view and
        // the join point. It passes them with the cached SingleClick annotation to
        // SingleClickAspect.aroundJoinPoint; the work itself is in downloadCourseBody, reached
        // when the closure runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(downloadCourseJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new DownloadCourseClosure(new Object[]{this, view, joinPoint})
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = CourseDetailActivity.class.getDeclaredMethod("downloadCourse", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * 申请文件读写权限，授权后开始下载
     */
    static final void downloadCourseBody(CourseDetailActivity activity, View view, JoinPoint joinPoint) {
        // Requests read and write storage together. A grant starts the download; a denial clears
        // downloadState, so other paths stop treating a download as running.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                //存储权限
                activity.startDownload();
            } else {
                activity.downloadState = null;
                activity.showShortToast(activity.getString(R.string.public_no_sd_permission));
            }
        });
    }

    //开始下载
    private void startDownload() {
        // Needs the detail, the button view and a non-empty content URL. It starts only when
        // getFreeDisk reports more than 600, then hides the button and calls onProgress(0, 0) to
        // show the ring at zero at once.
        if (mCourseDetailBean == null || ivDownload == null || TextUtils.isEmpty(mCourseDetailBean.getContentUrl())) {
            showShortToast(getString(R.string.room_download_fail));
            return;
        }
        if (SDCardUtils.getInstance().getFreeDisk() > 600L) {
            mDownloadPresenter.startDownload();
            ivDownload.setVisibility(View.GONE);
            onProgress(0, 0);
        } else {
            showMemoryEnoughDialog();
        }
    }

    private void stopDownload() {
        if (mDownloadPresenter != null) {
            mDownloadPresenter.stopDownload();
        }
    }

    //内存空间不足
    protected void showMemoryEnoughDialog() {
        // A new dialog is built only when none is showing.
        if (mDialog == null || !mDialog.isShowing()) {
            CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
            builder.setTitle(getString(R.string.public_tips))
                    .setDescription(getString(R.string.room_not_enough_sdcard_tips));
            builder.setSingleButton()
                    .setSingleText(getString(R.string.public_i_know));
            mDialog = builder.build();
            mDialog.showDialog();
        }
    }

    // Cancel closes the page; confirm calls retryDownload.
    private void showTryDownloadDialog(String tis) {
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.public_tips))
                .setDescription(tis);
        builder.setLeftText(mContext.getString(R.string.public_cancel))
                .setLeftTextColor(R.color.color666666)
                .setLeftClickListener(v -> CourseDetailActivity.this.finish())
                .setRightText(mContext.getString(R.string.public_sure))
                .setRightTextColor(R.color.public_c_ff3225)
                .setRightClickListener(v -> retryDownload());
        CommonCenterDialog dialog = builder.build();
        dialog.showDialog();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the page after a chapter past the first has finished, and with a
        // network, the detail is fetched again through retryDownload.
        if (mDownloadPosition > 0 && NetWorkUtil.isNetworkAvailable(mContext)) {
            retryDownload();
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
    protected void onDestroy() {
        // Stops downloads, clears CourseDetailUtil and disposes the three subscriptions before the
        // base teardown.
        stopDownload();
        //退出页面清空内容详情一些数据
        CourseDetailUtil.getInstance().cleanAll();
        if (mNetChangeDisposable != null) {
            mNetChangeDisposable.dispose();
        }
        if (mCourseResourceDisposable != null) {
            mCourseResourceDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        TaskManager.getInstance().clearTask();
        super.onDestroy();
    }


    // Refetching the detail reruns the whole onCourseDetailSuccess path, while mFirst keeps
    // openCourse from being sent again.
    private void retryDownload() {
        stopDownload();
        CourseDetailUtil.getInstance().cleanAll();
        mPresenter.getCourseDetail(mContext, mCourseId, uId);
    }

    @Override
    public void onBackPressed() {
        // Returns the star count to the caller as STAR_COUNT with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("STAR_COUNT", mStarNum);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
