/*
 * Course playback presenter contract: it parses JSON, opens and completes chapters and the course,
 * records learned paragraphs, stars, likes, AI answers and watch time, and offers two helpers over
 * learned-paragraph lists.
 */
package com.welravel.componentclassroom.mvp.presenter;

import com.welravel.componentclassroom.model.bean.LearnedParagraphBean;

import java.util.List;

public interface ICoursePlayerPresenter {
    void parseJson(String json);

    void openChapter(String courseId, String chapterId, String classId);

    /**
     * Argument order is chapterId, courseId, classId, unlike openChapter, which takes courseId
     * first; since all three are Strings, a swap compiles silently.
     */
    void completedChapter(String chapterId, String courseId, String classId);


    void uploadParagraphLearned(String courseId, String classId, String lessonId, int playModuleId);

    void postStar(String courseId, String chapterType, String paragraph, String fid, int starNum);

    void completedCourse(String courseId, String classId);

    void setIsLearnd(boolean isLearnd);

    void uploadLikeOrNotData(String isPraise, String courseId, boolean isLike);

    int getMaxParagraphIndexByChapterId(List<LearnedParagraphBean> learnedParagraphBeans, String chapterId);

    List<LearnedParagraphBean> resetParagraphIndexList(List<LearnedParagraphBean> learnedParagraphBeans,
                                                       String chapterId, int index);

    void uploadAiSubject(String courseId, String chapterType, String isPraise, String isParaiseLike,
                         long startTime, boolean isCorrect);

    void uploadLikeMore(String isParaiseLike);

    void postCourseWatchTime(String courseId, String chapterType,long time);
}
