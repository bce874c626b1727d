/*
 * Stand-in for GSYVideoPlayer's GSYVideoShotListener (not served here).
 */
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}
