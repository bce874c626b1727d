/*
 * Shows a paged list of the logged-in user's task records for one type, taken from the fragment's
 * "type" argument, and appends each page it receives. initData checks the login, then asks the
 * presenter for page mPage. The presenter answers through onTaskListSuccess or onFail, which
 * extend the list, show the empty or network-error view, or end paging. Pulling up for more
 * advances mPage and fetches again. The scroll listener shows the no-more-data footer once the
 * last page is in. refresh() from the empty view resets paging and starts over.
 */
package com.welravel.main.ui.shop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welravel.baserecycleview.divider.RecycleViewDivider;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.bottombar.SystemUtil;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.model.bean.TaskListBean;
import com.welravel.main.model.bean.UserTaskListBean;
import com.welravel.main.mvp.manager.TaskCenterMvpManager;
import com.welravel.main.mvp.presenter.ITaskCenterPresenter;
import com.welravel.main.presenter.TaskCenterPresenter;
import com.welravel.main.ui.shop.adapter.UserTaskAdapter;
import com.welravel.main.util.RouterUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "TaskCenter", presenters = {TaskCenterPresenter.class}, packaged = "com.welravel.main.mvp")
public class TaskCenterFragment extends BaseFragment implements EmptyLottieView.ClickRefresh{
    private UserTaskAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ITaskCenterPresenter mPresenter;
    // Cleared once the server reports the last or an empty page, and set back to true only by
    // refresh(); only the scroll listener reads it.
    private boolean isNeedLoadMore = true;
    // Defaults to 0 when the argument is missing; it goes to the adapter and the presenter and
    // picks the empty-view message.
    private int mType;
    // Zero-based page index; load-more raises it before the request, and onFail lowers it again
    // when a later page fails.
    private int mPage;
    // Holds the rows of every page loaded so far; the adapter is handed this same list after each
    // page.
    private List<UserTaskListBean> mList = new ArrayList<>();
    private String uId;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.sv_neterr_empty_rootview)
    EmptyLottieView svNeterrEmptyRootview;
    @Override
    public int getLayoutID() {
        return R.layout.main_include_list_empty_neterr;
    }

    @Override
    public void initView() {
        // Assigns a static field, so the text applies to every ClassicsFooter, not just this
        // fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getActivity().getString(R.string.public_no_moredata);
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 0);
        }
        mPresenter = TaskCenterMvpManager.createTaskCenterPresenterDelegate(this);
        mAdapter = new UserTaskAdapter(getActivity(), mType,R.layout.main_item_task_view);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(linearLayoutManager);
        // Divider thickness of 0.25dp converted to pixels for the current screen density.
        int h = SystemUtil.dp2px(getActivity(), 0.25f);
        rvContent.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, h, ContextCompat.getColor(getActivity(), R.color.public_color_e6e6e6)));
        rvContent.setAdapter(mAdapter);
        rvContent.addOnScrollListener(mOnScrollListener);
        refreshSetting(refreshLayout);
        // The page is advanced before the request, so a failure has to step it back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getData();
        });
        svNeterrEmptyRootview.setClickRefresh(this);
    }

    @MVP_Itr
    public void onTaskListSuccess(TaskListBean bean){
        // Ends the load-more animation first, whatever the page holds.
        refreshLayout.finishLoadMore();
        if (bean.getContent() == null || bean.getContent().size()<=0){
            // Only an empty first page shows the empty view; an empty later page leaves the rows
            // already shown.
            if (mPage == 0) {
                showNetErrOrEmptyView(true);
            }
        }else{
            rvContent.setVisibility(View.VISIBLE);
            // Pages accumulate: two pages of 10 rows leave 20 rows in mList and in the adapter.
            mList.addAll(bean.getContent());
            mAdapter.setNewData(mList);
        }
        // Either flag stops further loads, and the footer shows that no more data remains.
        if (bean.isLast() || bean.isEmpty()){
            isNeedLoadMore = false;
        }
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onFail() {
        LoadingUtils.getInstance().dismiss();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        // A failed later page keeps the rows shown; e.g. page 2 fails, mPage goes back to 1, and
        // the next pull asks for page 2 again.
        if (mPage > 0) {
            mPage--;
            return;
        }
        // Only a failed first page replaces the list with the network-error view.
        showNetErrOrEmptyView(false);
    }

    @Override
    public void initData() {
        LoginBean loginBean = UserManager.getInstance().getLoginBean();
        // With no login or an empty id the user is sent to log in and no request is made.
        if (loginBean == null || TextUtils.isEmpty(loginBean.getId())) {
            RouterUtil.skipLoginActivity(getActivity());
        }else{
            uId = loginBean.getId();
            getData();
        }
    }

    private void getData(){
        // Requests the current page; uId must already be set by initData.
        mPresenter.getTaskListByType(mPage,mType,uId);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        int mLastVisibleItemPosition;
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Records the last visible position on every scroll so the idle check can use it.
            mLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // True when the last item is on screen, e.g. 20 items and last visible position 19
                // gives 19 + 1 == 20.
                if (mLastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                    if (!isNeedLoadMore && refreshLayout != null) {
                        setNoMoreDataView(refreshLayout);
                    }
                }
            }
        }
    };

    private void showNetErrOrEmptyView(boolean isEmpty) {
        // Returns early if the views are not bound.
        if (rvContent == null || svNeterrEmptyRootview == null) {
            return;
        }
        rvContent.setVisibility(View.GONE);
        svNeterrEmptyRootview.setVisibility(View.VISIBLE);
        int topMsg = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_180);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svNeterrEmptyRootview.getLayoutParams();
        // Shifts the empty view up by the dp_180 dimension through a negative top margin.
        params.topMargin = -topMsg;
        svNeterrEmptyRootview.setLayoutParams(params);
        if (isEmpty) {
            String msg = "";
            // Type 0 gets one message; every other type gets the other.
            if (mType == 0){
                msg = "你还没获取过小熊币";
            }else{
                msg = "没有任务记录";
            }
            svNeterrEmptyRootview.setDataEmpty(msg);
        } else {
            svNeterrEmptyRootview.setNetEmpty();
        }
    }

    @Override
    public void refresh() {
        // Clears paging state before reloading, so the new first page is not appended to old rows
        // and load-more works again.
        svNeterrEmptyRootview.setVisibility(View.GONE);
        mPage = 0;
        isNeedLoadMore = true;
        mList.clear();
        initData();

    }

    @Override
    public void Skip() {

    }
}
