package com.welravel.componentclassroom.impl;

/**
 * <h2>第三方视频播放器回调</h2>
 *
 */
public interface IVideoListener {
    /**
     * <h2>下一课</h2>
     *
     */
    void onVideoPlayNext();

    /**
     * <h2>上一课</h2>
     * <p>
     * <p>
     */
    void onVideoPlayPrevious();

    /**
     * <h2>文件播放错误</h2>
     * <p>
     * <p>
     */
    void onVideoOrAudioPlayError();

    /**
     * <h2>文件网络IO错误</h2>
     * <p>
     * <p>
     */
    void onVideoOrAudioPlayIOError();

    /**
     * <h2>播放完成</h2>
     * <p>
     * <p>
     */
    void onPlayerCompletion();
}
