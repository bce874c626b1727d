/*
 * Shows one type of works as a two-column staggered grid, fetching pages through a presenter and
 * appending more when the user pulls up at the end. initView wires the list, the tap-through to
 * ListOfWorksActivity and the load-more footer, and only fetches the first page itself when type
 * is 0. The MVP_Itr callbacks advance mCurrentPage and switch between the list and the empty view.
 * Load-more results reach the adapter through a Handler after 500 ms. A "sendsuccess" RxBus
 * subscription patches like and comment fields of a matching item and is unregistered in
 * onDestroyView.
 */
package com.welravel.works.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welravel.component.base.BaseFragment;
import com.welravel.component.rx.RxBus;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.works.R;
import com.welravel.works.adapter.WorksListAdapter;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.listofworks.activity.ListOfWorksActivity;
import com.welravel.works.mvp.manager.WorksListFragmentMvpManager;
import com.welravel.works.mvp.presenter.IWorksListPresenter;
import com.welravel.works.presenter.WorksListPresenter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * WorksListPresenter is the presenter listed for this view; mPresenter is obtained from
 * WorksListFragmentMvpManager in initView.
 */
@MVP_V(key = "WorksListFragment", packaged = "com.welravel.works.mvp", presenters = {WorksListPresenter.class})
public class WorksListFragment extends BaseFragment implements EmptyLottieView.ClickRefresh {
    @Override
    public int getLayoutID() {
        return R.layout.fragment_works_list;
    }

    // Index of the first page; mCurrentPage goes back to it before every full reload.
    public static final int START_PAGE_NUMBER = 0;
    private EmptyLottieView view_error_view;
    private RecyclerView rv_list;
    private LinearLayoutManager manager;
    private WorksListAdapter mAdapter;
    private int mType;
    private SmartRefreshLayout srl_sub_list;

    // Counts pages received: each successful refresh or load-more adds one, so after the first
    // refresh it is 1 and the next load-more asks for page 1.
    private int mCurrentPage = START_PAGE_NUMBER;

    @Override
    public void initView() {
        // A missing "type" argument reads as 0, which makes initView fetch the first page at once.
        mType = getArguments().getInt("type");
        view_error_view = mRootView.findViewById(R.id.view_error_view);
        rv_list = mRootView.findViewById(R.id.rv_list);
        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between columns on its
        // own, so span assignments are invalidated by hand while scrolling.
        sgm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_list.setLayoutManager(sgm);
        manager = new LinearLayoutManager(getContext());
        ((DefaultItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);

        // Change animations are off and the change duration is zero, so notifyDataSetChanged after
        // a like or comment update redraws items without a crossfade.
        rv_list.getItemAnimator().setChangeDuration(0);

        mAdapter = new WorksListAdapter(getContext(), new ArrayList(0));
        rv_list.setAdapter(mAdapter);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step so the staggered layout recomputes which column each
                // item sits in.
                sgm.invalidateSpanAssignments();
            }
        });
        mAdapter.setItemOnClickInterface(new WorksListAdapter.ItemOnClickInterface() {
            @Override
            public void onItemClick(View view, int num) {
                // The activity gets the tapped item and all after it, e.g. tapping index 3 of 10
                // items passes items 3 to 9, plus pageNum to keep paging and flagId, the first
                // item's id or "0" when the list is empty.
                Intent intent = new Intent(getContext(), ListOfWorksActivity.class);
                intent.putExtra("type", mType);
                //点击跳转过去 列表的类型
                intent.putExtra("pageNum", mCurrentPage);
                //点击跳转过去 已经加载了的页码
                intent.putExtra("flagId", mAdapter != null && mAdapter.mDataList != null && !mAdapter.mDataList.isEmpty() ? mAdapter.mDataList.get(0).id : "0");
                //点击跳转过去 最新作品的id
                intent.putParcelableArrayListExtra("list", new ArrayList(mAdapter.mDataList.subList(num, mAdapter.mDataList.size())));
                //点击跳转过去 列表已经加载好的数据
                getContext().startActivity(intent);
            }
        });

        srl_sub_list = mRootView.findViewById(R.id.srl_sub_list);
        // Pull-to-refresh is off; full reloads come only from refreshData, refresh or
        // setLongitudeAndLatitude.
        srl_sub_list.setEnableRefresh(false);
        srl_sub_list.setEnableLoadMore(true);
        srl_sub_list.setRefreshFooter(new ClassicsFooter(getActivity()));     //设置传统Footer为加载更多Footer
        srl_sub_list.setEnableFooterFollowWhenNoMoreData(true);//启用跟随完成
        srl_sub_list.setEnableLoadMoreWhenContentNotFull(false);//关闭当前页面的列表不够一屏是否默认触发上拉加载更多。
        srl_sub_list.setEnableOverScrollBounce(false);
        srl_sub_list.setEnableNestedScroll(true);
        srl_sub_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The first loaded item's id is sent with each load-more request, and "0" is sent
                // when there is no id.
                String id = mAdapter != null && mAdapter.mDataList != null && !mAdapter.mDataList.isEmpty() ? mAdapter.mDataList.get(0).id : null;
                mPresenter.getLoadMoreData(mType, mCurrentPage, mLongitude, mLatitude, TextUtils.isEmpty(id) ? "0" : id, "0");
            }
        });

        // mPresenter must be set before the type-0 fetch below; the load-more listener only reads
        // it when it fires.
        mPresenter = WorksListFragmentMvpManager.createWorksListPresenterDelegate(this);
        // Other types stay empty until refreshData, refresh or setLongitudeAndLatitude is called;
        // at this point the coordinates are still -1.
        if (mType == 0) {
            mPresenter.getRefreshData(mType, mLongitude, mLatitude);
        }
        view_error_view.setClickRefresh(this);
    }

    /**
     * 滚动列表项
     */
    public void getRecyclerViewToTop(){
        if(rv_list!=null){
            // Scrolls to position 1, not 0.
            rv_list.getLayoutManager().scrollToPosition(1);
        }
    }

    private Disposable mUpdateDataDispo;


    @Override
    public void initData() {
        // Items posted under "sendsuccess" arrive on the main thread and are merged into the
        // loaded list.
        mUpdateDataDispo = RxBus.getDefault().register("sendsuccess", WorksBean.ContentBean.class, AndroidSchedulers.mainThread()).subscribe(worksBean -> updateDataInList(worksBean));
    }

    /**
     * 根据传递过来的id，更新列表内的对应项
     */
    private void updateDataInList(WorksBean.ContentBean bean) {
        // A bean without an id cannot be matched, so it is ignored.
        if (bean == null || TextUtils.isEmpty(bean.getId())) return;
        if (mAdapter != null && mAdapter.mDataList != null && !mAdapter.mDataList.isEmpty()) {
            // Linear scan by id; only the first match is patched, and only its like and comment
            // fields.
            for (int i = 0; i < mAdapter.mDataList.size(); i++) {
                if (bean.getId().equals(mAdapter.mDataList.get(i).getId())) {
                    WorksBean.ContentBean item = mAdapter.mDataList.get(i);
                    item.likeCount = bean.likeCount;
                    item.like = bean.like;
                    item.worksUserLikeList = bean.worksUserLikeList;
                    item.commentTeacherModelList = bean.commentTeacherModelList;
                    item.commentUserModelList = bean.commentUserModelList;
                    item.commentCount = bean.commentCount;
                    break;
                }
            }
            // The whole list is redrawn after the scan, even when no item matched.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据，供外面调用
     */
    public void refreshData() {
        // The page resets even if the early return below skips the request, so a call before
        // initView only resets the counter.
        mCurrentPage = START_PAGE_NUMBER;
        if (srl_sub_list == null || mPresenter == null) return;
        // Load-more is enabled again because noMoreData turns it off.
        srl_sub_list.setEnableLoadMore(true);
        mPresenter.getRefreshData(mType, mLongitude, mLatitude);
    }

    private IWorksListPresenter mPresenter;

    @MVP_Itr
    public void refreshDataSuccess(WorksBean worksBean) {
        // REFRESH_FINISHED is posted on success and on failure, so subscribers learn that the
        // request ended either way.
        RxBus.getDefault().post("REFRESH_FINISHED", new Object());
        // The counter advances before the null check, so a null response still moves to the next
        // page.
        mCurrentPage = mCurrentPage + 1;
        if (worksBean == null) return;
        if (worksBean.content != null && !worksBean.content.isEmpty()) {
            view_error_view.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            // setData replaces the list rather than appending.
            mAdapter.setData(worksBean.content);
        } else {
            view_error_view.setVisibility(View.VISIBLE);
            // A response with no content shows the no-data state instead of the list.
            view_error_view.setPersonDataEmpty("暂无数据", -80);
            rv_list.setVisibility(View.GONE);
        }
    }

    @MVP_Itr
    public void refreshDataFail(String failMessage) {
        view_error_view.setVisibility(View.VISIBLE);
        // A failed refresh hides the list and shows the network state; the empty view's retry
        // calls refresh.
        view_error_view.setPersonNetEmpty(-80);
        rv_list.setVisibility(View.GONE);
        RxBus.getDefault().post("REFRESH_FINISHED", new Object());
        ToastUtils.show("请求失败，请稍后重试");
    }

    @MVP_Itr
    public void loadMoreDataSuccess(WorksBean worksBean) {
        // The page counter and the footer update at once, but the new items are added 500 ms later
        // through mHandler.
        mCurrentPage = mCurrentPage + 1;
        srl_sub_list.finishLoadMore();
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.obj = worksBean;
            msg.what = LOAD_MORE_SUCCESS;
            mHandler.sendMessageDelayed(msg, 500);
        }

    }

    @MVP_Itr
    public void loadMoreDataFail(String failMessage) {
        srl_sub_list.finishLoadMore();
        ToastUtils.show("请求失败，请稍后重试");
    }

    @MVP_Itr
    public void noMoreData() {
        srl_sub_list.finishLoadMore();
        // The footer stays disabled until refreshData enables it again; refresh does not.
        srl_sub_list.setEnableLoadMore(false);
    }

    // -1 until setLongitudeAndLatitude runs; both values go with every refresh and load-more
    // request.
    public double mLongitude = -1;
    public double mLatitude = -1;

    private boolean isLocationInited = false;

    public void setLongitudeAndLatitude(double longitude, double latitude) {
        mLongitude = longitude;
        mLatitude = latitude;
        isLocationInited = true;
        // Reloads only while the list is still empty; otherwise the new coordinates apply from the
        // next request.
        if (mAdapter != null && (mAdapter.mDataList == null || mAdapter.mDataList.isEmpty())) {
            refreshData();
        }
    }

    private final int LOAD_MORE_SUCCESS = 0;

    // The no-argument Handler is bound to the looper of the thread that constructs the fragment.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_MORE_SUCCESS) {
                if (mAdapter != null && msg.obj != null) {
                    WorksBean worksBean = (WorksBean) msg.obj;
                    // addData appends the delayed page to the items already shown.
                    mAdapter.addData(worksBean.content);
                }
            }
        }
    };

    // Required by EmptyLottieView.ClickRefresh; does nothing here.
    @Override
    public void Skip() {

    }

    public WorksListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription made in initData so that bus events no longer reach this view.
        RxBus.getDefault().unregister(mUpdateDataDispo);
    }

    @Override
    public void refresh() {
        // Called from the empty view's retry. It starts again from the first page with
        // mLongitude and mLatitude.
        mCurrentPage = START_PAGE_NUMBER;
        // The null check covers a retry before initView has created the presenter.
        if (mPresenter != null)
            mPresenter.getRefreshData(mType, mLongitude, mLatitude);
    }
}
