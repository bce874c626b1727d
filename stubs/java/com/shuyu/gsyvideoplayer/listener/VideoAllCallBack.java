/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (not served here).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onClickStartThumb(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
