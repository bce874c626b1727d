/*
 * Callbacks the preview screen receives: data updates, cover changes, draw and event actions,
 * toasts and send results. Two methods return values, the cache directory and the audio player, so
 * the view also provides resources rather than only receiving results.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.ClassActionInfo;
import com.welravel.componentclassroom.model.bean.ClassPreviewBaseInfo;
import com.welravel.componentclassroom.model.bean.SendLoadingSuccessBean;
import com.welravel.componentclassroom.model.bean.Student_Dialog_TabBean;
import com.welravel.componentclassroom.widget.AudioPlayer;

import java.util.List;

public interface IPreviewView {

    void onUpdateData(ClassPreviewBaseInfo data);

    void onNextCover();

    void onDraw(ClassActionInfo actionInfo);

    void onEvent(ClassActionInfo actionInfo);

    String onCacheDir();

    AudioPlayer getAudioPlayer();

    void onToast(String toast);

    void getSuccessData(List<Student_Dialog_TabBean> data, String courseId);

    void getSuccessSendData(SendLoadingSuccessBean data);

    void getFailedSendData();

}
