/*
 * Runs the shop screen: a header adapter showing the user's balance wraps a paged product list,
 * and the app bar colours change with scroll distance. initData first reads cached product pages
 * from the local database on an io thread and shows a cached page at once. It then asks the
 * network, except when the cache is empty and the device is offline, in which case the empty view
 * shows. Network pages arrive through requestNetworkSuccess or requestNetworkFaild and are merged
 * into mList by onDataRead, where currentPage decides between reset and append. The balance is
 * updated by getAccountSuccess and by RxBus events for balance change, login and logout; these are
 * registered in initEvent and released in onDestroy.
 */
package com.welravel.main.ui.shop.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.ksy.statlibrary.util.NetworkUtil;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.constants.URLConstants;
import com.welravel.component.event.BearEvent;
import com.welravel.component.event.RxEvent;
import com.welravel.component.model.bean.SimpleProductListBean;
import com.welravel.component.model.bean.TopicProductListBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.ColorChangeUtil;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.model.bean.AccountBean;
import com.welravel.main.mvp.manager.PointsMallMvpManager;
import com.welravel.main.mvp.presenter.IPointsMallPresenter;
import com.welravel.main.presenter.PointsMallPresenter;
import com.welravel.main.ui.shop.activity.PointsMallActivity;
import com.welravel.main.ui.shop.adapter.PointsMallAdapter;
import com.welravel.main.ui.shop.adapter.PointsMallHeaderAdapter;
import com.welravel.modulehybird.webview.Router;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "PointsMall", packaged = "com.welravel.main.mvp", presenters = PointsMallPresenter.class)
public class PointsMallFragment extends BaseFragment implements EmptyLottieView.ClickRefresh {
    @BindView(R2.id.iv_back)
    TextView ivBack;
    @BindView(R2.id.tv_rule)
    TextView tvRule;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_rule)
    ImageView ivRule;
    @BindView(R2.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.view_error_view)
    EmptyLottieView viewErrorView;

    /**
     * Running total of vertical scroll in pixels, the sum of every dy, which drives the app bar
     * colours.
     */
    private int mDefaultDistance = 0; //初始状态透明
    /**
     * Updated on each successful page as the opposite of isLast.
     */
    private boolean isNeedLoadMore = true;
    private int currentPage = 0;
    private IPointsMallPresenter mPresenter;
    private PointsMallAdapter mAdapter;
    /**
     * Accumulates every loaded page and is handed whole to the product adapter each time.
     */
    private List<SimpleProductListBean> mList = new ArrayList<>();
    private PointsMallHeaderAdapter mHeaderAdapter;
    /**
     * Set only from the local cache, never from a network response; requestNetworkFaild relies on
     * this.
     */
    private TopicProductListBean mTopicProductListBean;
    private Disposable mBearChangeDisposable;
    private Disposable mLoginDispo;
    private Disposable mLogoutDispo;

    @Override
    public int getLayoutID() {
        return R.layout.main_fragment_shop;
    }

    @Override
    public void initView() {
        // Static footer text shared by every screen that uses the footer; BearCoinDetailFragment
        // sets its own.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.shop_no_moredata);
        mPresenter = PointsMallMvpManager.createPointsMallPresenterDelegate(this);
        mAdapter = new PointsMallAdapter(getActivity(), new ArrayList<>());
        // The header adapter wraps the product adapter and is the one attached to the list, so
        // change notifications go through it.
        mHeaderAdapter = new PointsMallHeaderAdapter(getActivity(), mAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshSetting(mRefreshLayout);
        rvContent.setHasFixedSize(true);
        rvContent.setAdapter(mHeaderAdapter);
        viewErrorView.setClickRefresh(this);
        initLinstener();
    }

    private void initLinstener() {
        //监听recyclerView滑动的距离来改变头布局和头部状态栏的颜色
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int dy) {
                // dy is positive when scrolling down and negative when scrolling up. For example,
                // 100 then -40 leaves a total of 60.
                mDefaultDistance = mDefaultDistance + dy;
                setAppBarStyle();
                super.onScrolled(recyclerView, i, dy);
            }
        });
        //设置加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, and requestNetworkFaild lowers it if the
            // request fails. When there are no more pages, only a toast is shown.
            if (isNeedLoadMore) {
                currentPage++;
                mPresenter.requestNetwork(currentPage);
            } else {
                ToastUtils.show(getString(R.string.shop_no_moredata));
            }
            // Ends the load-more animation right away, without waiting for the request to finish.
            mRefreshLayout.finishLoadMore();
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mBearChangeDisposable = RxBus.getDefault().register(RxEvent.BEARBICHANGEEVENT, BearEvent.class)
                .subscribe(bearEvent -> {
                    // The header balance changes only for events whose picked type is true.
                    if (bearEvent != null && bearEvent.getPickedType() && mHeaderAdapter != null) {
                        mHeaderAdapter.setBearBi(bearEvent.getBalance());
                    }
                });
        mLoginDispo = RxBus.getDefault().register("loginSuccess", Boolean.class)
                .subscribe(aBoolean -> {
                    if (mPresenter != null) {
                        mPresenter.getAccount();
                    }
                });
        // Only the logout subscription asks for main-thread delivery; on logout the header balance
        // goes to 0.
        mLogoutDispo = RxBus.getDefault().register("logout", Boolean.class, AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean != null && mHeaderAdapter != null) {
                        mHeaderAdapter.setBearBi(0);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        setAppBarStyle();
        // Each resume runs the visibility path, so the account and count requests go out again on
        // every return to the screen.
        setUserVisibleHint(true);
    }

    /**
     * 修改头部的渐变
     */
    private void setAppBarStyle() {
        // The start colour is fully transparent only at distance 0, and 0x33ffffff at any other
        // distance, both blending toward white as the distance grows.
        appBarLayout.setBackgroundColor(ColorChangeUtil.colorChangeByScroll(mDefaultDistance, mDefaultDistance == 0 ? Color.TRANSPARENT : 0x33ffffff, Color.WHITE));
        tvRule.setTextColor(ColorChangeUtil.colorChangeByScroll(mDefaultDistance, Integer.valueOf(Color.WHITE), Integer.valueOf(Color.BLACK)));
        tvTitle.setTextColor(ColorChangeUtil.colorChangeByScroll(mDefaultDistance, Integer.valueOf(Color.WHITE), Integer.valueOf(Color.BLACK)));
        // The rule icon switches to its black version once the scroll total reaches 300 px, for
        // example at 300 but not at 299.
        if (mDefaultDistance >= 300) {
            ivRule.setImageResource(R.mipmap.public_icon_tanhao_black);
        } else {
            ivRule.setImageResource(R.mipmap.main_icon_tanhao_white);
        }
    }

    @OnClick({R2.id.tv_rule, R2.id.iv_back})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        } else if (id == R.id.tv_rule) {
            Router.getInstance().handleWebUrl(getActivity(), URLConstants.RULE_PATH);
        }
    }

    private void setBackVisible() {
        if (ivBack != null) {
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The account request goes out whether or not the user is logged in; the null check covers
        // calls made before initView creates the presenter.
        if (mPresenter != null) {
            mPresenter.getAccount();
        }
        if (isVisibleToUser && mBarControlListener != null) {
            mBarControlListener.onNeedOffsetView(null);
        }

        if (UserManager.getInstance().isLogin()) {
            if (mPresenter != null) {
                // The count request needs the logged-in user's id, so it is sent only while logged
                // in.
                mPresenter.requestNetworkCont(UserManager.getInstance().getUserEntity().getId());
            }
            LoggerUtil.e("onHiddenChanged 执行了，网络请求！");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back button is shown only when the fragment is hosted in PointsMallActivity.
        if (getActivity() instanceof PointsMallActivity) {
            setBackVisible();
        }
    }

    @Override
    public void refresh() {
        viewErrorView.setVisibility(View.GONE);
        // Resetting to page 0 makes onDataRead clear mList before the fresh first page is added.
        currentPage = 0;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHeaderAdapter != null) {
            mHeaderAdapter.destoryHeaderView();
        }
        // Releases all three bus subscriptions created in initEvent.
        RxBus.getDefault().unregister(mBearChangeDisposable, mLoginDispo, mLogoutDispo);
    }

    @Override
    public void Skip() {
    }

    /**
     * Hides the whole refresh layout, list included, and shows the network-empty state.
     */
    private void setEmptyView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setVisibility(View.GONE);
        }
        if (viewErrorView != null) {
            viewErrorView.setVisibility(View.VISIBLE);
            viewErrorView.setNetEmpty();
        }
    }

    private void onDataRead(TopicProductListBean body) {
        // A page-0 result replaces whatever is shown, including cached rows. For example, 10
        // cached items followed by a 10-item page 0 leaves 10 rows, and page 1 then brings the
        // total to 20.
        if (currentPage == 0) {
            mList.clear();
        }
        mList.addAll(body.getContent());
        mAdapter.setNewData(mList);
        // The header adapter is notified because it is the adapter attached to the list.
        mHeaderAdapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // loadAll runs on the io thread; the flatMap and subscriber that follow run on the main
        // thread, because they touch views.
        Observable.create((ObservableOnSubscribe<List<TopicProductListBean>>) emitter ->
                emitter.onNext(GreenDaoManager.getInstance().getDaoSession().getTopicProductListBeanDao().loadAll()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(topicProductListBeans -> {
                    boolean noCachedData = topicProductListBeans == null || topicProductListBeans.isEmpty();
                    if (noCachedData && !NetworkUtil.isNetworkAvailable(getActivity())) {
                        setEmptyView();
                        // Returns a source that completes without emitting, so getData in
                        // subscribe is never called and no request is sent.
                        return Observer::onComplete;
                    } else {
                        if (!noCachedData) {
                            // Only the first cached entry is shown.
                            mTopicProductListBean = topicProductListBeans.get(0);
                            onDataRead(mTopicProductListBean);
                        }
                        // Any emitted value triggers getData; the subscriber ignores the boolean
                        // itself.
                        return Observable.just(noCachedData);
                    }
                })
                // A failed cache read still asks the network, as an empty cache does.
                .doOnError(Throwable::printStackTrace).onErrorReturnItem(true)
                .subscribe(aBoolean -> getData(), Throwable::printStackTrace);
    }

    private void getData() {
        // Products are always requested; the account is requested only for a logged-in user.
        mPresenter.requestNetwork(currentPage);
        if (UserManager.getInstance().isLogin()) {
            mPresenter.getAccount();
        }
    }

    @MVP_Itr
    public void getAccountSuccess(AccountBean bean) {
        int bearBi = bean.getBalance();
        mHeaderAdapter.setData(bean);
        mHeaderAdapter.notifyDataSetChanged();
        // The balance is also stored in MMKV under "bearbi".
        MMKVUtil.getInstance().putInt("bearbi", bearBi);
    }

    @MVP_Itr
    public void requestNetworkSuccess(TopicProductListBean data) {
        // Restores the list in case an earlier failure had swapped in the empty view.
        mRefreshLayout.setVisibility(View.VISIBLE);
        viewErrorView.setVisibility(View.GONE);
        mRefreshLayout.finishLoadMore();
        isNeedLoadMore = !data.isLast();
        onDataRead(data);
    }

    @MVP_Itr
    public void requestNetworkFaild(String msg) {
        // mTopicProductListBean is set only from the cache in initData. A failure with no cached
        // data on the first page therefore shows the empty view.
        if (mTopicProductListBean == null && currentPage == 0) {
            setEmptyView();
        } else {
            // A failed later page undoes the increment from load-more. For example, if page 3
            // fails currentPage goes back to 2, and the footer is marked as failed.
            if (currentPage != 0) {
                currentPage = (currentPage - 1);
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }
}
