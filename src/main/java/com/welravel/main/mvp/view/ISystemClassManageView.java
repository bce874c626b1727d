/*
 * Three outcomes: a no-argument noSystemLesson, success with SystemLessonManageBean, or failure
 * with a message.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.model.bean.SystemLessonManageBean;

public interface ISystemClassManageView {

    void noSystemLesson();

    void requestNetworkSuccess(SystemLessonManageBean data);

    void requestNetworkFaild(String msg);
}
