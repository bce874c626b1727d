package com.welravel.componentclassroom.impl;

/**
 * <h2>仅用于课件和指令集合交互
 *
 */

public interface ICommandListener {

    /**
     * 课程重置标签时触发
     *
     * @param pTag 对应p标签
     * @param tag  对应st标签 <0代表 textView >=0代码 图片下标
     */
    void onResetTagResult(int pTag, int tag);

    /**
     * 课程播放正确提示音
     *
     * @param audioUrl
     */
    void onPlayRightAudio(String audioUrl);

    /**
     * 播放错误提示音
     *
     * @param audioUrl
     */
    void onPlayErrorAudio(String audioUrl);
}
