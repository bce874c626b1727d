package com.welravel.componentclassroom.widget.check;

import android.graphics.RectF;

/**
 * Implementations receive the displayed drawable's new bounds each time the display matrix
 * changes.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     * <p/>
     * <p/>
     * 当接受图片的视图的边界改变时或者已经缩放过 屏幕对视图进行绘制调用的这个函数
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);
}
