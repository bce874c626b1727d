/*
 * Shows the signed-in user's finished works as a paged three-column grid, fetched through the
 * presenter in pages of 18. The first load, pull-to-refresh and the event-bus trigger all reset
 * pageIndex to 0 and ask for page 0. The adapter's load-more callback increments pageIndex and
 * asks for the next page. The presenter answers through requestMineFinishWorkSuccess or
 * requestMineFinishWorkFail, which read pageIndex to decide whether to replace or append rows,
 * whether to end or complete load more, and whether to show the grid or the EmptyLottieView.
 * Tapping an item routes to the learning report screen for that item's course and student.
 */
package com.welravel.main.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.libs.decoration.GridSpacingItemDecoration;
import com.luck.picture.libs.tools.ScreenUtils;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.MyToast;
import com.welravel.main.R;
import com.welravel.main.model.bean.MineFinishWorksBean;
import com.welravel.main.mvp.manager.MineFinishWorksFragmentMvpManager;
import com.welravel.main.mvp.presenter.IMineFinishWorksPresenter;
import com.welravel.main.presenter.MineFinishWorksPresenter;
import com.welravel.main.ui.mine.adapter.MineFinishedWorksListAdapter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

@MVP_V(packaged = "com.welravel.main.mvp", key = "MineFinishWorksFragment", presenters = MineFinishWorksPresenter.class)
public class MineFinishWorksFragment extends BaseFragment implements EmptyLottieView.ClickRefresh, BaseQuickAdapter.RequestLoadMoreListener, MineFinishedWorksListAdapter.ItemOnClick {
    /**
     * Passed to the adapter as its initial data; later pages reach the adapter through setNewData
     * or addData.
     */
    private List<MineFinishWorksBean.ContentBean> dataList = new ArrayList<>();
    private IMineFinishWorksPresenter mPresenter;
    /**
     * Latest string received on the "isgetrequest" bus event; when it is non-empty, initEvent
     * reloads page 0.
     */
    private String isgetRuquest;
    /**
     * Zero-based index of the page last requested. The response handlers compare it with 0 to tell
     * a first load from a load more, and the fail handler steps it back.
     */
    private int pageIndex = 0;
    /**
     * Rows asked for per request; a page that returns fewer rows than this ends load more.
     */
    private final int pageSize = 18;
    private MineFinishedWorksListAdapter doneWorksListFragmentAdapter;
    @BindView(R.id.view_error_view)
    EmptyLottieView viewErrorView;
    @BindView(R.id.teacher_review_recycle_view)
    RecyclerView teacherReviewRecycleView;
    @BindView(R.id.teacher_review_refresh_layout)
    SwipeRefreshLayout teacherReviewRefreshLayout;
    @Override
    public int getLayoutID() {
        return R.layout.fragment_done_works_list;
    }

    @Override
    public void initView() {
        // The presenter is created first because refreshWorksData, refresh and the load-more
        // callback all call mPresenter directly.
        mPresenter = MineFinishWorksFragmentMvpManager.createMineFinishWorksPresenterDelegate(this);
        viewErrorView.setClickRefresh(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        teacherReviewRecycleView.setLayoutManager(gridLayoutManager);
        // The three spans here match the grid layout's span count, and the 13dp gap is converted
        // to pixels for the screen density.
        teacherReviewRecycleView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 13), false));
        teacherReviewRecycleView.setHasFixedSize(true);
        doneWorksListFragmentAdapter = new MineFinishedWorksListAdapter(dataList,getContext(),R.layout.main_fragment_mupage_done_item);
        doneWorksListFragmentAdapter.setEnableLoadMore(true);
        doneWorksListFragmentAdapter.setOnLoadMoreListener(this);
        doneWorksListFragmentAdapter.setItemOnClickInterface(this);
        viewErrorView.setClickRefresh(this);
        teacherReviewRecycleView.setAdapter(doneWorksListFragmentAdapter);
        // Pull-to-refresh clears the rows already shown, then reloads page 0 through
        // refreshWorksData.
        teacherReviewRefreshLayout.setOnRefreshListener(() -> {
            doneWorksListFragmentAdapter.setNewData(null);
            teacherReviewRefreshLayout.setRefreshing(true);
            refreshWorksData();
        });
    }

    @Override
    public void initData() {
        // The first load shows the spinner; the success or fail handler stops it, because
        // pageIndex is 0 at that point.
        teacherReviewRefreshLayout.setRefreshing(true);
        refreshWorksData();
    }

    @Override
    public void Skip() {

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, so a bus value that has been received can trigger a
        // reload.
        if (isVisibleToUser) {
            initEvent();
        }
    }
    @SuppressLint("CheckResult")
    @Override
    public void initEvent() {
        // The subscriber stores each delivered string in isgetRuquest; the check below reads the
        // field as it stands at that moment.
        RxBus.getDefault().register("isgetrequest",String.class, AndroidSchedulers.mainThread()).subscribe(isgetRuquest -> this.isgetRuquest = isgetRuquest);
        // mPresenter is null until initView has run, so nothing is requested before then.
        // pageIndex is reset so the response is handled as a first page.
        if (!TextUtils.isEmpty(isgetRuquest)&&mPresenter!=null) {
            pageIndex = 0;
            mPresenter.getRequestWorksList(UserManager.getInstance().getLoginBean().getId(),0,pageSize);
        }
    }
    private void refreshWorksData() {
        pageIndex = 0;
        // Load more is disabled while page 0 loads, so a scroll cannot request page 1 too early;
        // both handlers re-enable it when pageIndex is 0.
        doneWorksListFragmentAdapter.setEnableLoadMore(false);
        mPresenter.getRequestWorksList(UserManager.getInstance().getLoginBean().getId(),pageIndex,pageSize);

    }

    @MVP_Itr
    public void requestMineFinishWorkSuccess(MineFinishWorksBean mineFinishWorksBean) {
        List<MineFinishWorksBean.ContentBean> content = mineFinishWorksBean.getContent();
        // An empty or null later page ends load more; an empty or null first page shows the empty message.
        if ((null == content || content.isEmpty()) && pageIndex > 0) {
            doneWorksListFragmentAdapter.loadMoreEnd(false);
        } else if (null == content || content.isEmpty()) {
            doneWorksListFragmentAdapter.setNewData(null);
            teacherReviewRecycleView.setVisibility(View.GONE);
            viewErrorView.setVisibility(View.VISIBLE);
            viewErrorView.setPersonDataEmpty("还没有完成的作品哦~",-80);
        } else {
            teacherReviewRecycleView.setVisibility(View.VISIBLE);
            viewErrorView.setVisibility(View.GONE);
            int size = content.size();
            if(pageIndex==0){
                doneWorksListFragmentAdapter.setNewData(content);
            }else if(size>0){
                doneWorksListFragmentAdapter.addData(content);
            }
            // Load more ends on a short page or on the last page by totalPages. For example, with
            // 40 items, page 2 returns 4 rows and 4 < 18; with totalPages 3, page 2 ends even with
            // a full 18 rows. On page 0, loadMoreEnd(true) hides the end footer.
            if (size < pageSize || pageIndex == mineFinishWorksBean.getTotalPages()-1) {
                doneWorksListFragmentAdapter.loadMoreEnd(pageIndex == 0);
            } else {
                doneWorksListFragmentAdapter.loadMoreComplete();
            }
        }

        // Only first-page responses re-enable load more and stop the refresh spinner, which pairs
        // with refreshWorksData.
        if (pageIndex == 0) {
            doneWorksListFragmentAdapter.setEnableLoadMore(true);
            teacherReviewRefreshLayout.setRefreshing(false);
        }
    }

    @MVP_Itr
    public void requestMineFinishWorkFail(String msg) {
        MyToast.getInstance().showShortToast(getContext(), getString(R.string.works_request_failed));
        // On a first-page failure the grid gives way to the network-error view. On a later page,
        // pageIndex is stepped back so the retried load more asks for the same page again.
        if (pageIndex == 0) {
            doneWorksListFragmentAdapter.setEnableLoadMore(true);
            teacherReviewRefreshLayout.setRefreshing(false);
            viewErrorView.setVisibility(View.VISIBLE);
            viewErrorView.setPersonNetEmpty(-80);
            viewErrorView.setNetEmpty();
            teacherReviewRecycleView.setVisibility(View.GONE);
        } else {
            pageIndex--;
            doneWorksListFragmentAdapter.loadMoreFail();
            viewErrorView.setVisibility(View.VISIBLE);
            viewErrorView.setPersonNetEmpty(-80);
            viewErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Retry from the error view asks for page 0 but leaves pageIndex as it is; the handlers
        // then branch on that field.
        mPresenter.getRequestWorksList(UserManager.getInstance().getLoginBean().getId(), 0, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is advanced before the request, so the success handler appends the rows and
        // the fail handler can undo the step.
        pageIndex++;
        mPresenter.getRequestWorksList(UserManager.getInstance().getLoginBean().getId(),pageIndex,pageSize);
    }

    @Override
    public void onItemClick(MineFinishWorksBean.ContentBean bean) {
        // Opens the learning report by route path with FLAG_ACTIVITY_NEW_TASK. It passes the
        // item's course id, its course type as a string, its student id, a fixed fristUpload of 2
        // and an Identifier string.
        ARouter.getInstance()
                .build("/room/LearningReportActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("courseId", bean.getCourseId())
                .withString("courseType", String.valueOf(bean.getCourseType())).withInt("fristUpload", 2)
                .withString("studentId", bean.getStudentId()).withString("Identifier","我是累计作品页面").navigation(getActivity());
    }

}
