package com.welravel.componentclassroom.widget.check;

import android.widget.ImageView;

/**
 * Of the two photo tap callbacks, only this one gets coordinates; the outside-tap callback
 * receives just the ImageView.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     * <p/>
     * <p/>
     * 当用户点击图片时触发
     *
     * @param view ImageView 用户点击的view
     * @param x    点击view的X坐标
     * @param y    点击view的Y坐标
     */
    void onPhotoTap(ImageView view, float x, float y);
}
