/*
 * Declares one request for a user's course list by user id.
 */
package com.welravel.main.mvp.presenter;

public interface IMyCourseListPresenter {

    void getMyCourseList(String userId);
}
