/*
 * Hosts a WebViewFragment that shows the url from the launching intent, with a toolbar holding
 * share and rules menu items, and sends back presses through the page history. initView builds the
 * fragment from the intent extras. initEvent subscribes to RxBus title and screen events, and
 * onDestroy disposes of those subscriptions. Menu state is read from the fragment each time the
 * options menu is prepared. mWebView is fetched from the fragment only on toolbar navigation, key
 * presses or a cast-back result, so onBackPressed simply leaves when none of those has happened
 * yet.
 */
package com.welravel.modulehybird.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.constants.Constants;
import com.welravel.component.constants.RouteKeys;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.LoggerUtil;
import com.welravel.modulehybird.basewebview.util.WebViewUtils;
import com.welravel.modulehybird.presenter.LargeClassPresenter;
import com.welravel.modulehybird.util.RouterUtil;
import com.welravel.modulehybird.widget.GoldRulesDialog;
import com.welravel.modulehybird.widget.PayRulesDialog;
import com.welravel.modulehybird.widget.PaySuccessForCastBackDialog;
import com.welravel.writing.R;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

/**
 * 应用内网页
 */
@MVP_V(key = "WebViewActivity", packaged = "com.welravel.modulehybird.mvp", presenters = {
        LargeClassPresenter.class})
@Route(path = "/hybird/WebViewActivity")
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_roomBrack;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    // This stays null until fetched from the fragment just before back handling. While it is null,
    // onBackPressed exits directly.
    private WebView mWebView;
    private WebViewFragment mWebViewFragment;
    private FragmentTransaction ft;
    // This is refreshed from the fragment in onPrepareOptionsMenu and controls whether the share
    // item is enabled.
    private boolean isShowShareBtn;
    // This also decides whether toolbar navigation posts a course refresh and whether the payment
    // rules dialog opens.
    private boolean isShowRules;
    private Disposable mWebViewTitleChangeDisposable;
    private Disposable mScreenChangeDisposable;
    private boolean isShowTaskRules;
    private String otherExtra;
    // This is set to true in initView when the url contains "experience" or "system".
    private boolean isSystemOrExceptionCourse = false;

    @Override
    public int initLayoutResId() {
        return com.welravel.modulehybird.R.layout.hybird_activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // One transaction is opened per initView call and committed at its end.
        ft = getSupportFragmentManager().beginTransaction();
        // A fresh activity instance has no fragment, so show() runs only if initView is called
        // again on the same instance.
        if (mWebViewFragment == null) {
            mWebViewFragment = new WebViewFragment();
            // The url may be null; it is still passed into the fragment's arguments.
            String url = getIntent().getStringExtra(RouteKeys.URL.name());
            if (!TextUtils.isEmpty(url) && (url.contains("experience") || url.contains("system"))) {
                isSystemOrExceptionCourse = true;
            }
            Bundle bundle = new Bundle();
            otherExtra = getIntent().getStringExtra(RouteKeys.OTHERPARAM.name());
            bundle.putString(RouteKeys.URL.name(), url);
            bundle.putString(RouteKeys.FROMPAGE.name(), getIntent().getStringExtra(RouteKeys.FROMPAGE.name()));
            mWebViewFragment.setArguments(bundle);
            ft.add(com.welravel.modulehybird.R.id.fl_content, mWebViewFragment);
        } else {
            ft.show(mWebViewFragment);
        }
        // commitAllowingStateLoss avoids an IllegalStateException if the activity's state has
        // already been saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Titles posted by the page replace the toolbar title. mTitle may be null, so it is
        // checked first.
        mWebViewTitleChangeDisposable = RxBus.getDefault().register(Constants.WEBVIEW_TITLE_CHANGE, String.class).subscribe(title -> {
            LoggerUtil.e("mWebViewTitleChangeDisposable===" + title);
            if (mTitle != null) {
                mTitle.setText(title);
            }
        });
        // A true value hides the toolbar and false shows it again.
        mScreenChangeDisposable = RxBus.getDefault().register(Constants.SCREEN_CHANGE, Boolean.class).subscribe(hidden -> {
            if (toolbar != null) {
                toolbar.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
        });

        toolbar.setNavigationOnClickListener(v -> {
            if (isShowRules) {
                // When the payment rules page is open, leaving posts "refreshMyCourseData" so its
                // listeners reload course data.
                RxBus.getDefault().post("refreshMyCourseData", true);
            }
            // The WebView must be fetched before onBackPressed; otherwise the null check there
            // skips history navigation.
            mWebView = mWebViewFragment.getWebView();

            onBackPressed(); //添加自定义的返回事件
        });
    }

    private void onCastBackResult(PaySuccessForCastBackDialog dialog, boolean exit) {
        dialog.dismiss();
        if (exit) {
            onBackPressed();
            mWebView = mWebViewFragment.getWebView();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * 菜单栏创建时调用
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.welravel.modulehybird.R.menu.public_menu_share, menu);
        return true;
    }

    /**
     * 加载menu菜单后调用
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(com.welravel.modulehybird.R.id.menu_share); //分享
        MenuItem menuItem_rules = menu.findItem(com.welravel.modulehybird.R.id.menu_rules); //规则
        if (mWebViewFragment != null) {
            isShowShareBtn = mWebViewFragment.getShowShareBtn();//对当前页面进行判断
        }
        // When the page does not allow sharing, the share item stays visible but has no icon and
        // is disabled.
        if (!isShowShareBtn) {
            menuItem.setIcon(null);
        }
        LoggerUtil.e("msb", "该页面是否显示分享：" + isShowShareBtn);
        menuItem.setEnabled(isShowShareBtn);
        menuItem.setVisible(true);

        //显示规则
        if (mWebViewFragment != null) {
            isShowRules = mWebViewFragment.getShowRules();
        }
        // Either flag makes the rules item visible, and neither branch hides it. With both flags
        // false, the item keeps its visibility from the menu resource.
        if (isShowRules) {
            menuItem_rules.setVisible(true);
            menuItem_rules.setEnabled(true);

        }

        //显示规则(任务中心)
        if (mWebViewFragment != null) {
            isShowTaskRules = mWebViewFragment.getShowTaskRules();
        }
        if (isShowTaskRules) {
            menuItem_rules.setVisible(true);
            menuItem_rules.setEnabled(true);
        }

        return true;
    }

    /**
     * 当item被点击时回调
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); //添加自定义的返回事件
        } else if (item.getItemId() == com.welravel.modulehybird.R.id.menu_share) { //分享
            // Sharing requires login, so logged-out users are sent to the login screen instead.
            if (!UserManager.getInstance().isLogin()) {
                RouterUtil.skipLoginActivity(this);
            } else {
                if (mWebViewFragment != null) {
                    mWebViewFragment.share(); //调用分享方法
                }
            }
        } else if (item.getItemId() == com.welravel.modulehybird.R.id.menu_rules) {
            if (mWebViewFragment != null) {
                showRulesDilog();
            }
        }
        return true;
    }

    public void showRulesDilog() {
        // Payment rules take precedence when both flags are set; with neither set, no dialog
        // opens.
        if (isShowRules) {
            PayRulesDialog.getInstance().show(getSupportFragmentManager(), "payRulesDialog");
        } else if (isShowTaskRules) {
            GoldRulesDialog.getInstance().show(getSupportFragmentManager(), "goldRulesDialog");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The WebView is refreshed on every key press so that onBackPressed works on the current
        // one.
        mWebView = mWebViewFragment.getWebView();
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //视频全屏下
            if (WebViewUtils.isFullScreen(this)) {
                if (mWebViewFragment != null) {
                    mWebViewFragment.hideCustomView();
                }
                return true;
            } else { //视频非全屏状态下
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            if (mWebView.canGoBack() && mWebViewFragment != null) {
                // Even with history, the activity exits when the fragment's getUrl equals the
                // WebView's current url. For example, with "a" as the fragment url, being on "b"
                // goes back to "a", and pressing back again on "a" exits.
                if (!TextUtils.isEmpty(mWebViewFragment.getUrl()) && mWebViewFragment.getUrl().equals(mWebView.getUrl())) { //仍在初始页面时直接退出
                    AppUtils.back(this);
                } else {
                    mWebView.goBack();
                }
            } else {
                AppUtils.back(this);
            }
        } else {
            AppUtils.back(this);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Umeng session tracking is paired with onPause below.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ft != null && mWebViewFragment != null) {
            ft.hide(mWebViewFragment);
        }
        if (mWebView != null) {
            // The WebView's views are cleared only if it was ever fetched from the fragment.
            mWebView.removeAllViews();
        }
        // Disposing stops RxBus events from reaching views of a destroyed activity.
        if (mWebViewTitleChangeDisposable != null) {
            mWebViewTitleChangeDisposable.dispose();
        }

        if(mScreenChangeDisposable != null) {
            mScreenChangeDisposable.dispose();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // The back icon finishes at once and skips the WebView history handling in onBackPressed.
        finish();
    }
}
