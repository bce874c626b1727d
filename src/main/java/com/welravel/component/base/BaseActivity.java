package com.welravel.component.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welravel.component.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout that initLayoutResId names, binds the ButterKnife
 * views, then calls setToolbar, initView and initEvent in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Toolbar mToolbar;
    /** The toolbar's title view, where the layout has one. */
    protected TextView mTitle;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(initLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        setToolbar();
        initView(savedInstanceState);
        initEvent();
    }

    public abstract int initLayoutResId();

    public void initView(Bundle savedInstanceState) {
    }

    public void initEvent() {
    }

    /**
     * A layout with a toolbar (R.id.toolbar, its title R.id.toolbar_title) gets it as the action bar
     * with a back arrow.
     */
    protected void setToolbar() {
        settingToolbar(R.id.toolbar, R.id.toolbar_title, R.drawable.abc_ic_ab_back_material);
    }

    /**
     * Makes the toolbar the action bar, with the navigation icon unless it is 0; nothing where the
     * layout has no such toolbar.
     */
    protected void settingToolbar(int toolbarId, int titleId, int navigationIcon) {
        mToolbar = findViewById(toolbarId);
        if (mToolbar == null) {
            return;
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (navigationIcon != 0) {
            mToolbar.setNavigationIcon(navigationIcon);
        }
        mTitle = findViewById(titleId);
    }

    /**
     * Screens that must not close by a swipe from the edge answer false.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
