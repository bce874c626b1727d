/*
 * Screen for switching the app between four server environments. On open it reads the stored API
 * base URL and marks the current choice by substring match. Tapping an environment writes its API
 * and H5 base URLs to MMKV under "base_url" and "base_h5url" and clears the local session. It then
 * relaunches the app's launcher activity and exits the current process.
 */
package com.welravel.main.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.component.base.BaseActivity;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.R;
import com.welravel.main.R2;

public class SwitchBaseUrlActivity extends BaseActivity {

    @BindView(R2.id.tv_testdebug)
    RelativeLayout tvTestdebug;
    @BindView(R2.id.tv_testderelease)
    RelativeLayout tvTestderelease;
    @BindView(R2.id.tv_testdedev)
    RelativeLayout tvTestdedev;
    @BindView(R2.id.tv_testdeprod)
    RelativeLayout tvTestdeprod;
    @BindView(R2.id.iv_testdeprod)
    ImageView iv_testdeprod;
    @BindView(R2.id.iv_testdebug)
    ImageView ivTestdebug;
    @BindView(R2.id.iv_testderelease)
    ImageView ivTestderelease;
    @BindView(R2.id.iv_testdedev)
    ImageView ivTestdedev;

    /**
     * Start as the stored pair and are overwritten with the chosen pair just before saving.
     */
    private String baseurl;
    private String baseH5url;


    @Override
    public int initLayoutResId() {
        return R.layout.activity_switch_base_url;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initGetBaseUrl();

    }

    private void initGetBaseUrl() {
        baseurl = MMKVUtil.getInstance().getString("base_url");
        MMKVUtil.getInstance().getString("base_type");
        baseH5url = MMKVUtil.getInstance().getString("base_h5url");
        if (baseurl.contains("test")) {
            ivTestdebug.setVisibility(View.VISIBLE);
        } else if (baseurl.contains("dev")) {
            ivTestdedev.setVisibility(View.VISIBLE);
        } else if (baseurl.contains("brandapp")) {
            ivTestderelease.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Every branch saves both URLs before reStartApp, because restarting ends this process and
     * only the stored pair remains.
     */
    @OnClick({R2.id.tv_testdebug, R2.id.tv_testderelease, R2.id.tv_testdedev, R2.id.tv_testdeprod})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_testdebug) {
            baseurl = "https://test.mobihost.example/api/";
            baseH5url = "https://test.mobihost.example/ai-app-h5-writing-test/";
            MMKVUtil.getInstance().putString("base_url", baseurl);
            MMKVUtil.getInstance().putString("base_h5url", baseH5url);
            reStartApp();
        } else if (id == R.id.tv_testdedev) {
            baseurl = "https://dev.mobihost.example/api/";
            baseH5url = "https://dev.mobihost.example/ai-app-h5-writing-dev/";
            MMKVUtil.getInstance().putString("base_url", baseurl);
            MMKVUtil.getInstance().putString("base_h5url", baseH5url);
            reStartApp();
        } else if (id == R.id.tv_testderelease) {
            baseurl = "https://www.brandapp.example/api/";
            baseH5url = "https://h5.writingsite.example/h5/";
            MMKVUtil.getInstance().putString("base_url", baseurl);
            MMKVUtil.getInstance().putString("base_h5url", baseH5url);
            reStartApp();
        } else if (id == R.id.tv_testdeprod) {
            baseurl = "https://prod.brandapp.example/api/";
            baseH5url = "https://prod.mobihost.example/ai-app-h5-writing-prod/";
            MMKVUtil.getInstance().putString("base_url", baseurl);
            MMKVUtil.getInstance().putString("base_h5url", baseH5url);
            reStartApp();
        }

    }


    /**
     * Clears the session first, then builds a restart task from the launcher activity's component,
     * starts it and exits the process with status 0.
     */
    private void reStartApp() {
        logout();
        Intent intent = Intent.makeRestartActivityTask(getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent());
        startActivity(intent);
        System.exit(0);
    }


    /**
     * Local logout: it clears WebView storage and the user session and stores 0 under "bearbi". It
     * skips the pre-fetch, event post and finish that SettingActivity's logout adds.
     */
    public void logout() {
        WebStorage.getInstance().deleteAllData();
        UserManager.getInstance().logout();
        MMKVUtil.getInstance().putInt("bearbi", 0);

    }

}
