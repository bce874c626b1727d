package com.welravel.component.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout that initLayoutResId names, binds the ButterKnife
 * views, then calls setToolbar, initView and initEvent in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Toolbar mToolbar;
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

    protected void setToolbar() {
    }

    /**
     * The layout's toolbar: its title view shows the screen's label unless the layout gives one,
     * and the navigation icon (0: none) closes the screen.
     */
    protected void settingToolbar(int toolbarId, int titleId, int navigationIcon) {
        mToolbar = findViewById(toolbarId);
        TextView title = findViewById(titleId);
        if (TextUtils.isEmpty(title.getText())) {
            title.setText(getTitle());
        }
        if (navigationIcon != 0) {
            mToolbar.setNavigationIcon(navigationIcon);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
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
