/*
 * Shows the home screen: a list of products behind a header adapter for banners, buttons and ads,
 * under an app bar whose opacity follows the scroll offset. initView builds the presenters,
 * adapters and bus subscriptions. initData then reads the cached home records on an IO thread,
 * shows the first one if there is one, and unless the cache is empty while offline, asks the
 * network, whose result arrives in requestNetworkSuccess or requestNetworkFaild. A coupon request
 * made at start and after login yields a CouponBean whose type picks an upgrade prompt or one of
 * three dialogs, each reporting its status through the coupon presenter. mHomeBean is the shared
 * marker of whether content is on screen.
 */
package com.welravel.main.ui.home.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.welravel.component.adapter.RecycleViewBaseAdapter;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.model.bean.CouponBean;
import com.welravel.component.model.bean.HomeBean;
import com.welravel.component.model.bean.LogOutBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.mvp.manager.HomeMvpManager;
import com.welravel.main.mvp.presenter.ICouponPresenter;
import com.welravel.main.mvp.presenter.IHomePresenter;
import com.welravel.main.presenter.CouponPresenter;
import com.welravel.main.presenter.HomePresenter;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.main.ui.home.adapter.HomeAdapter;
import com.welravel.main.ui.home.adapter.HomeHeadAdapter;
import com.welravel.main.ui.mine.activity.LoginActivity;
import com.welravel.main.upgrade.Upgrade;
import com.welravel.main.util.LogOutUtlis;
import com.welravel.main.util.RouterUtil;
import com.welravel.main.widget.ActiveDialog;
import com.welravel.main.widget.HomeDialog;
import com.welravel.modulehybird.webview.Router;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@MVP_V(key = "Home", packaged = "com.welravel.main.mvp", presenters = {HomePresenter.class, CouponPresenter.class})
public class HomeFragment extends BaseFragment implements EmptyLottieView.ClickRefresh {
	// Running sum of every vertical scroll delta since the view was built; scrolling back up
	// lowers it again.
	private int mDefaultDistance = 0;
	@BindView(R2.id.mEmptyView)
	EmptyLottieView         mEmptyView;
	@BindView(R2.id.tv_title)
	TextView                tvTitle;
	@BindView(R2.id.tv_online_service)
	TextView                tvOnlineService;
	@BindView(R2.id.toolbar)
	AppBarLayout            appBarLayout;
	@BindView(R2.id.rv_list)
	RecyclerView            recycleView;
	@BindView(R2.id.rl_normal)
	LinearLayout                    rlNormal;
	// Shared by reference with HomeAdapter; onDataRead clears and refills this same list, so the
	// adapter sees new products without getting a new list.
	private List<HomeBean.ProductsBean> beanList = new ArrayList<>();
	private HomeAdapter     mAdapter;
	private HomeHeadAdapter mHeadAdapter;
	private Disposable      mDisposable;
	private Disposable      mDisposableLogin;
	private IHomePresenter  mPresenter;
	private ICouponPresenter mICouponPresenter;
	private Upgrade         mUpgrade;
	// Stays null until the cache or the network gives data; requestNetworkFaild reads it to decide
	// whether to show the empty view.
	private HomeBean        mHomeBean;
	// Last background alpha (0 to 255) chosen by setToolbatStatus, reapplied in onResume.
	private int             mAppBarBackgroundAlpha;
	private Disposable      mLogoutDispo;
	private Disposable      mDelayDispos;//延迟关闭对话框
    private String apkPath;

    @Override
	public int getLayoutID() {
		return R.layout.main_fragment_home;
	}

	@SuppressLint("NewApi")
	public void initView() {
        // Path of the downloaded upgrade package, handed to Upgrade when the coupon type is
        // UPGRADE.
        apkPath = Environment.getExternalStorageDirectory() + "/Download/1.4.2.apk";
		// The presenters must exist before initBus, requestCoupon and the start-up logout check
		// below, which all use them.
		mPresenter = HomeMvpManager.createHomePresenterDelegate(this);
		mICouponPresenter = HomeMvpManager.createCouponPresenterDelegate(this);
		tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// mutate() keeps the alpha change off other views that share this drawable's state; the
		// bar starts fully transparent.
		appBarLayout.getBackground().mutate().setAlpha(0);
		mAdapter = new HomeAdapter(getActivity(), beanList);
		// The head adapter receives mAdapter, and it, not mAdapter, is set on the list, so header
		// rows and products share one RecyclerView.
		mHeadAdapter = new HomeHeadAdapter(getActivity(), mAdapter);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		recycleView.setLayoutManager(manager);
		@SuppressLint("RestrictedApi") RecyclerView.ItemAnimator animator = recycleView.getItemAnimator();
		// Turning off change animations stops the cross-fade flicker when notifyDataSetChanged
		// rebinds rows.
		if (animator != null) {
			((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
		}
		recycleView.setHasFixedSize(true);
		recycleView.setAdapter(mHeadAdapter);
		recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// 累计纵向滑动距离，据此调整标题栏透明度
				mDefaultDistance = mDefaultDistance + dy;
				// Example: after scrolling down 300 px the sum is 300, 300 / 2 = 150, so the bar
				// background alpha becomes 150.
				setToolbatStatus(Math.abs(mDefaultDistance / 2));
			}
		});
		// A click logs a sensor event labelled by course type, then opens the product's url
		// through the web router.
		mAdapter.setOnItemClickListener(new RecycleViewBaseAdapter.OnItemClickListener<HomeBean.ProductsBean>() {
			@Override
			public void onItemClick(View view, int position, HomeBean.ProductsBean bean) {
				if (bean != null) {
					// 进入详情
					SensorsDataEvent.enterClassDetailEvent(bean.isSystemCourse() ? "系统课" : "体验课");
					Router.getInstance().handleWebUrl(getActivity(), "课程", bean.getUrl());
				}
			}
		});
		initBus();
		requestCoupon();
		initLinstener();
		mEmptyView.setClickRefresh(this);

		// For a user already logged in at start, asks whether the account was deleted;
		// getLogOutSuccess handles the answer.
		if (UserManager.getInstance().isLogin()) {
			mPresenter.requestLogOut(UserManager.getInstance().getLoginBean().getId());
		}
	}

	private void initLinstener() {
		// Banner clicks report the banner id as an ad click with the value "1".
		mHeadAdapter.setBannerClickLinstener(bean -> {
			if (mPresenter != null) {
				mPresenter.adClickReport(bean.getId(), "1");
			}
		});
	}

    public void requestCoupon() {
		// Sends the user entity id and the device id; the resulting CouponBean is handled in
		// requestCouponSuccess.
		mICouponPresenter.requestCreateCoupon(UserManager.getInstance().getUserEntity().getId(), AppUtils.getDeviceId(getActivity()));
	}

	private void initBus() {
		// Registered without the main-thread scheduler, unlike the logout subscription, so it runs
		// on the thread that posts the event.
		mDisposableLogin = RxBus.getDefault().register("loginSuccess", Boolean.class)
			.subscribe(new Consumer<Boolean>() {
				@Override
				public void accept(Boolean aBoolean) {
					//登录成功，刷新首页数据
					mPresenter.requestNetwork(String.valueOf(UserManager.getInstance().getUserEntity().getId()));
					requestCoupon();
				}
			});
		//退出登录
		mLogoutDispo = RxBus.getDefault().register("logout", Boolean.class, AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) {
				if (mPresenter != null) {
					mPresenter.requestNetwork("");
				}
			}
		});

	}

	public void initData() {
		mDisposable = Observable.create(new ObservableOnSubscribe<List<HomeBean>>() {
			@Override
			public void subscribe(ObservableEmitter<List<HomeBean>> emitter) {
				// Loads every cached HomeBean row; this runs on the IO scheduler set below.
				List<HomeBean> list = GreenDaoManager.getInstance().getDaoSession().getHomeBeanDao().loadAll();
				emitter.onNext(list);
			}
			//数据查询
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
			.flatMap((Function<List<HomeBean>, ObservableSource<Boolean>>) homeBeans -> {
				boolean isEmpty = homeBeans == null || homeBeans.isEmpty();
				// Empty cache and no network: show the empty view and emit nothing, so no network
				// request follows; refresh() is the way out.
				if (isEmpty && !NetWorkUtil.isNetworkAvailable(getActivity())) {
					setEmptyView();
					return Observable.empty();
				}
				if (!isEmpty) {
					// Only the first cached record is used. mHomeBean also takes each network
					// result, so it marks whether content is on screen.
					mHomeBean = homeBeans.get(0);
					onDataRead(mHomeBean);
				}
				// The subscriber ignores this value and requests the network either way; it only
				// controls that a request happens.
				return Observable.just(isEmpty);
			})
			// A failed cache read still asks the network, as an empty cache does.
			.doOnError(Throwable::printStackTrace).onErrorReturnItem(true)
			.subscribe(new Consumer<Object>() {
			//网络请求
			@Override
			public void accept(Object aBoolean) {
				// Logged-in users send their id as a string, guests send "".
				if (UserManager.getInstance().isLogin()) {
					mPresenter.requestNetwork(String.valueOf(UserManager.getInstance().getUserEntity().getId()));
				} else {
					mPresenter.requestNetwork("");
				}
			}
		}, Throwable::printStackTrace);
	}

	private void onDataRead(HomeBean bean) {
		// Switches from the empty view to the content, then updates header data before replacing
		// the products in place; both adapters are notified.
		rlNormal.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
		mHeadAdapter.setHeaderData(bean.getBanners(), bean.getButtons(), bean.getAdvertises());
		beanList.clear();
		beanList.addAll(bean.getProducts());
		mAdapter.notifyDataSetChanged();
		mHeadAdapter.notifyDataSetChanged();
	}

	private void setEmptyView() {
		rlNormal.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.VISIBLE);
		mEmptyView.setNetEmpty();
	}

	/**
	 * 首页数据请求成功
	 *
	 * @param bean
	 */
	@MVP_Itr
	public void requestNetworkSuccess(HomeBean bean) {
		// Keeping the bean means a later failed request leaves this content on screen.
		mHomeBean = bean;
		onDataRead(bean);
	}

	/**
	 * 首页数据请求失败
	 *
	 * @param err
	 */
	@MVP_Itr
	public void requestNetworkFaild(String err) {
		//请求失败后，优先展示网络缓存数据；如果数据缓存不存在则显示空布局
		if (mHomeBean == null) {
			LoggerUtil.e("TAG", "requestNetworkFailed:>>>>> " + err);
			setEmptyView();
		}

	}


	@SuppressLint({"NewApi", "CheckResult"})
	@MVP_Itr
	public void requestCouponSuccess(CouponBean bean) {
		// The result can arrive after the fragment has left its activity, and every dialog below
		// needs one.
		if (bean == null || getActivity() == null) {
			return;
		}
		// The type picks the dialog; a type matching none of the four cases shows nothing.
		if ("UPGRADE".equals(bean.getType())) {
			mUpgrade = new Upgrade(getActivity(), bean, apkPath);
			mUpgrade.show();
			// ACTIVATED is reported only when the prompt really became visible.
			if (mUpgrade.isShowing()) {
				mICouponPresenter.sendCouponStatuToService(bean.getId(), "ACTIVATED");
			}
		} else if ("ADD_ADDRESS".equals(bean.getType())) {
			new HomeDialog(getActivity(), bean).show();
		} else if ("COUPON".equals(bean.getType())) {
			showCouponDialog(bean);
		} else if ("PICTURE".equals(bean.getType())) {
			// The picture dialog is shown only when the host is MainActivity.
			if (getActivity() instanceof MainActivity) {
				MainActivity activity = (MainActivity) getActivity();
				ActiveDialog dialog = new ActiveDialog(activity, bean);
				// A click reports both an ad click and a CLICKED coupon status.
				dialog.setClickLinstener(id -> {
					if (mPresenter != null) {
						mPresenter.adClickReport(id, "1");
					}
					if (mICouponPresenter != null) {
						mICouponPresenter.sendCouponStatuToService(bean.getId(), "CLICKED");
					}
				});
				dialog.show();
				if (dialog.isShowing()) {
					mICouponPresenter.sendCouponStatuToService(bean.getId(), "ACTIVATED");
				}
			}

		}
	}


	public void onResume() {
		super.onResume();
		// Reapplies the scroll-derived bar alpha so the bar keeps the look it had before the
		// pause.
		appBarLayout.getBackground().mutate().setAlpha(mAppBarBackgroundAlpha);

		// Each resume passes through setUserVisibleHint, so it offsets the bar and reloads the
		// home data.
		setUserVisibleHint(true);

		if (mHeadAdapter != null) {
			mHeadAdapter.onResume();
		}
	}

	public void setUserVisibleHint(boolean isVisible) {
		super.setUserVisibleHint(isVisible);
		// mBarControlListener comes from BaseFragment and is asked to offset the app bar only when
		// the page becomes visible.
		if (isVisible && mBarControlListener != null) {
			mBarControlListener.onNeedOffsetView(appBarLayout);
		}
		//数据已经初始化，才进行请求网络
		if (mPresenter != null) {
			if (UserManager.getInstance().isLogin()) {
				mPresenter.requestNetwork(UserManager.getInstance().getUserEntity().getId());
				LoggerUtil.e("onHiddenChanged 执行了，网络请求！");
			} else {
				mPresenter.requestNetwork("");
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        // Ends the upgrade prompt's work before the view goes.
        if (mUpgrade!=null){
            mUpgrade.upgradeFinish();
        }
		// Releases the cache read, both bus subscriptions and the delayed-dismiss timer together.
		RxBus.getDefault().unregister(mDisposable, mDisposableLogin,mDelayDispos, mLogoutDispo);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mHeadAdapter != null) {
			mHeadAdapter.onPause();
		}

	}

	@MVP_Itr
	public void getLogOutSuccess(LogOutBean bean) {
		// Only a Del value of "1" shows the logout dialog; null, empty or any other value does
		// nothing.
		if (bean != null) {
			if (!TextUtils.isEmpty(bean.getDel())){
				if (bean.getDel().equals("1")) {
					LogOutUtlis.showLogOutDialog(getActivity(), "HomeFragment");
				}
			}
		}
	}

	@Override
	public void Skip() {
	}

	@OnClick({R2.id.tv_online_service})
	public void onViewClicked(View view) {
		int viewId = view.getId();
		if (viewId == R.id.tv_online_service) {
			// Guests are sent to login instead of online service.
			if (!UserManager.getInstance().isLogin()) {
				startActivity(LoginActivity.buildIntent(getActivity()));
				return;
			}
			RouterUtil.skipOnlineServices(getActivity());
		}
	}

	private void showCouponDialog(CouponBean bean) {
		if (getActivity() == null || bean == null) {
			return;
		}
		// A coupon with any status but UNINFORMED gets the dialog.
		if (!"UNINFORMED".equals(bean.getStatus())) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_coupon_dialog, null);
			AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.public_dialog).setView(view).create();
			TextView getCouponButton = view.findViewById(R.id.btn_getCoupon);
			ImageView backgroundImage = view.findViewById(R.id.iv_coupon_bg);
			Glide.with(this).load(bean.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
					.addListener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// ACTIVATED is reported only once the image has loaded, not on
							// failure; returning false in both callbacks lets Glide still set the
							// image.
							mICouponPresenter.sendCouponStatuToService(bean.getId(), "ACTIVATED");
							return false;
						}
					})
					.into(backgroundImage);
			view.findViewById(R.id.iv_close).setOnClickListener(v -> {
				// Closing reports CLOSED and dismisses at once, unlike the button, which waits a
				// second.
				mICouponPresenter.sendCouponStatuToService(bean.getId(), "CLOSED");
				dialog.dismiss();
			});
			getCouponButton.setOnClickListener(v -> {
				// A guest goes to login and the dialog closes after the delay, with no CLICKED
				// report.
				if (!UserManager.getInstance().isLogin()) {
					startActivity(LoginActivity.buildIntent(getActivity()));
					delayDimiss(dialog);
					return;
				}
				mICouponPresenter.sendCouponStatuToService(bean.getId(), "CLICKED");
				Router.getInstance().handleWebUrl(getActivity(), bean.getClickUrl());
				delayDimiss(dialog);
			});
			// With outside taps ignored, only the close icon or the button end the dialog.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			//状态为 UNINFORMED 时不弹框
			return;
		}
	}

	/**
	 * @param distance 监听recycleView滑动的距离
	 * <p>
	 * 透明值需要跟随滑动距离而改变
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void setToolbatStatus(int distance) {
		// Clamps to 255, the highest value a drawable alpha takes.
		if (distance > 255) {
			distance = 255;
		}
		mAppBarBackgroundAlpha = distance;
		float alpha = distance / 255f;
		// Example: distance 43 gives 43 / 255 ≈ 0.169, so the texts stay faint; 44 gives ≈ 0.173,
		// so they become fully opaque while the background keeps fading in up to 255.
		if (alpha > 0.17) {
			alpha = 1;
		}
		tvOnlineService.setAlpha(alpha);
		tvTitle.setAlpha(alpha);
		appBarLayout.getBackground().mutate().setAlpha(distance);
	}

	/**
	 * 延迟一秒关闭弹框
	 * @param dialog
	 */
	private void delayDimiss(Dialog dialog) {
		// Fires once, one second later, on the main thread; the disposable is kept so
		// onDestroyView can release it.
		mDelayDispos = Observable.timer(1,TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
			@Override
			public void accept(Long aLong) throws Exception {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void refresh() {
		// Hides the empty view and asks again; a success brings the content back through
		// onDataRead.
		mEmptyView.setVisibility(View.GONE);
		mPresenter.requestNetwork(UserManager.getInstance().getUserEntity().getId());

	}



}
