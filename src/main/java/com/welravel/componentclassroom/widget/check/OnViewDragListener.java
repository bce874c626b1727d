package com.welravel.componentclassroom.widget.check;

/**
 * Same shape as OnGestureListener.onDrag, for callers that need only drag events.
 */
public interface OnViewDragListener {
    /**
     * 拖动回调
     *
     * @param dx X方向的拖动距离
     * @param dy Y方向的拖动距离
     */
    void onDrag(float dx, float dy);
}
