/*
 * Stand-in for SmartRefreshLayout's RefreshState: the states a header is told of.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
