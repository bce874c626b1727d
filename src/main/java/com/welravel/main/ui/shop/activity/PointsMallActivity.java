/*
 * Hosts the points mall screen. The activity supplies the layout and a translucent, light status
 * bar, and places a single PointsMallFragment in its container, which does the actual display.
 */
package com.welravel.main.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.main.R;
import com.welravel.main.presenter.ShopPresenter;
import com.welravel.main.ui.shop.fragment.PointsMallFragment;
import com.telbelix.plugin.dependent.annotation.MVP_V;

@Route(path = "/main/ShopActivity")
@MVP_V(key = "Shop", packaged = "com.welravel.main.mvp", presenters = ShopPresenter.class)
public class PointsMallActivity extends BaseActivity {
    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_points_mall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            PointsMallFragment shopFragment = new PointsMallFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, shopFragment).commit();
        }

    }

    @Override
    public void setStatusBar(View mTitleBar) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, mTitleBar);
        StatusBarUtil.setLightMode(this);// 设置状态栏文字颜色（黑色）
    }

    /**
     * Used by BearCoinDetaillActivity's top button to open this screen directly.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, PointsMallActivity.class);
    }
}
