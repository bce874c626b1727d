/*
 * Runs the app's main screen: a bottom bar with four tabs that swap fragments inside one content
 * frame, where each fragment is added once and afterwards only hidden or shown. The launching
 * intent and each later intent are checked for a URI, which is turned into a hybrid event, and for
 * notification JSON, which is reported and passed to the push receiver; later intents can also
 * pick a tab through the check_index extra. Bus subscriptions made in initEvent refresh the red
 * dot and switch tabs, and onDestroy drops them. The presenter is created in initView, syncs data,
 * reports the push registration ID and checks account status, and its reply comes back through
 * getLogOutSuccess.
 */
package com.welravel.main.ui.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.base.BaseApp;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.constants.RouteKeys;
import com.welravel.component.impl.IStatusBarControlListener;
import com.welravel.component.model.bean.LogOutBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.CommonUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.component.widget.bottombar.BottomBarLayout;
import com.welravel.bottomtablayout.VibrateHelp;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.mvp.manager.MainMvpManager;
import com.welravel.main.mvp.presenter.IMainPresenter;
import com.welravel.main.presenter.MainPresenter;
import com.welravel.main.push.MessageReceiver;
import com.welravel.main.ui.home.fragment.HomeFragment;
import com.welravel.main.ui.mine.fragment.MineFragment;
import com.welravel.main.ui.mycourse.fragment.MineCourseFragment;
import com.welravel.main.ui.services.fragment.ServicesFragment;
import com.welravel.main.util.LogOutUtlis;
import com.welravel.main.util.RedotUtils;
import com.welravel.modulehybird.event.Event;
import com.welravel.modulehybird.event.EventManager;
import com.welravel.modulehybird.event.FunEvent;
import com.welravel.modulehybird.event.OpenNativePageEvent;
import com.welravel.modulehybird.webview.WebViewFragment;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

/**
 * ARouter opens this screen by this path, and the MVP annotation lists MainPresenter as the
 * presenter for this view.
 */
@Route(path = "/main/MainActivity")
@MVP_V(presenters = {MainPresenter.class}, key = "Main", packaged = "com.welravel.writing.mvp")
public class MainActivity extends BaseActivity implements IStatusBarControlListener {

    //首页
    public static final String TAB_HOME = "tabOpenClassNewFragment";
    //我的课程
    public static final String TAB_MYCOURSE = "mycourseFragment";
    //我的
    public static final String TAB_MINE = "mineFragment";
    //积分
    public static final String TAB_POINTS_MALL = "pointsMallfragment";

    // Key in the saved state that holds the current tab index; the tab tag constants above let
    // initFragment find fragments restored after recreation.
    private static final String SELECT_ITEM = "bottomNavigationSelectItem";
    // Back presses that are more than this many milliseconds apart only show a toast. Presses at
    // t=0 and t=1500 finish the activity; presses at t=0 and t=2500 show the toast twice.
    private static final int CLOSE_TIME = 2000;

    @BindView(R2.id.bottombarlayout)
    BottomBarLayout bottombarlayout;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;//内容区域
    @BindView(R2.id.rl_rootview)
    RelativeLayout rlRootview;
    //第一次按下返回键的时间
    private long mExitTime = 0;
    //当前选中的index
    private int mDefaultIndex = 0;
    //当前显示的fragment
    private Fragment mCurrentFragment;

    // Tab fragments are created on their first show and reused after that; null means the fragment
    // has not been added yet. Index 0 is home, 1 is my courses, 2 is the web page and 3 is mine.
    private HomeFragment mHomeFragment;
    private MineFragment mMineFragment;
    private MineCourseFragment mMyCourseFragment;
    private ServicesFragment mServicesFragment;
    private WebViewFragment mWebViewFragment;

    // Assigned in initView; initJpush and the tab listener call it, so both must run after it
    // exists.
    private IMainPresenter mainPresenter;

    /**
     * 更新底部栏的小红点
     */
    private Disposable mUpdataBottomRedotDispo;
    // Both subscriptions come from initEvent and are unregistered together in onDestroy.
    private Disposable mCheckIndexDispo;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent repeats the onCreate handling and also switches to the tab in check_index,
        // which falls back to 0 (home) when the extra is absent.
        super.onNewIntent(intent);
        shanYanPhoneInfo();
        //uri跳转
        getURI(intent);
        mDefaultIndex = intent.getIntExtra("check_index", 0);
        //选中某一个
        checkFragmentByPosition(mDefaultIndex);
        handleOpenClick(intent);
    }

    /**
     * 获取闪验预取号码
     */
    private void shanYanPhoneInfo(){
        // The number is prefetched for one-key login only while logged out, and the result is only
        // logged.
        if (!UserManager.getInstance().isLogin()){
            //闪验预取号码（优化登录速度）
            OneKeyLoginManager.getInstance().getPhoneInfo((code, result) ->
                    LoggerUtil.e("msb", "闪验预取号code：" + code + " result = " + result));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shanYanPhoneInfo();
        getURI(getIntent());
        //判断是哪种类型，进行跳转
        handleOpenClick(getIntent());
    }

    /**
     * 初始化 转换环境
     */
    private void initSwitchBaseUrl() {
        // Each key is written only when it is empty, so any value already stored is kept.
        if (TextUtils.isEmpty(MMKVUtil.getInstance().getString("base_url"))) {
            MMKVUtil.getInstance().putString("base_url", "https://www.app.example/api/");
        }
        if (TextUtils.isEmpty(MMKVUtil.getInstance().getString("base_type"))) {
            MMKVUtil.getInstance().putString("base_type","release");
        }
        if (TextUtils.isEmpty(MMKVUtil.getInstance().getString("base_h5url"))) {
            MMKVUtil.getInstance().putString("base_h5url","https://h5.app.example/h5/");
        }
    }

    private void handleOpenClick(Intent intent) {
        if (intent == null) {
            return;
        }
        // The payload comes from the intent's data URI, or, if that is empty, from the
        // JMessageExtra string extra. It is percent-decoded and parsed as JSON, and a missing key
        // reads as an empty string. Data that is not JSON, such as a plain deep link, throws
        // inside JSONObject and is swallowed below, so nothing happens for it.
        String data = null;
        try {
            if(intent.getData() != null) {
                data = intent.getData().toString();
            }
            // 点击通知栏传值
            if(TextUtils.isEmpty(data) && intent.getExtras() != null) {
                data = intent.getExtras().getString("JMessageExtra");
            }
            if (TextUtils.isEmpty(data)) {
                return;
            }
            data = Uri.decode(data);
            JSONObject jsonObject = new JSONObject(data);
            String n_title = jsonObject.optString("n_title");
            String n_content = jsonObject.optString("n_content");
            String n_extras = jsonObject.optString("n_extras");
            MessageReceiver.trackAppOpenNotification(n_extras, n_title, n_content);
            MessageReceiver.handleSFPushMessage(n_extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initJpush() {
        // Binds the user id as the push alias and reports the registration ID, but only when
        // logged in with a non-empty ID. It runs from initView and again from onRestart, so a
        // login made while away is bound when the user returns.
        String registrationID = JPushInterface.getRegistrationID(this);
        //已登录且有极光注册ID时绑定账号
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(registrationID)) {
            String userId = UserManager.getInstance().getUserEntity().getId();
            //设置别名--绑定账号
            JPushInterface.setAlias(MainActivity.this, 0, userId);
            //上报该账号的极光注册ID
            mainPresenter.requestJPush(userId,registrationID);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //初始化Fragment
        initFragment(savedInstanceState);
        initTabView();
        initSwitchBaseUrl();
        mainPresenter = MainMvpManager.createMainPresenterDelegate(this);
        mainPresenter.loadAllBySyncData();
        initJpush();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //更新底部栏的小红点
        mUpdataBottomRedotDispo = RxBus.getDefault().register("updataRedot", Boolean.class)
                .subscribe(aBoolean -> updataBottomRedot());
        mCheckIndexDispo = RxBus.getDefault().register("check_index", Integer.class)
                .subscribe(integer -> checkFragmentByPosition(integer));
    }

    @Override
    public void setStatusBar(View impactedView) {
        // Makes the status bar translucent with zero offset for impactedView and uses dark status
        // icons (light mode).
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, impactedView);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_main;
    }

    // The index is read only in onNewIntent. For example, buildIntent(ctx, 1) sent to the running
    // activity switches it to the my-courses tab.
    public static Intent buildIntent(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("check_index", index);
        return intent;
    }

    private void initFragment(Bundle savedInstanceState) {
        // After recreation, the fragment manager already holds the old fragments. Looking them up
        // by tag keeps showFragment from adding duplicates, and the saved index is selected again
        // in both the content area and the bar.
        if (savedInstanceState != null) {
            //恢复fragment页面
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(TAB_HOME);
            mMyCourseFragment = (MineCourseFragment) getSupportFragmentManager().findFragmentByTag(TAB_MYCOURSE);
            mWebViewFragment = (WebViewFragment)getSupportFragmentManager().findFragmentByTag(TAB_POINTS_MALL);
            mMineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAB_MINE);
            showFragment(savedInstanceState.getInt(SELECT_ITEM));
            bottombarlayout.setCurrentItem(savedInstanceState.getInt(SELECT_ITEM));
        } else {
            showFragment(mDefaultIndex);
        }
    }

    private long lastClickTime = 0;
    private final long DOUBLE_TIME = 1000;

    // Hides every tab fragment that exists, then adds or shows the one for the index and records
    // the index. It returns null for an index outside 0 to 3, which leaves every fragment hidden.
    private Fragment showFragment(int index) {
        mDefaultIndex = index;
        BaseFragment baseFragment = null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, mHomeFragment, TAB_HOME);
                } else {
                    transaction.show(mHomeFragment);
                }
                baseFragment = mHomeFragment;
                baseFragment.setUserVisibleHint(true);
                break;
            case 1:
                if (mMyCourseFragment == null) {
                    mMyCourseFragment = new MineCourseFragment();
                    transaction.add(R.id.fl_content, mMyCourseFragment, TAB_MYCOURSE);
                } else {
                    transaction.show(mMyCourseFragment);
                }
                baseFragment = mMyCourseFragment;
                baseFragment.setUserVisibleHint(true);
                break;
            case 2:
                // The first time, the fragment gets the shop page URL as an argument. After that,
                // every switch to this tab reloads the WebView's current URL, or the shop page if
                // it has none.
                Bundle bundle = new Bundle();
                if(mWebViewFragment==null){
                    mWebViewFragment = new WebViewFragment();
                    mWebViewFragment.setTitleBarVisible(true);
                    transaction.add(R.id.fl_content,mWebViewFragment,TAB_POINTS_MALL);
                    bundle.putString(RouteKeys.URL.name(), "https://www.app.example/shop/");
                    mWebViewFragment.setArguments(bundle);
                }else {
                    mWebViewFragment.setTitleBarVisible(true);
                    mWebViewFragment.mUrl = TextUtils.isEmpty(mWebViewFragment.getWebView().getUrl())? "https://www.app.example/shop/" : mWebViewFragment.getWebView().getUrl();
                    mWebViewFragment.refresh();
                    transaction.show(mWebViewFragment);
                }
                baseFragment = mWebViewFragment;
                baseFragment.setUserVisibleHint(true);
                break;
            case 3:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.fl_content, mMineFragment, TAB_MINE);
                } else {
                    transaction.show(mMineFragment);
                }
                baseFragment = mMineFragment;
                baseFragment.setUserVisibleHint(true);
                break;
        }
        // Allowing state loss lets tab switches from bus events or onResume commit even after the
        // state has been saved, instead of throwing.
        transaction.commitAllowingStateLoss();
        return baseFragment;
    }

    @Override
    public void onNeedOffsetView(View impactedView) {
        setStatusBar(impactedView);
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments that have been created are hidden, because a null fragment was never
        // added.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mMyCourseFragment != null) {
            transaction.hide(mMyCourseFragment);
        }
        if(mWebViewFragment != null){
            transaction.hide(mWebViewFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    /**
     * 初始化 TabView
     */
    private void initTabView() {
        if (bottombarlayout != null) {
            bottombarlayout.setOnItemSelectedListener((bottomBarItem, previousPosition, currentPosition) -> {
                // Selecting the tab that is already selected is ignored, except for tab 2, where
                // it counts toward the double-tap refresh.
                if (previousPosition == currentPosition && currentPosition != 2) {
                    return;
                }
                if (currentPosition == 2) {
                    // While logged out, tab 2 opens the login screen and the fragment switch is
                    // skipped.
                    if (!UserManager.getInstance().isLogin()) {
                        ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
                        return;
                    } else {
                        //积分商城 必须登录，双击刷新
                        long currentDatetime = System.currentTimeMillis();
                        // Two taps less than 1000 ms apart post the refresh event. lastClickTime
                        // is then reset to 0, so a third quick tap starts a new pair. For example,
                        // taps at 5000 and 5600 refresh, and a tap at 6000 only records 6000.
                        if (currentDatetime - lastClickTime < DOUBLE_TIME) {
                            RxBus.getDefault().post("double_click_to_refresh", "gengxin");
                            lastClickTime = 0;
                        } else {
                            lastClickTime = currentDatetime;
                        }
                        if (previousPosition == currentPosition) {
                            return;
                        }
                    }
                }
                // Each tab switch made by a logged-in user asks the presenter for the account
                // status, and the reply arrives in getLogOutSuccess.
                if (UserManager.getInstance().isLogin()){
                    mainPresenter.requestLogOut(UserManager.getInstance().getUserEntity().getId());
                }
                //点击事件
                bottomBarClick(currentPosition);
            });

            updataBottomRedot();
        }
    }

    public void checkFragmentByPosition(int position) {
        // Negative positions are ignored. A position above 3 still goes to the bar, but
        // showFragment then hides every fragment.
        if (bottombarlayout == null || position < 0) {
            return;
        }
        bottombarlayout.setCurrentItem(position);
        bottomBarClick(position);
    }


    /**
     * 更新底部栏“我的”的小红点
     */
    private void updataBottomRedot() {
        // Position 3 is the mine tab; its dot follows whatever RedotUtils reports.
        if (RedotUtils.getInstance().updateBottomRedot()) {
            bottombarlayout.showNotify(3);
        } else {
            bottombarlayout.hideNotify(3);
        }
    }

    private void bottomBarClick(int position) {
        // Vibrates, shows the tab and stores the result as the current fragment. The home tab
        // requests coupons again every time it is shown this way.
        VibrateHelp.vSimple(mContext, 1);
        mCurrentFragment = showFragment(position);
        if (mCurrentFragment != null && mCurrentFragment instanceof HomeFragment) {
            ((HomeFragment) mCurrentFragment).requestCoupon();
        }
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - mExitTime) > CLOSE_TIME) {
            ToastUtils.show(getString(R.string.app_exit));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //销毁时保存当前的fragment
        outState.putInt(SELECT_ITEM, mDefaultIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(mUpdataBottomRedotDispo, mCheckIndexDispo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // If the web tab is showing but the user is not logged in, the bar and the content move to
        // tab 1.
        if (mDefaultIndex == 2 && !UserManager.getInstance().isLogin()) {
            //如果是积分商城，没登陆放回我的课程
            if (bottombarlayout != null) {
                bottombarlayout.setCurrentItem(1);
            }
            mCurrentFragment = showFragment(1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getURI(Intent intent) {

        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String uriString = uri.toString();
                // Only URIs containing "json" are dispatched as events here; handleOpenClick still
                // receives every data URI.
                if(uriString.contains("json")){
                    parseScheme(uriString);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initJpush();
    }

    private void parseScheme(String uriString) {
        // Registers the open and fun handlers on every call, then builds an event from the type in
        // the URI's query parameters and runs it with this activity as its context.
        EventManager.getInstance().addEvent("open", new OpenNativePageEvent());
        EventManager.getInstance().addEvent("fun", new FunEvent());
        Map<String, String> map = CommonUtil.getParameterMap(uriString);
        if(map!= null && map.containsKey("type")){
            String type = map.get("type");
            Event event = EventManager.getInstance().createEvent(type);
            if(!TextUtils.isEmpty(type)){
                event.setAction(type);
                event.setUrl(uriString);
                event.setContext(this);
                event.execute(uriString);
            }

        }

    }


    /**
     * 判断用户是否关闭或注销
     */
    @MVP_Itr
    public void getLogOutSuccess(LogOutBean logOutBean){
        // The user is logged out only when del equals "1"; a null bean or any other value changes
        // nothing.
        if (logOutBean != null && !TextUtils.isEmpty(logOutBean.getDel()) && logOutBean.getDel().equals("1")){
            LogOutUtlis.logOutUser();
        }
    }

}
