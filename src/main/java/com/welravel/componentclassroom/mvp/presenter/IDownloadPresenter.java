/*
 * Download contract for one course: setCourseDetail hands over the context, course bean and
 * paragraphs. startDownload, parseJson and the queries take no course arguments, so they work on
 * state the implementation keeps from that call.
 */
package com.welravel.componentclassroom.mvp.presenter;

import android.content.Context;

import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;

import java.util.ArrayList;

public interface IDownloadPresenter {
    void setCourseDetail(Context context, CourseDetailBean courseDetailBean, ArrayList<ParagraphListBean> paragraphListBeans);

    void startDownload();
    void stopDownload();

    void parseJson();

    boolean isDownload();

    boolean checkCourseChapterByPosition(boolean isCourse, int position);

    boolean getContentJsonExist();

    void setContentJsonExist(boolean contentJsonExist);

    String getCourseName();
}
