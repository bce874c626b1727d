/*
 * TV show screen callbacks for course detail, question answers, chapter lookups, and flower
 * sending and records; some pass the first chapter id and the second chapter's paragraph bean.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.model.bean.TeacherStudentFlowerLogBean;
import com.welravel.componentclassroom.model.bean.TvShowCourseDeailBean;
import com.welravel.componentclassroom.model.bean.TvShowFlowerAnswerQuestionBean;
import com.welravel.componentclassroom.model.bean.TvShowStudentSendFlowerBean;

public interface ITvShowPlayerView {
    void requestTvCourseDetailInfoSuccess(TvShowCourseDeailBean tvShowCourseDeailBean);
    void requestTvCourseDetailInfoFaild(String mssg);

    void answerQuestionSuccess(TvShowFlowerAnswerQuestionBean tvShowFlowerAnswerQuestionBean);

    void getFirstChapterId(String chapterId);

    void getSecondChapterBean(ParagraphListBean bean);

    /**
     * Failure callbacks exist only for course detail and flower sending; question answers and
     * flower records report success only.
     */
    void clickSendFlowerFaild(String msg);

    void clickSendFlowerSuccess(TvShowStudentSendFlowerBean bean);

    void requestSendFlowerRecordSuccess(TeacherStudentFlowerLogBean bean);
}
