/*
 * Builds query maps for two lesson-list endpoints, sends them as GET requests through the shared
 * network client, and reports both results to the same view callbacks. The view is fixed at
 * construction, and each response goes either to the success callback with the parsed
 * ChapterLessonInfo or to the failure callback with a message.
 */
package com.welravel.componentclassroom.presenter;

import android.text.TextUtils;

import com.welravel.componentclassroom.model.bean.ChapterLessonInfo;
import com.welravel.componentclassroom.mvp.view.IChapterLessonView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

/**
 * 单元课列表Presenter
 */
public class ChapterLessonPresenter {

    /**
     * View that receives every result; it is set once in the constructor and used from the network
     * callbacks.
     */
    private IChapterLessonView mView;

    public ChapterLessonPresenter(IChapterLessonView mView) {
        this.mView = mView;
    }

    /**
     * 获取单元课列表接口
     */
    @MVP_Itr
    public void getChapterLessonList(String studentId, String planId, String type, String unitId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        // planId and unitId are sent only when non-empty, while studentId and type are put even if
        // null or empty, so an empty planId simply drops that key from the query.
        if (!TextUtils.isEmpty(planId)) {
            params.put("planId", planId);
        }
        if (!TextUtils.isEmpty(unitId)) {
            params.put("unitId", unitId);
        }
        params.put("type", type);
        params.put("subject", "WRITE_APP");
        RxNet.getInstance().get("ts/v2/teaching/subject/course/getLessonSubjectSimpleList", params, ChapterLessonInfo.class, new DefaultCallBack<ChapterLessonInfo>() {

            @Override
            public void success(ChapterLessonInfo baseBean) {
                // A successful call with a null body is reported as a failure with an empty
                // message, so the view never receives a null bean.
                if (baseBean != null) {
                    mView.onRequestChapterLessonListSuccess(baseBean);
                } else {
                    mView.onRequestChapterLessonListFailed("");
                }
            }

            @Override
            public void failed(String code, String msg) {
                mView.onRequestChapterLessonListFailed(msg);
            }
        });
    }

    /**
     * 课堂课学习内容接口
     */
    @MVP_Itr
    public void getClassRoomChapterLessonList(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // Uses the same view callbacks as getChapterLessonList, so the callback alone does not
        // show which endpoint answered.
        RxNet.getInstance().get("k/writ/unit/getHouCourseUnitById", params, ChapterLessonInfo.class, new DefaultCallBack<ChapterLessonInfo>() {

            @Override
            public void success(ChapterLessonInfo baseBean) {
                if (baseBean != null) {
                    mView.onRequestChapterLessonListSuccess(baseBean);
                } else {
                    mView.onRequestChapterLessonListFailed("");
                }
            }

            @Override
            public void failed(String code, String msg) {
                mView.onRequestChapterLessonListFailed(msg);
            }
        });
    }
}
