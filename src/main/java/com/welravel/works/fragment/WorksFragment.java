/*
 * Builds the works home screen: a banner carousel above a tab bar that switches three
 * WorksListFragment pages in a ViewPager that cannot be swiped, all inside a pull-to-refresh
 * layout. A pull refreshes the current tab's page and requests banner data again. The spinner
 * closes when a "REFRESH_FINISHED" bus event arrives or when the banner request fails. Banner
 * callbacks decide whether the content or the error view is shown, and an empty banner list counts
 * as no data for the whole screen. On each resume, checkUserStatus compares the login state with
 * the stored userId. It then opens a banner link that was left pending until login, reloads pages
 * after the user changes, and applies any pending tab switch from the tab bar.
 */
package com.welravel.works.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welravel.component.base.BaseApp;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.constants.RouteKeys;
import com.welravel.component.errorhandler.Log;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.FragmentAdapter;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.MyHeaderView;
import com.welravel.works.R;
import com.welravel.works.bean.WorksBannerBean;
import com.welravel.works.mvp.manager.WorksFragmentMvpManager;
import com.welravel.works.mvp.presenter.IWorksPresenter;
import com.welravel.works.presenter.WorksPresenter;
import com.welravel.works.widget.StateChangedAppBarLayout;
import com.welravel.works.widget.UnscrollableViewPager;
import com.welravel.works.widget.WorksListTabbar;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sobot.chat.api.apiUtils.SobotApp;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "WorksFragment", packaged = "com.welravel.works.mvp", presenters = {WorksPresenter.class})
public class WorksFragment extends BaseFragment implements EmptyLottieView.ClickRefresh {


    // Holds the three pages, where the list index is both the tab position and the "type"
    // argument; the code casts each element to WorksListFragment.
    private List<Fragment> mFragmentsList;
    private WorksListTabbar tabbar;
    private UnscrollableViewPager viewpager;
    private XBanner banner;
    private SmartRefreshLayout mSmartRefreshLayout;

    private Disposable mUpdateDataDispo;
    private Disposable mRefreshFinishedDispo;

    private StateChangedAppBarLayout appbarlayout;

    private EmptyLottieView view_error_view;
    private List<WorksBannerBean> mBannerData;
    // Id of the user seen at the last check, with "" meaning logged out; checkUserStatus compares
    // it with the current user to detect login, logout or an account switch.
    private String userId = "";
    private IWorksPresenter mPresenter;

    // Last found coordinates; they stay 0.0 until a location is found and keep their old values
    // when a lookup returns nothing.
    private double mLatitude;
    private double mLongitude;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_works;
    }

    @Override
    public void Skip() {
    }

    @Override
    public void initView() {
        userId = UserManager.getInstance().getUserEntity().getId();

        appbarlayout = mRootView.findViewById(R.id.appbarlayout);
        appbarlayout.setOnStateChangedListener(new StateChangedAppBarLayout.StateChangedListener() {
            @Override
            public void onStateChanged(StateChangedAppBarLayout.State state) {
                if (tabbar != null) {
                    // The tab text size follows the collapse state of the app bar.
                    tabbar.notifyTextSize(state);
                }
            }
        });


        tabbar = mRootView.findViewById(R.id.tabbar);
        viewpager = mRootView.findViewById(R.id.viewpager);
        // A limit of 5 is larger than the three pages, so once created, every page stays alive
        // while the others are shown.
        viewpager.setOffscreenPageLimit(5);
        createFragments();
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), mFragmentsList, new ArrayList<>());
        viewpager.setAdapter(adapter);

        banner = mRootView.findViewById(R.id.banner);

        tabbar.setOnActionListener(new WorksListTabbar.ActionListener() {
            @Override
            public void onTabChanged(int position) {
                if (viewpager != null) {
                    viewpager.setCurrentItem(position);
                }
            }

            @Override
            public void onTab1Clicked() {
                // Tab 1 gets fresh coordinates each time it is clicked.
                checkAndSetLocation();
            }

            @Override
            public void onTab2Clicked() {
                refreshTab2OrNot();
            }
        });

        mSmartRefreshLayout = mRootView.findViewById(R.id.srl_works_list);
        mSmartRefreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setEnableNestedScroll(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh works at this level; the refresh listener does not close the
        // spinner itself.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> ubdateTab());

        // mPresenter is still null here, so the banner request inside ubdateTab is skipped; the
        // call at 417 is the one that fetches the banner on start.
        ubdateTab();

        view_error_view = mRootView.findViewById(R.id.view_error_view);

        mPresenter = WorksFragmentMvpManager.createWorksPresenterDelegate(this);

        getBannerData();

        view_error_view.setClickRefresh(this);
    }

    private void ubdateTab() {
        // Uses the current tab index to pick the page, then refreshes that page, scrolls it to the
        // top and fully expands the app bar before the banner is requested again.
        if (mFragmentsList != null && tabbar != null && mFragmentsList.get(tabbar.getTabCurrentPosition()) != null) {
            ((WorksListFragment) mFragmentsList.get(tabbar.getTabCurrentPosition())).refreshData();
            ((WorksListFragment) mFragmentsList.get(tabbar.getTabCurrentPosition())).getRecyclerViewToTop();
            appbarlayout.setExpanded(true);
        }
        getBannerData();
    }

    private void initDoubleClickToRefresh() {
        mUpdateDataDispo = RxBus.getDefault().register("double_click_to_refresh", String.class, AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    Log.i("xxxxxx", "收到了" + aBoolean);
                    ubdateTab();
                });
    }

    private void getBannerData() {
        if (mPresenter != null) {
            mPresenter.getBannerData();
        }
    }

    private void createFragments() {
        mFragmentsList = new ArrayList<>();
        // Creates pages with type 0, 1 and 2, in tab order.
        for (int i = 0; i < 3; ++i) {
            WorksListFragment listFragment = new WorksListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            listFragment.setArguments(bundle);
            mFragmentsList.add(listFragment);
        }
    }

    private void initBanner() {
        banner.setPageTransformer(Transformer.Default);
        banner.setBannerData(R.layout.item_works_banner, mBannerData);
        banner.loadImage((banner1, model, view, position) -> {
            WorksBannerBean bean = (WorksBannerBean) model;
            // Each banner image is loaded with rounded corners of the dp_8 dimension, using the
            // same placeholder while loading and on error.
            Glide.with(getContext()).load(bean.resourceUrl)
                    .placeholder(R.mipmap.public_icon_banner)
                    .error(R.mipmap.public_icon_banner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCorners(getContext().getResources().getDimensionPixelSize(R.dimen.dp_8)))
                    .into((ImageView) view);
        });

        banner.setOnItemClickListener((banner1, model, view, position) -> {
            // A guest's tap stores the target URL and opens login; checkUserStatus opens that URL
            // on the next resume once the user is logged in.
            if (!UserManager.getInstance().isLogin()) {
                mBannerActionString = mBannerData.get(position).otherUrl;
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
                return;
            }
            ARouter.getInstance().build("/hybird/WebViewActivity")
                    .withString(RouteKeys.URL.name(), mBannerData.get(position).otherUrl)
                    .withString(RouteKeys.FROMPAGE.name(), "WorksFragment")
                    .navigation();
        });
    }


    @Override
    public void initData() {
        // Closes the pull-to-refresh spinner when the bus event arrives; this subscription is the
        // one dropped in onDestroyView.
        mRefreshFinishedDispo = RxBus.getDefault().register("REFRESH_FINISHED", Object.class, AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    @MVP_Itr
    public void getBannerSuccess(List<WorksBannerBean> data) {
        // The error view is hidden and the content shown first, then swapped back if the list is
        // empty, so an empty banner response hides the whole screen behind "no data".
        LoadingUtils.getInstance().dismiss();
        if (view_error_view != null) {
            view_error_view.setVisibility(View.GONE);
        }
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (data == null || data.isEmpty()) {
            if (null != view_error_view) {
                view_error_view.setVisibility(View.VISIBLE);
                view_error_view.setDataEmpty("暂无数据");
            }
            if (null != mSmartRefreshLayout) {
                mSmartRefreshLayout.setVisibility(View.GONE);
            }
            return;
        }
        mBannerData = data;
        if (null != banner) {
            // Indicator dots are shown only when there is more than one banner.
            banner.setPointsIsVisible((mBannerData.size() > 1) ? true : false);
            initBanner();
        }
    }

    @MVP_Itr
    public void getBannerFail(String error) {
        LoadingUtils.getInstance().dismiss();
        if (null != mSmartRefreshLayout) {
            // A failed banner request hides all content and stops the spinner, even though the tab
            // pages may have loaded.
            mSmartRefreshLayout.setVisibility(View.GONE);
            mSmartRefreshLayout.finishRefresh();
        }

        if (null != view_error_view) {
            view_error_view.setVisibility(View.VISIBLE);
            view_error_view.setNetEmpty();
        }
    }

    // URL of a banner tapped while logged out, with "" meaning none is pending.
    private String mBannerActionString = "";

    private void refreshTab2OrNot() {
        // Needs all three pages; page 2 is reloaded only when its adapter exists and holds no
        // items, so a page whose adapter is not built yet is left alone.
        if (mFragmentsList == null || mFragmentsList.size() < 3) {
            return;
        }

        WorksListFragment fragment = (WorksListFragment) mFragmentsList.get(2);
        if (fragment == null) {
            return;
        }
        if (fragment.getAdapter() == null) {
            return;
        }

        if (fragment.getAdapter().mDataList == null || fragment.getAdapter().mDataList.isEmpty()) {
            fragment.refreshData();
        }
    }

    private void checkAndSetLocation() {
        if (mFragmentsList == null) {
            return;
        }
        // The coordinates are sent to page 1 in longitude, latitude order even when no new
        // location was found, and then they are the previous or 0.0 values.
        Location location = getLastKnownLocation();
        if (location != null) {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
        }
        ((WorksListFragment) mFragmentsList.get(1)).setLongitudeAndLatitude(mLongitude, mLatitude);
    }

    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) SobotApp.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are checked; reading last known locations needs the Android
        // location permission, and without it the platform throws SecurityException.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null) {
                bestLocation = l;
                continue;
            }
            // A smaller accuracy value is a tighter radius in metres, so with fixes of 10 m and 50
            // m the 10 m fix wins.
            if (l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    private void checkUserStatus() {
        // A banner link left pending before login is opened once and then cleared.
        if (!"".equals(mBannerActionString) && UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/hybird/WebViewActivity")
                    .withString(RouteKeys.URL.name(), mBannerActionString)
                    .withString(RouteKeys.FROMPAGE.name(), "WorksFragment")
                    .navigation();
            mBannerActionString = "";
        }
        if (mFragmentsList != null && !mFragmentsList.isEmpty() && ((WorksListFragment) mFragmentsList.get(0)).getAdapter() != null) {
            ((WorksListFragment) mFragmentsList.get(0)).getAdapter().confirmZan();
        }
        if (UserManager.getInstance().isLogin()) {
            // An account change, for example from "" at logout to a new id after login, empties
            // every page that has an adapter, reloads it and requests the banner. The early return
            // then skips the pending-tab step below.
            if (!userId.equals(UserManager.getInstance().getUserEntity().getId())) {
                userId = UserManager.getInstance().getUserEntity().getId();
                if (tabbar != null && mFragmentsList != null && !mFragmentsList.isEmpty()) {
                    for (int i = 0; i < mFragmentsList.size(); ++i) {
                        if (((WorksListFragment) mFragmentsList.get(i)).getAdapter() != null) {
                            ((WorksListFragment) mFragmentsList.get(i)).getAdapter().mDataList = new ArrayList<>();
                            ((WorksListFragment) mFragmentsList.get(i)).getAdapter().notifyDataSetChanged();
                            ((WorksListFragment) mFragmentsList.get(i)).refreshData();
                        }
                    }
                }
                getBannerData();
                return;
            }
        } else {
            if (tabbar != null) {
                // Logout is handled once: userId becomes "", the first tab is selected, all
                // adapters are emptied, and only page 0 is reloaded.
                if (!userId.equals("")) {
                    userId = "";
                    tabbar.setCurrentTab(0);
                    if (mFragmentsList != null && !mFragmentsList.isEmpty()) {
                        for (int i = 0; i < mFragmentsList.size(); ++i) {
                            if (((WorksListFragment) mFragmentsList.get(i)).getAdapter() != null) {
                                ((WorksListFragment) mFragmentsList.get(i)).getAdapter().mDataList = new ArrayList<>();
                                ((WorksListFragment) mFragmentsList.get(i)).getAdapter().notifyDataSetChanged();
                            }
                        }
                        ((WorksListFragment) mFragmentsList.get(0)).refreshData();
                    }

                }
            }

        }
        if (UserManager.getInstance().isLogin()) {
            // mNeedAction holds a tab index waiting for login, with -1 meaning none; that page is
            // reloaded, selected, and the marker reset so it runs once.
            if (tabbar != null && tabbar.mNeedAction != -1) {
                if (mFragmentsList != null && mFragmentsList.size() >= 3) {
                    ((WorksListFragment) mFragmentsList.get(tabbar.mNeedAction)).refreshData();
                }
                tabbar.setCurrentTab(tabbar.mNeedAction);
                tabbar.mNeedAction = -1;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (null != banner) {
            // The banner auto-plays only while the fragment is resumed.
            banner.startAutoPlay();
        }
        checkUserStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != banner) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the REFRESH_FINISHED subscription is unregistered here.
        RxBus.getDefault().unregister(mRefreshFinishedDispo);
    }

    @Override
    public void refresh() {
        // Retry from the error view: it hides the error view and shows a loading dialog, which the
        // banner callbacks dismiss, then reloads the current page and the banner.
        view_error_view.setVisibility(View.GONE);
        LoadingUtils.getInstance().showLoading(getContext());
        if (mFragmentsList != null && tabbar != null && mFragmentsList.get(tabbar.getTabCurrentPosition()) != null) {
            ((WorksListFragment) mFragmentsList.get(tabbar.getTabCurrentPosition())).refreshData();
        }
        getBannerData();
    }
}
