/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (not served here).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
