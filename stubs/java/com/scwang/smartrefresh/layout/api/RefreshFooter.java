/*
 * Stand-in for SmartRefreshLayout's RefreshFooter: what the layout tells a footer.
 */
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshFooter {

    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
