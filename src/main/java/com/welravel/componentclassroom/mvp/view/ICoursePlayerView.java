/*
 * Playback callbacks: parsed play steps, a parse failure, and course completion.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;

public interface ICoursePlayerView {
    void onParseJsonSuccess(CoursePlayStepBean coursePlayStepBean);

    void onParseJsonFail();

    void currentCourseCompelte();
}
