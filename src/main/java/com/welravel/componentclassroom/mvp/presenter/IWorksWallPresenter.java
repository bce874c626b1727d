/*
 * Requests one page of the works wall by page number and last feed id.
 */
package com.welravel.componentclassroom.mvp.presenter;

public interface IWorksWallPresenter {
    void requestNetwork(String classId, String courseId, int pager,int lastFeedId);
}
