/*
 * Shows the list of followed accounts in a pull-to-refresh RecyclerView and talks to its presenter
 * through the generated MVP delegate. initView must run first: it creates the presenter, fills the
 * adapter with 30 generated TestBean rows and wires the refresh layout and the like-click
 * callback. initData then asks for data with count 0, while pull and scroll gestures send page as
 * count. The presenter answers through the @MVP_Itr methods, which stop the refresh animations,
 * advance page on success and show toasts or the empty view.
 */
package com.welravel.works.myattention.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welravel.component.base.BaseFragment;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.MyHeaderView;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.works.R;
import com.welravel.works.R2;
import com.welravel.works.mvp.manager.AttentionFragmentMvpManager;
import com.welravel.works.mvp.presenter.IAttentionFragmentPresenter;
import com.welravel.works.myattention.activity.MyAttrntionActivity;
import com.welravel.works.myattention.adapter.MyAttentionAdapter;
import com.welravel.works.myattention.bean.TestBean;
import com.welravel.works.myattention.persenter.AttentionFragmentPresenter;
import com.welravel.works.mycenter.MyHomePageActivity;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

@MVP_V(key = "AttentionFragment", presenters = {AttentionFragmentPresenter.class}, packaged = "com.welravel.works.mvp")
public class AttentionFragment extends BaseFragment {


    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.srl_sub_list)
    SmartRefreshLayout srl_sub_list;
    @BindView(R2.id.empty_null)
    EmptyLottieView emptyNull;
    private MyAttentionAdapter mAdapter;
    //分页参数
    public static final int START_PAGE_NUMBER = 0;
    private int mCurrentPage = 0;

    // Filled once in initView with 30 generated rows, whose age and name text carry i from 0 to
    // 29, and given to MyAttentionAdapter.
    private ArrayList<TestBean> testBeans;
    private LinearLayoutManager layoutManager;
    private boolean isFromRefresh;
    // Set in initView; initData and both refresh listeners call through it, so they rely on
    // initView having run first.
    private IAttentionFragmentPresenter mpersenter;
    // Passed to the presenter as count. It starts at 1, grows with each answer and starts at 1 again
    // on a refresh, so the presenter always reports pull-to-refresh and load-more results through
    // the load-more callbacks.
    private int page = 1;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_attention;
    }


    @Override
    public void initView() {
        // The delegate wraps this fragment as the view, so presenter answers come back to the
        // @MVP_Itr methods below.
        mpersenter = AttentionFragmentMvpManager.createAttentionFragmentPresenterDelegate(AttentionFragment.this);
        //关注列表数据
        testBeans = new ArrayList<>();
        for (int i = 0 ; i < 30 ; i ++) {
            TestBean testBean = new TestBean();
            testBean.setAge("我今年" + i + "岁");
            testBean.setName("我叫" + i + "娃");
            testBeans.add(testBean);
        }
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        mAdapter = new MyAttentionAdapter(testBeans, getContext());
        rvList.setAdapter(mAdapter);
        initRefreshLayout();
        initTest();
    }

    private void initTest() {
        mAdapter.setItemOnClickLike(new MyAttentionAdapter.ItemOnClickLike() {
            @Override
            public void onClickZan(boolean isExpand) {
                // The click does nothing unless the hosting activity is a MyAttrntionActivity.
                if (getActivity() instanceof MyAttrntionActivity) {
                    ((MyAttrntionActivity) getActivity()).changeTabLayout(isExpand);

                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshSetting(srl_sub_list);
        srl_sub_list.setRefreshHeader(new MyHeaderView(getActivity()));
        srl_sub_list.setEnableRefresh(true);
        srl_sub_list.setEnableLoadMore(true);
        srl_sub_list.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isFromRefresh = true;
                // Resetting page before the call means a successful refresh leaves it at 2; for
                // example, after three load-mores page goes from 4 back to 1 and then up to 2.
                page = 1;
                mpersenter.getLoadMoreData("","",0,page,0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isFromRefresh = false;
                // page was advanced by the last successful answer; loadMoreDataFail leaves it
                // alone, so a retry sends the same count.
                mpersenter.getLoadMoreData("","", 0, page,0);
            }
        });
    }

    @Override
    public void initData() {
        // count 0 makes the presenter send a non-null answer to refreshDataSuccess and a failure
        // to refreshDataFail, unlike the gestures, which send 1 or more.
        mpersenter.getAttentionData("","",0,0,0);
    }

    @MVP_Itr
    public void refreshDataSuccess(TestBean bean) {
        LoadingUtils.getInstance().dismiss();

        // Only the load-more footer is stopped and page is not advanced, so after the first load
        // the next pull-up still sends count 1.
        srl_sub_list.finishLoadMore();

        if (bean == null ) {
            emptyNull.setVisibility(View.VISIBLE);
            emptyNull.setDataEmpty("赶快关注您喜欢的小艺术家吧！");
            return;
        }

    }

    @MVP_Itr
    public void refreshDataFail(String msg) {
        LoadingUtils.getInstance().dismiss();
        // A failed first load hides the list and shows a toast; the loading dialog is dismissed
        // first, as on success.
        rvList.setVisibility(View.GONE);
        ToastUtils.show("请求失败，请稍后重试");
    }

    @MVP_Itr
    public void loadMoreDataSuccess(TestBean bean) {
        // Every successful refresh or load-more response reaches this method, null bean included,
        // so page advances once per response. Both finish calls run because refresh and load-more
        // results both end up here.
        page++;
        srl_sub_list.finishLoadMore();
        srl_sub_list.finishRefresh();
        // mAdapter is null until initView runs, hence the check.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @MVP_Itr
    public void loadMoreDataFail(String msg) {
        // page is unchanged, so the next gesture repeats the same count; both animations stop
        // because every failure with a positive count lands here.
        srl_sub_list.finishLoadMore();
        srl_sub_list.finishRefresh();
        ToastUtils.show("请求失败，请稍后重试");
    }


    @MVP_Itr
    public void noMoreData(){
        // Both animations end first, then both gestures are turned off, so no pull sends another
        // request after this runs.
        srl_sub_list.finishLoadMore();
        srl_sub_list.finishRefresh();
        srl_sub_list.setEnableLoadMore(false);
        srl_sub_list.setEnableRefresh(false);
    }


}
