package com.welravel.componentclassroom.widget.check;

import android.widget.ImageView;

/**
 * Receives only the ImageView; unlike OnPhotoTapListener, no tap coordinates are passed.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * 当用户点击图片外部时触发
     *
     * @param imageView - ImageView the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
