/*
 * Shows a paged list of account entries for one of two kinds, picked by the "type" argument: type
 * 0 uses the "get" item layout and every other value uses the "pay" layout. initView sets up the
 * list, adapter and load-more listener, and initData sends the first request. Results come back
 * through onDataSuccess or onFail, both marked to run on the main thread. mPage ties these steps
 * together: load-more raises it before asking, page 0 replaces the list while later pages append,
 * and a failed later page steps it back. Once a response reports the last page, the scroll
 * listener shows the no-more-data footer when the user stops at the bottom.
 */
package com.welravel.main.ui.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welravel.baserecycleview.divider.RecycleViewDivider;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.constants.URLConstants;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.bottombar.SystemUtil;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.model.bean.AccountBean;
import com.welravel.main.model.bean.BearCoinDetailBean;
import com.welravel.main.mvp.manager.BearCoinDetailMvpManager;
import com.welravel.main.mvp.presenter.IBearCoinDetailPresenter;
import com.welravel.main.presenter.BearCoinDetailPresenter;
import com.welravel.main.ui.shop.activity.PointsMallActivity;
import com.welravel.main.ui.shop.adapter.BearCoinDetallAdapter;
import com.welravel.main.util.RouterUtil;
import com.welravel.modulehybird.webview.Router;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

@MVP_V(key = "BearCoinDetail", packaged = "com.welravel.main.mvp", presenters = BearCoinDetailPresenter.class)
public class BearCoinDetailFragment extends BaseFragment implements EmptyLottieView.ClickRefresh {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.sv_neterr_empty_rootview)
    EmptyLottieView svNeterrEmptyRootview;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Cleared when a response reports the last page and never set back to true, so the footer
     * check stays on for the fragment's life.
     */
    private boolean isNeedLoadMore = true;
    /**
     * Zero-based page sent to the presenter. Page 0 decides whether results replace or append, and
     * whether an empty result or a failure shows the empty view.
     */
    private int mPage = 0;
    private int mType;
    private BearCoinDetallAdapter mBearBiAdapter;
    private IBearCoinDetailPresenter mPresenter;


    @Override
    public int getLayoutID() {
        return R.layout.main_include_list_empty_neterr;
    }

    @Override
    public void initView() {
        // ClassicsFooter.REFRESH_FOOTER_NOTHING is a static field, so its text is shared by every
        // screen that uses the footer; PointsMallFragment also sets it.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getActivity().getString(R.string.public_no_moredata);
        mPresenter = BearCoinDetailMvpManager.createBearCoinDetailPresenterDelegate(this);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        // The divider is a quarter of a dp, turned into pixels for the current screen density.
        int margin = SystemUtil.dp2px(getActivity(), 0.25f);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, margin, ContextCompat.getColor(getActivity(), R.color.public_color_e6e6e6)));
        mBearBiAdapter = new BearCoinDetallAdapter(getActivity(), mType, mType == 0 ? R.layout.main_item_bearbi_detaill_get : R.layout.main_item_bearbi_detaill_pay);
        refreshSetting(refreshLayout);

        // The page is raised before the request, so onFail must lower it again. For example, if
        // page 2 fails mPage goes back to 1, and the next load-more asks for page 2 again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getData();
        });
        rvContent.setAdapter(mBearBiAdapter);

        rvContent.addOnScrollListener(mOnScrollListener);
        svNeterrEmptyRootview.setClickRefresh(this);
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onDataSuccess(BearCoinDetailBean bean) {
        LoadingUtils.getInstance().dismiss();
        List<AccountBean> content = bean.getContent();
        // Stops the load-more spinner whether or not the page had content.
        refreshLayout.finishLoadMore();
        if (content != null && content.size() > 0) {
            if (mPage == 0) {
                mBearBiAdapter.setNewData(content);
            } else {
                mBearBiAdapter.addDataAll(content);
                mBearBiAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty later page leaves the list as it is; only an empty first page switches to
            // the empty view.
            if (mPage == 0) {
                showNetErrOrEmptyView(true);
            }
        }
        // isLast is checked even when content is empty, so an empty last page still stops further
        // footer updates.
        if (bean.isLast()) {
            isNeedLoadMore = false;
        }
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onFail() {
        LoadingUtils.getInstance().dismiss();
        refreshLayout.finishLoadMore();
        // A failed first page shows the network-error state; a failed later page keeps the rows
        // already shown and undoes the increment from load-more.
        if (mPage == 0) {
            showNetErrOrEmptyView(false);
        } else {
            mPage--;
        }
    }


    @Override
    public void initData() {
        // The loading dialog is shown only for type 0, but both callbacks dismiss it for any type.
        if (mType == 0) {
            LoadingUtils.getInstance().showLoading(getActivity());
        }
        getData();
    }

    private void getData() {
        LoginBean loginBean = UserManager.getInstance().getLoginBean();
        if (loginBean != null) {
            // The user id is sent as text together with the page and type.
            mPresenter.getData(mPage, mType, String.valueOf(loginBean.getId()));
        } else {
            // With no login bean no request is sent, and the login screen opens instead.
            RouterUtil.skipLoginActivity(getActivity());
        }
    }

    private void showNetErrOrEmptyView(boolean isEmpty) {
        if (rvContent != null && svNeterrEmptyRootview != null) {
            rvContent.setVisibility(View.GONE);
            svNeterrEmptyRootview.setVisibility(View.VISIBLE);
            // The negative top margin pulls the empty view up by the dp_180 dimension, given in
            // pixels.
            int topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_180);
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) svNeterrEmptyRootview.getLayoutParams();
            relativeLayoutParams.topMargin = -topMargin;
            svNeterrEmptyRootview.setLayoutParams(relativeLayoutParams);

            if (isEmpty) {
                // Message and button text are chosen by type; pressing the button calls Skip.
                svNeterrEmptyRootview.setSkipDataEmpty(getString(mType == 0 ? R.string.no_have_bearbi : R.string.no_have_expense), getString(mType == 0 ? R.string.how_get_bearbi : R.string.go_shop));
            } else {
                svNeterrEmptyRootview.setNetEmpty();
            }
        }

    }

    /**
     * Called from the empty view's button. Type 0 opens the coin-earning web page, and any other
     * type opens the points mall.
     */
    @Override
    public void Skip() {
        if (mType == 0) {
            Router.getInstance().handleWebUrl(getActivity(), URLConstants.GET_COIN_PATH);
        } else {
            startActivity(PointsMallActivity.buildIntent(getActivity()));
        }
    }

    /**
     * mPage is not reset, so this retries the current page. After a failed first page it is still
     * 0, so page 0 is requested again.
     */
    @Override
    public void refresh() {
        svNeterrEmptyRootview.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
        getData();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int mLastVisibleItemPosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Stores the last visible position on every scroll so the idle check below can compare
            // it with the item count.
            mLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The last row is visible when its position plus one equals the count. For
                // example, with 20 items position 19 gives 20, and the footer then turns to
                // no-more-data if there are no more pages.
                if (mLastVisibleItemPosition + 1 == mBearBiAdapter.getItemCount()) {
                    if (!isNeedLoadMore && refreshLayout != null) {
                        setNoMoreDataView(refreshLayout);
                    }
                }
            }
        }
    };

}
