/*
 * TV show playback contract: it loads course detail, answers questions, sends and lists flowers,
 * reports viewing data, and completes chapters.
 */
package com.welravel.componentclassroom.mvp.presenter;

public interface ITvShowPlayerPresenter {
    void requestTvCourseDetailInfo(String classId);
    /**
     * consumedTime is a String while startTime is a long, so callers pass the two in different
     * forms.
     */
    void answerQuestion(int questionType, String choice,
                        int formNum, String fid,
                        String consumedTime, long startTime);

    void clickSendFlower(String courseId,String channelId,String cardId,String slogun);

    void sendFlowerRecord(String courseId,String channelId,String cardId,String type);

    void dataFeedBack(String courseId,String channelId,String cardId,long startTime, long endTime,String dataSource);

    void completedChapter(String chapterType, String courseId, String classId);

    void getCourseDetail(String classId,String courseId);
}
