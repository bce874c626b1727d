package com.welravel.componentclassroom.widget.check;

import android.view.View;

/**
 * 点击监听
 */
public interface OnViewTapListener {
    /**
     * 点击回调
     */
    void onViewTap(View view, float x, float y);
}
