/*
 * Lists teacher reviews for the logged-in user in a RecyclerView with pull-to-refresh, and opens a
 * review screen through ARouter when an item child is clicked. Every onResume, every pull and
 * every error-view retry asks the presenter for reviews by the login bean's id. The presenter
 * answers through requestTeacherReviewSuccess or requestTeacherReviewFail. The isRefresh flag, set
 * only by a pull, chooses how a failure is shown and is cleared after each answer.
 */
package com.welravel.main.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.MyToast;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.model.bean.TeacherReviewBean;
import com.welravel.main.mvp.manager.TeacherReviewListMvpManager;
import com.welravel.main.mvp.presenter.ITeacherReviewListPresenter;
import com.welravel.main.presenter.TeacherReviewListPresenter;
import com.welravel.main.ui.app.adapter.TeacherReviewListAdapter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/TeacherReviewListActivity")
@MVP_V(key = "TeacherReviewList", packaged = "com.welravel.main.mvp",
        presenters = TeacherReviewListPresenter.class)
public class TeacherReviewListActivity extends BaseActivity implements EmptyLottieView.ClickRefresh {

    @BindView(R2.id.teacher_review_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.teacher_review_recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.view_error_view)
    EmptyLottieView view_error_view;
    ITeacherReviewListPresenter mPresenter;
    private TeacherReviewListAdapter teacherReviewListAdapter;
    /**
     * List given to the adapter at construction and again in setData; clicks look items up in it
     * by position, so it has to match what the adapter shows.
     */
    private List<TeacherReviewBean> teacherList = new ArrayList<>();
    /**
     * True only between a pull-to-refresh and the next presenter answer.
     */
    private boolean isRefresh = false;

    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_teacher_review_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.teacher_review_title);
        mPresenter = TeacherReviewListMvpManager.createTeacherReviewListPresenterDelegate(this);
        teacherReviewListAdapter = new TeacherReviewListAdapter(teacherList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        view_error_view.setClickRefresh(this);
        mRecyclerView.setAdapter(teacherReviewListAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is hidden at once rather than when the answer arrives; isRefresh records
            // that this request came from a pull.
            mSwipeRefreshLayout.setRefreshing(false);
            isRefresh = true;
            mPresenter.getRequestTeacherReview(UserManager.getInstance().getLoginBean().getId());
        });

        onAdapterOnClick();
    }

    private void onAdapterOnClick() {
        // The clicked position indexes teacherList, and that item's id is sent as
        // show_works_review_id with FLAG_ACTIVITY_NEW_TASK added.
        teacherReviewListAdapter.setOnItemChildClickListener((adapter, view, position) -> ARouter.getInstance().build("/room/StudentPreviewActivity")
                .withString("show_works_review_id", teacherList.get(position).getId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(TeacherReviewListActivity.this));
    }

    @MVP_Itr
    public void requestTeacherReviewSuccess(List<TeacherReviewBean> teacherData) {
        // A null or empty result shows the data-empty view and hides the list. Otherwise the
        // adapter's data is cleared, the new items are appended to teacherList, and the list is
        // handed to the adapter.
        if (teacherData != null && !teacherData.isEmpty()) {
            teacherReviewListAdapter.getData().clear();
            teacherList.addAll(teacherData);
            view_error_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            teacherReviewListAdapter.setData(teacherList);
        } else {
            view_error_view.setVisibility(View.VISIBLE);
            view_error_view.setPersonDataEmpty("暂无数据", -80);
            mRecyclerView.setVisibility(View.GONE);
        }
        isRefresh = false;
    }

    @MVP_Itr
    public void requestTeacherReviewFail(String code, String msg) {
        // A failed pull replaces the list with the network-error view. A failure from a resume or
        // a retry ends with the error view hidden and a toast shown, and the list's visibility is
        // left as it was.
        if (isRefresh) {
            view_error_view.setVisibility(View.VISIBLE);
            view_error_view.setPersonNetEmpty(-80);
            view_error_view.setNetEmpty();
            mRecyclerView.setVisibility(View.GONE);
        } else {
            view_error_view.setVisibility(View.VISIBLE);
            view_error_view.setPersonNetEmpty(-80);
            view_error_view.setVisibility(View.GONE);
            MyToast.getInstance().showShortToast(this, getString(R.string.works_request_failed));
        }
        isRefresh = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Fetches on every resume, so returning from a review screen reloads the list.
        if (mPresenter != null) {
            mPresenter.getRequestTeacherReview(UserManager.getInstance().getLoginBean().getId());
        }
    }

    @Override
    public void refresh() {
        // Hides the error view before asking again; because isRefresh stays false, a failed retry
        // ends in a toast.
        view_error_view.setVisibility(View.GONE);
        if (mPresenter != null) {
            mPresenter.getRequestTeacherReview(UserManager.getInstance().getLoginBean().getId());
        }
    }

    @Override
    public void Skip() {

    }
}
