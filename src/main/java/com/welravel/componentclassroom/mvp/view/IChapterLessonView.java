/*
 * Receives the chapter-lesson list on success or an error message on failure.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.ChapterLessonInfo;

public interface IChapterLessonView {
    void onRequestChapterLessonListSuccess(ChapterLessonInfo result);

    void onRequestChapterLessonListFailed(String msg);
}
