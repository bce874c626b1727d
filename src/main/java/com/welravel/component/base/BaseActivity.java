package com.welravel.component.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.welravel.component.widget.MyHeaderView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

/**
 * Base of the app's screens: sets the layout that initLayoutResId names, binds the ButterKnife
 * views, then calls setToolbar, initView and initEvent in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /** Closing the screen by a swipe; screens tune it in initView. */
    protected BGASwipeBackHelper mSwipeBackHelper;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSwipeBackHelper = new BGASwipeBackHelper(this);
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
     * The app's pull-to-refresh header and the classic load-more footer.
     */
    protected void refreshSetting(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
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
