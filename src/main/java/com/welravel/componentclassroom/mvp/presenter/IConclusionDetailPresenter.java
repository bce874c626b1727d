/*
 * Loads or shares one conclusion, identified by chapter, lesson, an int type and conclusion id.
 */
package com.welravel.componentclassroom.mvp.presenter;

public interface IConclusionDetailPresenter {

    void getConclusionDetail(String chapterId, String lessonId, int type, String conclusionId);

    void shareUnitConclusion(String chapterId, String lessonId, int type, String conclusionId);
}
