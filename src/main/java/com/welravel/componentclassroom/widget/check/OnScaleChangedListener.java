package com.welravel.componentclassroom.widget.check;

/**
 * 缩放手势监听接口
 */
public interface OnScaleChangedListener {

    /**
     * 缩放手势监听回调
     *
     * @param scaleFactor 缩放因子
     * @param focusX      手势缩放点中心X
     * @param focusY      手势缩放点中心Y
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
