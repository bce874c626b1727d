/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * only the members the app calls. It holds one content view; a vertical scroll that the content
 * can't take any further (nested scrolling) starts a load-more at the bottom or a refresh at the
 * top, when enabled, until finishLoadMore / finishRefresh; autoLoadMore starts one as a pull-up does.
 * Told that there is no more data, it loads no more and its classic footer says so.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** Load-more was set on or off by hand; otherwise a load-more listener turns it on. */
    private boolean mManualLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        mManualLoadMore = true;
        return this;
    }

    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        mHeader = header;
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        mFooter = footer;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        if (mRefreshing && mHeader != null) {
            mHeader.onFinish(this, true);
            mHeader.onStateChanged(this, RefreshState.RefreshFinish, RefreshState.None);
        }
        mRefreshing = false;
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        if (mLoading && mFooter != null) {
            mFooter.onFinish(this, success);
        }
        mLoading = false;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        if (mFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mFooter).setNoMoreData(true);
        }
        return this;
    }

    /** Starts a load-more as a pull-up at the list's end does. */
    public boolean autoLoadMore() {
        if (mLoading || mNoMoreData || mLoadMoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed > 0 && mEnableLoadMore && !mNoMoreData && !mLoading && !mRefreshing && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        } else if (dyUnconsumed < 0 && mEnableRefresh && !mRefreshing && !mLoading && mRefreshListener != null) {
            mRefreshing = true;
            if (mHeader != null) {
                mHeader.onStateChanged(this, RefreshState.None, RefreshState.Refreshing);
            }
            mRefreshListener.onRefresh(this);
        }
    }
}
