/*
 * Settings screen. It shows the cache size and the version, clears caches behind a confirmation
 * dialog, opens the protocol pages and the server-switch and account-deletion screens, and logs
 * the user out. On create it builds a presenter delegate and, for a logged-in user, asks it
 * whether the account-deletion row should appear; the answer comes back through getRequestSuccess
 * or getRequestFailed. A long press on the toolbar title fills an info panel with encrypted user
 * and device details, the copy button decrypts them to the clipboard, and a plain click on the
 * title hides the panel. Logout clears web storage and the session, broadcasts a logout event and
 * closes the screen.
 */
package com.welravel.main.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.constants.URLConstants;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.AESUtils;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.CacheUtil;
import com.welravel.component.util.ChannelUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.SDCardUtils;
import com.welravel.component.util.ThreadUtils;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.model.bean.IsShowLogOutBean;
import com.welravel.main.mvp.manager.SettingActivityMvpManager;
import com.welravel.main.mvp.presenter.ISettingPresenter;
import com.welravel.main.presenter.SettingPresenter;
import com.welravel.modulehybird.webview.Router;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

@MVP_V(key = "SettingActivity", packaged = "com.welravel.main.mvp",
        presenters = SettingPresenter.class)
public class SettingActivity extends BaseActivity {

    @BindView(R2.id.tv_version_name)
    TextView tvVersionName;

    long[] mClickDeveloper = null;
    @BindView(2131494155)
    TextView mAppInfo;
    /**
     * Info panel, shown by a long press on the title and hidden by a plain click on it.
     */
    @BindView(R2.id.info_layout)
    LinearLayout mInfoLayout;
    @BindView(R2.id.tv_logout)
    TextView tvLogout;
    /**
     * Shows the cache size, set in initData and reset to the zero-size string after a successful
     * directory delete.
     */
    @BindView(R2.id.tv_cache_size)
    TextView tvCache;
    /**
     * Account-deletion row, which opens DeleteAccountActivity; only getRequestSuccess changes its
     * visibility.
     */
    @BindView(R2.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R2.id.rl_switch_baseurl)
    RelativeLayout rl_switch_baseurl;


    /**
     * Presenter delegate assigned in onCreate; initData calls it, so it must be set before
     * initData runs.
     */
    private ISettingPresenter mPersenter;

    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData because initData queries the presenter when a user is logged in.
        mPersenter = SettingActivityMvpManager.createSettingPresenterDelegate(this);
        initData();


    }


    @SuppressLint("SetTextI18n")
    private void initData() {
        // The deletion-row query needs the logged-in user's id, so guests skip it and the row
        // keeps the visibility the layout gives it.
        if (UserManager.getInstance().isLogin()) {
            mPersenter.getLogoutIsShow(UserManager.getInstance().getLoginBean().getId());

        }
        // The logout button is visible only while a session is logged in.
        tvLogout.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        tvCache.setText(CacheUtil.getInstance().getCacheSize(this));
        tvVersionName.setText("v1.4.2");


    }


    /**
     * The returned intent carries no extras, so the screen needs nothing from its caller.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }


    /**
     * One handler serves every listed row and tells them apart by view id.
     */
    @SuppressLint("InvalidR2Usage")
    @OnClick({R2.id.rl_clear_cache, R2.id.rl_about_bear, R2.id.tv_logout,
            R2.id.toolbar_title, R2.id.tv_copy, R2.id.tv_privacy_protocol, R2.id.tv_user_register_proto, R2.id.tv_children, R2.id.rl_switch_baseurl, R2.id.rl_logout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_clear_cache) {//清除缓存
            showClearCacheDialog();
        } else if (id == R.id.rl_about_bear) {

            Router.getInstance().handleWebUrl(SettingActivity.this, URLConstants.ABOUT_WRITING_URL);

        } else if (id == R.id.tv_logout) {//退出登录
            showLogoutDialog();

        } else if (id == R.id.toolbar_title) {

            // Hides the panel that a long press on the same title opened.
            onDisplaySettingButton();
            mInfoLayout.setVisibility(View.GONE);
        } else if (id == R.id.tv_copy) {
            // The panel holds AES-encrypted text, so it is decrypted before copying; if decryption
            // throws, the error is only printed and no toast appears.
            try {
                AppUtils.copyToClipboard(this, AESUtils.Decrypt(mAppInfo.getText().toString()));
                ToastUtils.show("内容已复制到粘贴板");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_privacy_protocol) {

            Router.getInstance().handleWebUrl(SettingActivity.this, URLConstants.PRIVACY_PROTOCOL_URL);

        } else if (id == R.id.tv_user_register_proto) {

            Router.getInstance().handleWebUrl(SettingActivity.this, URLConstants.REGISTER_PROTOCOL_URL);

        } else if (id == R.id.tv_children) {

            Router.getInstance().handleWebUrl(SettingActivity.this, URLConstants.CHILDREN_PROTOCOL_URL);

        } else if (id == R.id.rl_switch_baseurl) {//切换服务器地址
            ToastUtils.show("切换服务器");
            startActivity(new Intent(this, SwitchBaseUrlActivity.class));
        } else if (id == R.id.rl_logout) {//注销用户
            //跳转注销页面
            startActivity(new Intent(this, DeleteAccountActivity.class));
        }

    }

    public void onDisplaySettingButton() {

    }

    /**
     * Fills the info panel with user id, phone, device id, build code, channel, app version,
     * screen size and model, and encrypts the text before display so the panel never shows it in
     * plain form.
     */
    @OnLongClick({R2.id.toolbar_title})
    public boolean onViewLongClicked(View view) {

        int id = view.getId();
        if (id == R.id.toolbar_title) {
            mInfoLayout.setVisibility(View.VISIBLE);
            // Any exception while reading the user or encrypting leaves the panel visible with its
            // previous text.
            try {
                String userInfo = "user_id : " + UserManager.getInstance().getUserEntity().getId()
                        + "\nphone: " + UserManager.getInstance().getUserEntity().getMobile()
                        + "\ndevice_id : " + AppUtils.getDeviceId(mContext)
                        + "\nbuild_code: 10402"
                        + "\nchannel_id: " + ChannelUtil.getChannel(mContext)
                        + "\nappversion: 1.4.2"
                        + "\nratio: " + Dimensions.getScreenWidth(mContext) + " x " + Dimensions.getHeight(mContext)
                        + "\nmobile_model: " + android.os.Build.MODEL
                        + "\nAll Rights Reserved By Example Co., Ltd.";
                mAppInfo.setText(AESUtils.Encrypt(userInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true consumes the long press, so no click event follows it.
        return true;
    }


    /**
     * Deletes the app cache directory on an IO thread, then on success switches to the UI thread
     * to confirm and reset the size label; if the delete fails, nothing is shown and the old size
     * stays.
     */
    private void clearCourse() {
        ThreadUtils.doOnIOThread(() -> {
            if (SDCardUtils.getInstance().deleteDirectory(FileUtil.getCacheDir(mContext))) {
                ThreadUtils.runOnUiThread(() -> {
                    ToastUtils.show("已清除缓存");
                    // The task runs later on the UI thread, so the view field is checked in case
                    // it is null by then.
                    if (tvCache != null)
                        tvCache.setText(getString(R.string.cache_zero));

                });
            }
        });
    }

    /**
     * 清除缓存警告框
     */
    private void showClearCacheDialog() {
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.clear_cache_tips))
                .setDescription(mContext.getString(R.string.clear_cache_dec));
        builder.setLeftText(mContext.getString(R.string.cancel)).setLeftTextColor(R.color.color666666)
                .setRightText(mContext.getString(R.string.sure)).setRightTextColor(R.color.public_c_ff3225)
                .setRightClickListener(view -> {
                    CacheUtil.getInstance().clearImageAllCache(this);
                    clearCourse();
                });
        builder.build().showDialog();
    }

    /**
     * 退出登录
     */
    public void showLogoutDialog() {
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.tips))
                .setDescription(mContext.getString(R.string.logout_tips));
        builder.setLeftText(mContext.getString(R.string.cancel)).setLeftTextColor(R.color.color666666)
                .setRightText(mContext.getString(R.string.sure)).setRightTextColor(R.color.public_c_ff3225).setRightClickListener(view -> {
            logout();
        });
        builder.build().showDialog();
    }

    /**
     * Order matters: shanYanPhoneInfo fetches only when isLogin() is false, so it runs after
     * UserManager.logout(). Then the stored "bearbi" value is set to 0 and the event is posted
     * before the screen closes.
     */
    public void logout() {

        WebStorage.getInstance().deleteAllData();
        UserManager.getInstance().logout();
        shanYanPhoneInfo();
        MMKVUtil.getInstance().putInt("bearbi", 0);
        // Subscribers to the "logout" tag on the bus receive true.
        RxBus.getDefault().post("logout", true);
        finish();
    }

    /**
     * 登录前闪验预取号
     */
    private void shanYanPhoneInfo() {
        // The phone-number pre-fetch runs only once no session is logged in, and its callback only
        // logs the code and result.
        if (!UserManager.getInstance().isLogin()) {
            OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
                LoggerUtil.e("msb", "闪验预取号code：" + code + " result = " + result);
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent sees when this page is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @MVP_Itr
    public void getRequestSuccess(IsShowLogOutBean bean) {
        // A null bean leaves the row unchanged. Status 1 shows it and any other value, such as 0,
        // hides it.
        if (bean != null) {
            if (1 == bean.getStatus()) {//0.不显示1.显示
                rl_logout.setVisibility(View.VISIBLE);
            } else
                rl_logout.setVisibility(View.GONE);
        }

    }

    /**
     * Presenter callback when the status could not be read: the row stays as it is.
     */
    @MVP_Itr
    public void getRequestFailed(String errorMsg) {
    }
}
