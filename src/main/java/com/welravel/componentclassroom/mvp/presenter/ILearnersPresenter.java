/*
 * Requests one page of learners for a course, class and chapter.
 */
package com.welravel.componentclassroom.mvp.presenter;

public interface ILearnersPresenter {
    void getLearnersList(String courseId, String classId, int page, String chapterId);
}
