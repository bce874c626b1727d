/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), which no registry here
 * serves and whose players are native: keeps the options and the last player listener.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private List<VideoOptionModel> mOptionModelList;
    private Object mLastListener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
    }

    public void setLastListener(Object lastListener) {
        mLastListener = lastListener;
    }

    public static void releaseAllVideos() {
        INSTANCE.mLastListener = null;
    }
}
