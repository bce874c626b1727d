/*
 * Callback that passes implementers a View to shift near the top.
 */
package com.welravel.component.impl;

import android.view.View;

public interface IStatusBarControlListener {
    /**
     * 需要进行顶部View位移
     */
    void onNeedOffsetView(View view);
}
