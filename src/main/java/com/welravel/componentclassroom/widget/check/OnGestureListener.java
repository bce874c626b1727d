/*
 * Callback contract for drag distances, fling start points with velocities, and scale factors with
 * focus points.
 */
package com.welravel.componentclassroom.widget.check;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
