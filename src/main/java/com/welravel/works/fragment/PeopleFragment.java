/*
 * Shows one student's works as a list that pages forward by load-more only, backed by a presenter
 * whose callbacks decide what is visible. initView reads the student id from the arguments, and
 * initData asks for the first page. refreshDataSuccess keeps the first item's id in mId, which
 * each later load-more request uses, and hands that item to the host activity through
 * GetDataListener. A shared MediaPlayerManager is given to the adapter; it is stopped on scroll,
 * pause and stop, and released when the view is destroyed. "sendsuccess" bus events patch the like
 * and comment fields of a matching item in place.
 */
package com.welravel.works.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welravel.component.base.BaseFragment;
import com.welravel.component.errorhandler.Log;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.works.R;
import com.welravel.works.R2;
import com.welravel.works.adapter.PeopleListAdapter;
import com.welravel.works.bean.WorksBean;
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
import java.util.List;
import java.util.Objects;

@MVP_V(key = "WorksListFragment", packaged = "com.welravel.works.mvp", presenters = {WorksListPresenter.class})
public class PeopleFragment extends BaseFragment implements EmptyLottieView.ClickRefresh {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.empty_null)
    EmptyLottieView empty_null;
    @BindView(R2.id.srl_sub_list)
    SmartRefreshLayout srl_sub_list;
    @BindView(R2.id.rl_timeline)
    RelativeLayout rlTimeline;

    private PeopleListAdapter adapter;
    private String userId;
    // Page index: 0 is the first page; it is incremented before each load-more request and
    // decremented when that request fails.
    private int page = 0;
    private IWorksListPresenter mPresenter;
    public List<WorksBean.ContentBean> mList = new ArrayList<>();
    private MediaPlayerManager playerManager;
    // The host activity, which must implement GetDataListener; it receives the first item of each
    // successful first-page load.
    private GetDataListener mListener;
    private Disposable mUpdateDataDispo;
    private int position;

    private String mStudentId; // 学员id
    // Id of the first item of the latest first page; empty until a first page with content
    // arrives, and while empty, load-more finishes without sending a request.
    private String mId;
    private WorksBean.ContentBean contentBean;

    @Override
    public int getLayoutID() {
        return R.layout.works_people_fragment;
    }


    @Override
    public void Skip() {

    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException at attach time if the host does not implement
        // GetDataListener.
        mListener = (GetDataListener) context;
        super.onAttach(context);
    }

    @Override
    public void refresh() {
        // Reloads this list and the host page; requireNonNull throws if the fragment is detached,
        // and the cast needs the host to be a MyHomePageActivity.
        initData();
        ((MyHomePageActivity) Objects.requireNonNull(getActivity())).initData();
    }

    public interface GetDataListener {
        void getData(WorksBean.ContentBean contentBean);
    }

    @Override
    public void initView() {

        mPresenter = WorksListFragmentMvpManager.createWorksListPresenterDelegate(this);

        playerManager = new MediaPlayerManager();
        userId = UserManager.getInstance().getUserEntity().getId();

        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle; a missing "studentId" leaves
        // mStudentId null, and initData and load-more then send nothing.
        mStudentId = Objects.requireNonNull(bundle).getString("studentId");
        // 初始化 Refresh
        srl_sub_list.setEnableRefresh(false);
        srl_sub_list.setEnableLoadMore(true);
        refreshSetting(srl_sub_list);
        srl_sub_list.setOnLoadMoreListener(refreshLayout -> {
            // Example: after a first page with page = 0, scrolling to the end sets page to 1 and
            // requests (4, 1, mId, "0", mStudentId).
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(mStudentId)) {
                page++;
                mPresenter.getLoadMoreData4PersonalCenter(4, page, mId, "0", mStudentId);
            } else {
                srl_sub_list.finishLoadMore();
            }
        });


        initScroll();

        // The subscription is unregistered in onDestroyView.
        mUpdateDataDispo = RxBus.getDefault().register("sendsuccess", WorksBean.ContentBean.class, AndroidSchedulers.mainThread())
                .subscribe(contentBean -> {
                    updateDataInList(contentBean);
                });

        empty_null.setClickRefresh(this);
    }

    private void initScroll() {
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so playback stops as soon as the list is
                // dragged or settling.
                if (newState != 0) {
                    playerManager.stop();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void initData() {
        // Resets paging and turns load-more back on in case noMoreData disabled it; the first-page
        // request passes "0" where load-more passes mId.
        page = 0;
        srl_sub_list.setEnableLoadMore(true);
        if (!TextUtils.isEmpty(mStudentId)) {
            mPresenter.getLoadMoreData4PersonalCenter(4, page, "0", "0", mStudentId);
        }
    }


    private void updateDataInList(WorksBean.ContentBean contentBean) {
        // Events without an id are ignored, and so are events that arrive before any list has
        // loaded.
        if (null == contentBean || TextUtils.isEmpty(contentBean.getId())) {
            return;
        }
        if (adapter == null || adapter.mDataList == null || adapter.mDataList.isEmpty()) {
            return;
        }
        int size = adapter.mDataList.size();
        // Only the first item with the same id is patched, and only its like and comment fields
        // are copied; the rest of the item keeps its values.
        for (int i = 0; i < size; i++) {
            if (contentBean.getId().equals(adapter.mDataList.get(i).getId())) {
                WorksBean.ContentBean bean = adapter.mDataList.get(i);
                bean.likeCount = contentBean.likeCount;
                bean.like = contentBean.like;
                bean.worksUserLikeList = contentBean.worksUserLikeList;
                bean.commentUserModelList = contentBean.commentUserModelList;
                bean.commentCount = contentBean.commentCount;
                break;
            }
        }
        // The whole list is redrawn even when no item matched.
        adapter.notifyDataSetChanged();
    }

    @MVP_Itr
    public void refreshDataSuccess(WorksBean bean) {
        LoadingUtils.getInstance().dismiss();
        srl_sub_list.finishLoadMore();
        LoadingUtils.getInstance().dismiss();
        if (bean != null) {
            if (bean.getContent() != null && bean.getContent().size() > 0) {
                // The break means this loop reads only item 0: it sets mId and passes that item to
                // the host.
                for (int i = 0; i < bean.getContent().size(); i++) {
                    mId = bean.getContent().get(0).getId();
                    WorksBean.ContentBean s = bean.getContent().get(0);
                    mListener.getData(s);
                    break;
                }
                // A successful first page replaces the list contents and builds a fresh layout
                // manager and adapter over mList.
                mList.clear();
                mList.addAll(bean.getContent());
                rlTimeline.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.VISIBLE);
                empty_null.setVisibility(View.GONE);
                recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycleView.setHasFixedSize(true);
                adapter = new PeopleListAdapter(getActivity(), R.layout.item_personalportfoli, mList, playerManager);
                recycleView.setAdapter(adapter);
            } else {
                // An empty first page hides the list and shows the empty view; an adapter from an
                // earlier load is kept.
                rlTimeline.setVisibility(View.GONE);
                recycleView.setVisibility(View.GONE);
                empty_null.setVisibility(View.VISIBLE);
                empty_null.setPersonDataEmpty("还没有上传作品哦～", -150);
            }
            // The click handler is attached again after each response because the adapter may have
            // just been replaced; it changes the host's tab layout only when the host is a
            // MyHomePageActivity.
            if (adapter != null) {
                adapter.setItemOnClickInterface(new PeopleListAdapter.ItemOnClickInterface() {
                    @Override
                    public void onItemClick(WorksBean.ContentBean contentBean, boolean isOpen) {
                        if (getActivity() instanceof MyHomePageActivity) {
                            ((MyHomePageActivity) getActivity()).changeTabLayout(isOpen, true);
                        }
                    }
                });
            }

        }

    }

    @MVP_Itr
    public void noMoreData() {
        srl_sub_list.finishLoadMore();
        // Once the server reports no more pages, load-more stays off until initData reloads the
        // first page.
        srl_sub_list.setEnableLoadMore(false);
    }

    @MVP_Itr
    public void refreshDataFail(String error) {
        LoadingUtils.getInstance().dismiss();
        // A failed first page hides the list and shows the network-error view; page is left as it
        // was.
        rlTimeline.setVisibility(View.GONE);
        recycleView.setVisibility(View.GONE);
        empty_null.setVisibility(View.VISIBLE);
        empty_null.setPersonNetEmpty(-150);
        ToastUtils.show("请求失败，请稍后重试");
    }

    @MVP_Itr
    public void loadMoreDataSuccess(WorksBean bean) {
        srl_sub_list.finishLoadMore();
        // Appends the new page to the adapter built by refreshDataSuccess.
        adapter.addData(bean.content);
    }

    @MVP_Itr
    public void loadMoreDataFail(String error) {
        // Undoes the increment from the load-more listener so the next attempt asks for the same
        // page; for example, if page 1 fails, page drops back to 0 and the next scroll requests 1
        // again.
        page--;
        srl_sub_list.finishLoadMore();
        ToastUtils.show("请求失败，请稍后重试");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerManager != null) {
            // Releases the player shared with the adapter before the bus subscription is dropped.
            playerManager.release();
        }
        RxBus.getDefault().unregister(mUpdateDataDispo);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w("MJ====", "onPause");
        if (playerManager != null) {
            // Playback stops whenever the fragment is no longer in the foreground.
            playerManager.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerManager != null) {
            playerManager.stop();
        }
        Log.w("MJ====", "onStop");
    }
}
