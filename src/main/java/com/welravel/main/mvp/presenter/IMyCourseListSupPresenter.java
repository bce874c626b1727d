/*
 * Declares one user-id request, with no return value.
 */
package com.welravel.main.mvp.presenter;

public interface IMyCourseListSupPresenter {
    void getCourseSup(String userId);
}
