/*
 * Course detail callbacks whose success also carries the chapter ids and the learned paragraph's
 * index and id.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.CourseDetailBean;

import java.util.ArrayList;

public interface IBaseCourseDetailView {
    void onCourseDetailSuccess(CourseDetailBean result,ArrayList<String> chapterIds,
                               int learnedParaIndex,String learnedParaId);

    void onCourseDetailFail();
}
