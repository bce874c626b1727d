/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (not served here): there is no sensor listener.
 */
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {

    public void releaseListener() {
    }
}
