/*
 * Shows the logged-in user's unfinished works in a three-column grid with pull-to-refresh and an
 * empty or error placeholder, and sends a tapped item on to a screen where the user can continue
 * it. initView wires up the presenter, grid, adapter and dialog. initData, pull-to-refresh, the
 * placeholder's retry and later resumes all lead to requestGetData, which asks the presenter for
 * page 0. The MVP_Itr-marked success and failure handlers then switch between the grid and the
 * placeholder. Tapping an item opens a PublicDialog; confirming it sends one of two presenter
 * requests, chosen by the item's learned value, and their success handlers navigate with ARouter.
 */
package com.welravel.main.ui.mine.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.libs.decoration.GridSpacingItemDecoration;
import com.luck.picture.libs.tools.ScreenUtils;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.MyToast;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.model.bean.MineUnFinishWorksBean;
import com.welravel.main.model.bean.MyWorksChapterBean;
import com.welravel.main.model.bean.MyWorksUnitBean;
import com.welravel.main.mvp.manager.MineUnFinishWorksListFragmentMvpManager;
import com.welravel.main.mvp.presenter.IMineUnFinishWorksPresenter;
import com.welravel.main.presenter.MineUnFinishWorksPresenter;
import com.welravel.main.ui.mine.adapter.MineUnFinishedWorksListAdapter;
import com.welravel.main.widget.PublicDialog;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "MineUnFinishWorksListFragment", packaged = "com.welravel.main.mvp", presenters = MineUnFinishWorksPresenter.class)
public class MineUnFinishWorksListFragment extends BaseFragment implements EmptyLottieView.ClickRefresh,
        MineUnFinishedWorksListAdapter.ItemOnClick, PublicDialog.ClickLinstener {
    //暂无数据
    @BindView(R.id.view_error_view)
    EmptyLottieView viewErrorView;
    @BindView(R.id.teacher_review_recycle_view)
    RecyclerView teacherReviewRecycleView;
    @BindView(R.id.teacher_review_refresh_layout)
    SwipeRefreshLayout teacherReviewRefreshLayout;


    /**
     * Created in initView with this fragment as its view, so no request method may run before
     * initView.
     */
    private IMineUnFinishWorksPresenter mPresenter;
    /**
     * Built over dataList; each later result is handed to it with setNewData.
     */
    private MineUnFinishedWorksListAdapter doneWorksListFragmentAdapter;
    private List<MineUnFinishWorksBean.NotuploadBean> dataList = new ArrayList<>();
    /**
     * Reset to 0 before every request, so only the first page is ever asked for.
     */
    private int pageIndex = 0;
    //每页个数
    private final int pageSize = 18;
    /**
     * True from a pull-to-refresh until the next response arrives; the failure handler reads it to
     * choose the placeholder mode.
     */
    private boolean isRefresh;
    private PublicDialog mPublicDialog;
    private MineUnFinishWorksBean.NotuploadBean contentBean;
    //确定是否要请求该页面
    private boolean isgetRuquest = false;
    /**
     * Course of the last confirmed item, used for the chapter request.
     */
    private String courseId;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_no_done_wrks_list;
    }

    @Override
    public void initView() {
        mPresenter = MineUnFinishWorksListFragmentMvpManager.createMineUnFinishWorksPresenterDelegate(this);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        teacherReviewRecycleView.setLayoutManager(manager);//创建布局管理
        // Three spans to match the GridLayoutManager, with a 13 dp gap converted to pixels.
        teacherReviewRecycleView.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(getContext(), 13.0f), false));
        teacherReviewRecycleView.setHasFixedSize(true);
        // 创建Adapter，并指定数据集
        doneWorksListFragmentAdapter = new MineUnFinishedWorksListAdapter(dataList, getContext(), R.layout.main_fragment_mupage_nodone_item, 1);
        doneWorksListFragmentAdapter.setEnableLoadMore(true);
        doneWorksListFragmentAdapter.setItemOnClickInterface(this);
        viewErrorView.setClickRefresh(this);
        teacherReviewRecycleView.setAdapter(doneWorksListFragmentAdapter);
        // Clearing the adapter empties the grid while reloading; isRefresh tells the failure
        // handler that this came from a pull-to-refresh.
        teacherReviewRefreshLayout.setOnRefreshListener(() -> {
            doneWorksListFragmentAdapter.setNewData(null);
            teacherReviewRefreshLayout.setRefreshing(true);
            isRefresh = true;
            refreshWorksData();
        });
        mPublicDialog = new PublicDialog(getContext());
        mPublicDialog.setItemOnClickInterface(this);
    }


    @Override
    public void initData() {
        refreshWorksData();
    }


    private void refreshWorksData() {
        requestGetData();
    }


    //请求网络
    private void requestGetData() {
        // Always page 0 with pageSize 18, which is six rows of three; load-more is switched off
        // before asking.
        pageIndex = 0;
        doneWorksListFragmentAdapter.setEnableLoadMore(false);
        // Needs a logged-in user, because the id comes from UserManager's login bean.
        mPresenter.getRequestNoWorksList(UserManager.getInstance().getLoginBean().getId(), pageIndex, pageSize);
    }

    @MVP_Itr
    public void requestMineUnFinishWorkSuccess(MineUnFinishWorksBean bean) {
        List<MineUnFinishWorksBean.NotuploadBean> notupload = bean.getNotupload();
        // The spinner stops and isRefresh clears whichever branch follows.
        teacherReviewRefreshLayout.setRefreshing(false);
        isRefresh = false;
        // A null list and an empty list both show the empty-data placeholder; otherwise the grid
        // is shown and the new list replaces the adapter data.
        if (notupload == null || notupload.isEmpty()) {
            doneWorksListFragmentAdapter.setNewData(null);
            teacherReviewRecycleView.setVisibility(View.GONE);
            viewErrorView.setVisibility(View.VISIBLE);
            viewErrorView.setPersonDataEmpty("还没有待完成作品哦~", -80);

        } else {
            teacherReviewRecycleView.setVisibility(View.VISIBLE);
            viewErrorView.setVisibility(View.GONE);
            doneWorksListFragmentAdapter.setNewData(bean.getNotupload());
        }
    }

    @MVP_Itr
    public void requestMineUnFinishWorkFail(String errorMsg) {
        // Shows a fixed failure string and dismisses the loading overlay that clickLinstenerSubmit
        // may have opened.
        MyToast.getInstance().showShortToast(getContext(), getString(R.string.works_request_failed));
        LoadingUtils.getInstance().dismiss();
        teacherReviewRefreshLayout.setRefreshing(false);
        // Both branches hide the grid and show the network placeholder; only a pull-to-refresh
        // also calls setNetEmpty.
        if (isRefresh) {
            viewErrorView.setVisibility(View.VISIBLE);
            viewErrorView.setPersonNetEmpty(-80);
            viewErrorView.setNetEmpty();
            teacherReviewRecycleView.setVisibility(View.GONE);
        } else {
            viewErrorView.setVisibility(View.VISIBLE);
            viewErrorView.setPersonNetEmpty(-80);
            teacherReviewRecycleView.setVisibility(View.GONE);
        }
        isRefresh = false;

    }

    /**
     * Retry from the placeholder reloads page 0.
     */
    @Override
    public void refresh() {
        requestGetData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void clickLinstenerSubmit(MineUnFinishWorksBean.NotuploadBean bean) {
        // Turns on reloading for later resumes and posts "isgetrequest" on RxBus before the
        // loading overlay and request.
        isgetRuquest = true;
        RxBus.getDefault().post("isgetrequest", "1");
        LoadingUtils.getInstance().showLoading(getContext());
        int state = bean.getLearned();
        courseId = bean.getCourseId();
        // Learned 0 asks for the unit id, which leads to CourseDetailActivity_; any other value,
        // such as 1, asks for the chapter by courseId, which leads to LittlePainterActivity.
        if (state == 0) {
            mPresenter.getRequestNoWorksUnitId(UserManager.getInstance().getLoginBean().getId(), bean.getPlanId(), bean.getLesson(), bean.getCourseId());
        } else {
            mPresenter.getRequestNoWorksChapter(courseId);
        }
    }

    @Override
    public void onItemClick(MineUnFinishWorksBean.NotuploadBean bean) {
        contentBean = bean;
        if (mPublicDialog != null) {
            // Only an unlearned item sets the dialog's comment text before the item is loaded into
            // the dialog.
            if (bean.getLearned() == 0) {
                mPublicDialog.mComment = "快去学习课程并上传书法作品吧～";
            }
            mPublicDialog.getData(bean);
            mPublicDialog.show();
        }
    }

    @MVP_Itr
    public void requestMyWorksUnitIdSuccess(MyWorksUnitBean bean, String courseId) {
        // Only a non-null bean dismisses the loading overlay and opens the course detail route
        // with plan id, type as a string, unit id and the course id passed back with the result.
        if (bean != null) {
            LoadingUtils.getInstance().dismiss();
            ARouter.getInstance()
                    .build("/room/CourseDetailActivity_")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("planId", bean.getPlanId())
                    .withString("type", String.valueOf(bean.getType()))
                    .withString("unitId", bean.getUnitId())
                    .withString("myworkscourseid", courseId)
                    .navigation(getActivity());
        }
    }

    @SuppressLint("CheckResult")
    @MVP_Itr
    public void requestMyWorksChapterSuccess(MyWorksChapterBean bean, String courseId) {
        if (bean != null) {
            LoadingUtils.getInstance().dismiss();
            // requestEachCombined emits one result for all four permissions, and granted is true
            // only if every one was granted; otherwise a no-camera-permission toast is shown.
            new RxPermissions(getActivity()).requestEachCombined(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .subscribe(r -> {
                        if (r.granted) {
                            // Passes the paragraph record's id as nextChapterId, together with its
                            // open image and open sound.
                            ARouter.getInstance()
                                    .build("/room/LittlePainterActivity")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .withString("courseId", courseId)
                                    .withString("nextChapterId", bean.getCoursewareParagraphRecord().getId())
                                    .withString("myworksimage", bean.getCoursewareParagraphRecord().getOpenImage())
                                    .withString("myworkssoud", bean.getCoursewareParagraphRecord().getOpenSound())
                                    .navigation(getActivity());
                        } else {
                            ToastUtils.show(getResources().getString(R.string.public_no_camera_permission));
                        }
                    });

        }
    }

    /**
     * Required by PublicDialog.ClickLinstener and does nothing here.
     */
    @Override
    public void Skip() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only after an item has been confirmed, so the first load relies on initData.
        if (isVisibleToUser && isgetRuquest) {
            requestGetData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the visibility check on every resume, so the reload does not depend on a pager
        // delivering visibility hints.
        setUserVisibleHint(true);
    }
}
