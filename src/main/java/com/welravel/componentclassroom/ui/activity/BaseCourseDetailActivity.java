/*
 * Base screen for a course. In initView it builds the course-detail and course-resource
 * presenters, then reads the intent extras and asks the detail presenter for the course of the
 * logged-in user. The presenter answers through onCourseDetailSuccess, which stores the results
 * and calls the subclass hook, or through onCourseDetailFail. initEvent adds a connectivity
 * broadcast receiver and two RxBus subscriptions that pass network changes and resource-failure
 * events to abstract hooks. onDestroy releases all three.
 */
package com.welravel.componentclassroom.ui.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.welravel.component.base.BaseActivity;
import com.welravel.component.constants.Constants;
import com.welravel.component.event.RxEvent;
import com.welravel.component.receiver.NetworkConnectChangedReceiver;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.mvp.manager.CourseDetailMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ICourseDetailPresenter;
import com.welravel.componentclassroom.mvp.presenter.ICourseResourcePresenter;
import com.welravel.componentclassroom.presenter.CourseDetailPresenter;
import com.welravel.componentclassroom.presenter.CourseResourcePresenter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 课堂基类
 */
@MVP_V(key = "BaseCourseDetail",
packaged = "com.welravel.componentclassroom.mvp",
presenters = {CourseDetailPresenter.class, CourseResourcePresenter.class})
public abstract class BaseCourseDetailActivity extends BaseActivity {

    protected static final int COURSE_PLAY_TYPE = 0;
    protected static final int UPLOAD_TYPE = 1;
    protected static final int SHARE_REPORT = 2;

    protected ICourseDetailPresenter mPresenter;
    protected ICourseResourcePresenter mCourseResourcePresenter;
    protected CourseDetailBean mCourseDetailBean;
    protected String mCourseId;
    protected String mTeacherId;
    protected String mLessonType;
    protected String mClassLevel;
    protected String mClassStartTime;
    protected String term;
    protected String uId;
    protected ArrayList<String> mColorList;
    protected List<ParagraphListBean> mParagraphList;

    private NetworkConnectChangedReceiver receiver;
    private Disposable mNetChangeDisposable;
    private Disposable mCourseResourceDisposable;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 注册presenter
        mPresenter = CourseDetailMvpManager.createCourseDetailPresenterDelegate(this);
        // Both presenters must exist before initData runs, because initData calls mPresenter
        // straight away.
        mCourseResourcePresenter = CourseDetailMvpManager.createCourseResourcePresenterDelegate(BaseCourseDetailActivity.this);
        initData();
    }

    public void initData() {
        // Only the failure callback in this class dismisses this loading indicator; the success
        // path passes control to onCourseDetailSuc with the indicator still showing.
        LoadingUtils.getInstance().showLoading(mContext);
        // getStringExtra returns null for any extra the caller did not supply, so each of these
        // fields may be null.
        mCourseId = getIntent().getStringExtra("courseId");
        mTeacherId = getIntent().getStringExtra("teacherId");
        mLessonType = getIntent().getStringExtra("lessonType");
        mClassLevel = getIntent().getStringExtra("type");
        mClassStartTime = getIntent().getStringExtra("date");
        term = getIntent().getStringExtra("term");
        // The logged-in user's id goes with the course id in the detail request, and its value is
        // kept in uId.
        uId = UserManager.getInstance().getLoginBean().getId();
        mPresenter.getCourseDetail(mContext, mCourseId, uId);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 监听：网络变化
        registerReceiver();
        // 注册网络改变状态事件
        mNetChangeDisposable = RxBus.getDefault()
                .register(Constants.NETCONNECTED, Boolean.class)
                .subscribe(this::netChangeEvent);
        // 注册课程资源失败事件
        mCourseResourceDisposable = RxBus.getDefault()
                .register(RxEvent.COURSERESOURCEFAILEVENT, Boolean.class)
                .subscribe(normalPlay -> {
                    // Only a true event forces a re-download; a false one is ignored.
                    if (normalPlay) {
                        LoggerUtil.e("课程图片 语音资源失败，重新下载====");
                        checkResourceExist(true);
                    }
                });
    }

    /**
     * 检测课程资源文件是否存在，true：强制重新下载
     */
    protected abstract void checkResourceExist(boolean forceDownload);

    /**
     * 网络变化
     */
    protected abstract void netChangeEvent(boolean isNetConnected);

    @MVP_Itr
    public void onCourseDetailSuccess(CourseDetailBean courseDetailBean, ArrayList<String> colorList) {
        this.mColorList = colorList;
        this.mParagraphList = courseDetailBean.getParagraphList();
        // The term comes from the intent rather than the response, so it is copied onto the bean
        // for subclasses to read there.
        courseDetailBean.setTerm(term);
        mCourseDetailBean = courseDetailBean;
        // The hook is called last, so the colour list, paragraph list and bean are already set
        // when it runs.
        onCourseDetailSuc();
    }

    @MVP_Itr
    public void onCourseDetailFail() {
        // On failure the loading indicator is cleared and a toast is shown, with no retry.
        LoadingUtils.getInstance().dismiss();
        showShortToast(getString(R.string.room_get_course_fail));
    }

    /**
     * 获取课程详情成功
     */
    protected abstract void onCourseDetailSuc();

    /**
     * 注册网络广播监听
     */
    private void registerReceiver() {
        // This guard keeps the receiver from being registered twice if initEvent runs again.
        if (receiver != null) {
            return;
        }
        receiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // If initEvent never ran, the receiver is null; unregistering a receiver that was never
        // registered would throw IllegalArgumentException.
        if (receiver != null)
            unregisterReceiver(receiver);
        RxBus.getDefault().unregister(mNetChangeDisposable, mCourseResourceDisposable);
        super.onDestroy();
    }
}
