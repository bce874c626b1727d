package com.welravel.component.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.welravel.component.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.welravel.component.widget.MyHeaderView;



import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

/**
 * Base of the app's screens: sets the layout that initLayoutResId names, binds the ButterKnife
 * views, then calls setToolbar, setStatusBar (with the layout's toolbar, null where it has none),
 * initView and initEvent in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /** Closing the screen by a swipe; screens tune it in initView. */
    protected BGASwipeBackHelper mSwipeBackHelper;
    protected Toolbar mToolbar;
    /** Whether the screen is in the foreground (between onResume and onPause). */
    protected boolean mForeground;
    /** The toolbar's title view, where the layout has one. */
    protected TextView mTitle;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSwipeBackHelper = new BGASwipeBackHelper(this, new BGASwipeBackHelper.Delegate() {
            @Override
            public boolean isSupportSwipeBack() {
                return BaseActivity.this.isSupportSwipeBack();
            }

            @Override
            public void onSwipeBackLayoutSlide(float slideOffset) {
            }

            @Override
            public void onSwipeBackLayoutCancel() {
            }

            @Override
            public void onSwipeBackLayoutExecuted() {
                mSwipeBackHelper.swipeBackward();
            }
        });
        goneStatuBar();
        setContentView(initLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        setToolbar();
        setStatusBar(mToolbar);
        initView(savedInstanceState);
        initEvent();
    }

    public abstract int initLayoutResId();

    /**
     * Screens that hide the status bar do it here, before their layout is set.
     */
    protected void goneStatuBar() {
    }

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
     * Takes the layout's toolbar as the action bar (nothing where the layout has none): its title
     * view shows the screen's label unless the layout gives one, and the navigation icon (0: none)
     * closes the screen.
     */
    protected void settingToolbar(int toolbarId, int titleId, int navigationIcon) {
        mToolbar = findViewById(toolbarId);
        if (mToolbar == null) {
            return;
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = findViewById(titleId);
        if (mTitle != null && TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setText(getTitle());
        }
        if (navigationIcon != 0) {
            mToolbar.setNavigationIcon(navigationIcon);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    public void setToolbarTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setToolbarTitle(int titleRes) {
        setToolbarTitle(getString(titleRes));
    }

    /**
     * The app's pull-to-refresh header and the classic load-more footer.
     */
    protected void refreshSetting(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    /**
     * Screens that colour the status bar or draw under it override this.
     */
    public void setStatusBar(View statusBarView) {
    }

    /**
     * Ends the list: the footer says there is no more, and loading more stops.
     */
    protected void setNoMoreDataView(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void visibleView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mForeground = false;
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
