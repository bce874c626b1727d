/*
 * A success with a TeacherReviewBean list and a failure carrying a totalCount string alongside the
 * message.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.TeacherReviewBean;

import java.util.List;

public interface ITeacherReviewListView {

    void requestTeacherReviewFail(String totalCount, String msg);

    void requestTeacherReviewSuccess(List<TeacherReviewBean> teacherReviewListBeans);
}
