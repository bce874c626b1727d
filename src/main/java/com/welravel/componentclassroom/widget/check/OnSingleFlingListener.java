/*
 * Receives a one-finger fling with its two motion events and velocities.
 */
package com.welravel.componentclassroom.widget.check;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    /**
     * 单指快速滑动回调
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
