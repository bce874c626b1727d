/*
 * Requests chapter-lesson lists, either by four ids or by class id alone.
 */
package com.welravel.componentclassroom.mvp.presenter;

public interface IChapterLessonPresenter {
    void getChapterLessonList(String courseId, String classId, String chapterId, String lessonId);

    void getClassRoomChapterLessonList(String classId);
}
