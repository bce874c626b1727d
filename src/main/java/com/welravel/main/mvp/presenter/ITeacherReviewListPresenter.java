/*
 * Declares a first request by teacher id, a no-argument load-more, and a data request by teacher
 * id.
 */
package com.welravel.main.mvp.presenter;

public interface ITeacherReviewListPresenter {

    void getRequestTeacherReview(String teacherId);

    void getLadmoreRequestTeacherReviewData();

    void getRequestTeacherReviewData(String teacherId);
}
