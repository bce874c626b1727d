/*
 * Class preview presenter: initData loads by class id, position calls drive events and seeks,
 * audio and onDestroy calls forward the player lifecycle, and the rest send feedback or fetch tab
 * data.
 */
package com.welravel.componentclassroom.mvp.presenter;

import com.welravel.componentclassroom.model.bean.LoadingSendBean;

public interface IPreviewPresenter {
    void initData(String classId);

    void onEventPoint(int position);

    void onSeekPoint(int position);

    void sendFanKuiComment(LoadingSendBean loadingSendBean);

    void upLoadTeacherComment(String courseId, String teacherId);

    void upReviewedTeacherId(String courseId, String teacherId);

    void getDailogTabData(String courseId);

    void onScheduledCover();

    void onDestroy();

    void onAudioComplete();

    void onAudioStart();

    void onAudioPause();

    void onAudioResume();

    boolean isLoad();
}
