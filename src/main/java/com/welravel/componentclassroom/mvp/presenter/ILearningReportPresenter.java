/*
 * Fetches a learning report, checks one by report id, and shares one by card and subject id.
 */
package com.welravel.componentclassroom.mvp.presenter;

public interface ILearningReportPresenter {
    void getUpLoadReport(String courseId, String classId);

    void checkLastReport(String courseId, String classId, String reportId);

    void shareReport(String courseId, String classId, String cardId, String subjectId);
}
