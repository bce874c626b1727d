/*
 * Requests the flower ranking for a course, class and fid.
 */
package com.welravel.componentclassroom.mvp.presenter;

public interface ITvShowFlowerRankingPresenter {
    void getRanking(String courseId, String classId, String fid);
}
