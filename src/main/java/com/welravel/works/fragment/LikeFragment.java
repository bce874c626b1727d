/*
 * Shows the works a student has liked in a two-column staggered grid, fetching pages through the
 * generated works-list presenter, which reports back through the methods marked MVP_Itr. initView
 * must run before initData, since it reads the studentId argument and creates the presenter that
 * initData calls. The first page replaces the list and records the first item's utime in mUTime;
 * later pages send that time and the page counter and are appended. Unliking on one's own page
 * removes the item, and like changes from the adapter and from the RxBus channel "sendcenter" are
 * forwarded to the hosting MyHomePageActivity.
 */
package com.welravel.works.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.welravel.component.base.BaseFragment;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.works.R;
import com.welravel.works.R2;
import com.welravel.works.adapter.WorksListAdapter;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.listofworksdetails.activity.ListOfWorksDetailsActivity;
import com.welravel.works.mvp.manager.WorksListFragmentMvpManager;
import com.welravel.works.mvp.presenter.IWorksListPresenter;
import com.welravel.works.mycenter.MyHomePageActivity;
import com.welravel.works.presenter.WorksListPresenter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;

@MVP_V(key = "WorksListFragment", packaged = "com.welravel.works.mvp", presenters = {WorksListPresenter.class})
public class LikeFragment extends BaseFragment implements EmptyLottieView.ClickRefresh {
    @BindView(R2.id.rv_list)
    RecyclerView rv_list;
    @BindView(R2.id.srl_sub_list)
    SmartRefreshLayout srl_sub_list;
    @BindView(R2.id.empty_null)
    EmptyLottieView sv_data_empty_rootview;
    private ArrayList<WorksBean.ContentBean> mList = new ArrayList<>();
    private WorksListAdapter mAdapter;
    private int page = 1;
    private Disposable mUpdateDataDispo;
    private int totalCount;
    private String mStudentId;       // 学生id
    private IWorksListPresenter mPresenter;
    private String mUTime;//第一条作品的时间
    private WorksBean list;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_like_list;
    }

    @Override
    public void initView() {
        // Throws NullPointerException if the fragment was created without an arguments bundle; a
        // bundle without studentId gives null, which turns off every request below.
        mStudentId = Objects.requireNonNull(getArguments()).getString("studentId");
        mPresenter = WorksListFragmentMvpManager.createWorksListPresenterDelegate(this);

        // 作品墙
        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the grid does not reshuffle items on its own, so onScrolled below
        // calls invalidateSpanAssignments on each scroll to let items be reassigned to columns.
        sgm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_list.setLayoutManager(sgm);
        //创建并设置Adapter
        ((DefaultItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and their duration is zero, so an item update redraws in place
        // without a crossfade; the casts assume the default animator is still set.
        rv_list.getItemAnimator().setChangeDuration(0);
        mAdapter = new WorksListAdapter(getContext(), mList);
        rv_list.setAdapter(mAdapter);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                sgm.invalidateSpanAssignments();
            }
        });
        // Only load-more is enabled; the first page is reloaded through initData, upDateList or
        // the empty view's refresh.
        srl_sub_list.setEnableRefresh(false);
        srl_sub_list.setEnableLoadMore(true);
        refreshSetting(srl_sub_list);
        srl_sub_list.setOnLoadMoreListener(refreshLayout -> {
            // 获取下一页数据
            if (!TextUtils.isEmpty(mUTime) && !TextUtils.isEmpty(mStudentId)) {
                // Sends page and mUTime; page is 1 after a first-page load and rises by one per
                // successful load-more, so requests go 1, 2, 3 while mUTime stays the first item's
                // time. Nothing is sent before a first page has set mUTime.
                mPresenter.getLoadMoreData4PersonalCenter(3, page, "0", mUTime, mStudentId);
            }

        });

        mAdapter.setItemOnClickLike(new WorksListAdapter.ItemOnClickLike() {
            @Override
            public void onClickLike(WorksBean.ContentBean bean) {
                Intent intent = new Intent(getActivity(), ListOfWorksDetailsActivity.class);
                if (bean != null){
                    intent.putExtra("bean", bean);
                }
                startActivity(intent);

            }

            @Override
            public void onClickZan(WorksBean.ContentBean bean,boolean zan) {
                // 如果取消点赞，并且页面是自己查看自己的 ，那么移除该条数据
                if (!zan && !TextUtils.isEmpty(mStudentId) &&
                        UserManager.getInstance().getUserEntity().getId().equals(mStudentId)) {
                    mAdapter.removeBean(bean);
                }
                //刷新作品列表与点赞列表
                if (getActivity() instanceof MyHomePageActivity) {
                    ((MyHomePageActivity) getActivity()).changeTabLayout(zan,false);
                }
            }
        });
        sv_data_empty_rootview.setClickRefresh(this);
    }

    @Override
    public void initData() {
        // The first page is requested with page 0 and time "0", and page is reset to 1 so the next
        // load-more asks for page 1.
        page = 1;
        if (!TextUtils.isEmpty(mStudentId)) {
            mPresenter.getLoadMoreData4PersonalCenter(3, 0, "0", "0", mStudentId);
        }

        //作品数据
        if (mUpdateDataDispo != null) {
            // Drops the previous subscription before registering again, so repeated initData
            // calls, such as from refresh, don't leave several subscribers each forwarding the
            // same event.
            RxBus.getDefault().unregister(mUpdateDataDispo);
        }
        mUpdateDataDispo = RxBus.getDefault().register("sendcenter", WorksBean.ContentBean.class, AndroidSchedulers.mainThread())
                .subscribe(bean -> updateDataInList(bean));
    }

    // Reloads the first page and re-enables load-more, which noMoreData turns off, but leaves the
    // RxBus subscription alone.
    public void upDateList() {
        page = 1;
        srl_sub_list.setEnableLoadMore(true);
        if (!TextUtils.isEmpty(mStudentId)) {
            mPresenter.getLoadMoreData4PersonalCenter(3, 0, "0", "0", mStudentId);
        }
    }

    private void updateDataInList(WorksBean.ContentBean bean) {
        // Events without a bean or id are ignored; otherwise only the like flag, with "1" meaning
        // true, is passed to the host activity.
        if (null == bean || TextUtils.isEmpty(bean.getId())) {
            return;
        }
        if (getActivity() instanceof MyHomePageActivity) {
            ((MyHomePageActivity) getActivity()).changeTabOtherBack("1".equals(bean.like));
        }
    }

    @MVP_Itr
    public void refreshDataSuccess(WorksBean list) {
        LoadingUtils.getInstance().dismiss();
        this.list = list;
        srl_sub_list.finishLoadMore();
        if (null == list) return;
        // getTotalElements must hold a decimal integer, or parseInt throws NumberFormatException;
        // a null list returns before this and leaves the old items shown.
        totalCount = Integer.parseInt(list.getTotalElements());
        if (list != null && list.getContent() != null && list.getContent().size() > 0) {
            // Each pass stores the same value, the first item's utime, which later load-more
            // requests send as their anchor.
            for (int i = 0; i < list.getContent().size(); i++) {
                mUTime = list.getContent().get(0).getUtime();
            }

            rv_list.setVisibility(View.VISIBLE);
            sv_data_empty_rootview.setVisibility(View.GONE);
            ArrayList<WorksBean.ContentBean> legitimate = list.getContent();
            // A first page replaces rather than appends, so mList and the adapter show only this
            // result.
            mList.clear();
            mList.addAll(legitimate);
            mAdapter.setData(mList);
        } else {
            // An empty or missing content list hides the grid and shows the empty view with a
            // prompt to go like some works.
            rv_list.setVisibility(View.GONE);
            sv_data_empty_rootview.setVisibility(View.VISIBLE);
            sv_data_empty_rootview.setPersonDataEmpty("快去点赞喜欢的作品吧～", -150);
        }

    }

    @MVP_Itr
    public void noMoreData() {
        srl_sub_list.finishLoadMore();
        // Load-more stays off until upDateList turns it back on.
        srl_sub_list.setEnableLoadMore(false);
    }

    @MVP_Itr
    public void refreshDataFail(String msg) {
        LoadingUtils.getInstance().dismiss();
        rv_list.setVisibility(View.GONE);
        sv_data_empty_rootview.setVisibility(View.VISIBLE);
        // Any failed first-page load hides the grid and shows the network empty view and a toast,
        // whatever msg holds.
        sv_data_empty_rootview.setPersonNetEmpty(-150);
        ToastUtils.show("请求失败，请稍后重试");

    }

    @MVP_Itr
    public void loadMoreDataSuccess(WorksBean data) {
        // page advances only on success, so a failed load-more retries the same page next time.
        page++;
        srl_sub_list.finishLoadMore();
        mAdapter.addData(data.content);
    }

    @MVP_Itr
    public void loadMoreDataFail(String msg) {
        srl_sub_list.finishLoadMore();
        ToastUtils.show("请求失败，请稍后重试");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the "sendcenter" subscription along with the view, so events stop reaching a
        // fragment whose views are gone.
        RxBus.getDefault().unregister(mUpdateDataDispo);
    }

    @Override
    public void Skip() {
    }

    @Override
    public void refresh() {
        // Reloads this list, then asks the host to reload too; the cast throws if the fragment
        // sits in another activity.
        initData ();
        ((MyHomePageActivity) Objects.requireNonNull(getActivity())).initData();
    }
}
