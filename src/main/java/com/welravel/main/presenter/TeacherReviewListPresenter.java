/*
 * Loads the teacher's review comments for a student as a list and forwards them, or the failure
 * code and message, to the review-list view.
 */
package com.welravel.main.presenter;

import com.welravel.main.model.bean.TeacherReviewBean;
import com.welravel.main.mvp.view.ITeacherReviewListView;
import com.welravel.network.RxNet;
import com.welravel.network.request.IRequest;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class TeacherReviewListPresenter {
    private ITeacherReviewListView reviewListView;

    public TeacherReviewListPresenter(ITeacherReviewListView reviewListview) {
       this.reviewListView= reviewListview;
    }

    @MVP_Itr
    public void getRequestTeacherReview(String studentId) {
       // The public entry point only delegates, so the request always goes through the private
       // loader.
       getRequestTeacherReviewData(studentId);
    }

    @MVP_Itr
    private void getRequestTeacherReviewData(String studentId) {
        // The map holds Object values and carries only studentId, with no subject key, and is sent
        // as a POST.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("studentId",studentId);
        // postForList parses the body into a list of TeacherReviewBean. The raw CallBack interface
        // also needs start and complete, which do nothing here.
        RxNet.getInstance().postForList("tm/v2/teacher/manager/task/getCommentListByStudentId", paramsMap, TeacherReviewBean.class,new IRequest.CallBack<List<TeacherReviewBean>>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void success(List<TeacherReviewBean> data) {
                // A null list is not forwarded, but an empty list is, so the view must handle zero
                // reviews.
                if (data != null){
                    reviewListView.requestTeacherReviewSuccess(data);
                }

            }

            @Override
            public void failed(String errorCode, String msg) {
                // Both the error code and the message are passed, so the view can tell failure
                // kinds apart.
                reviewListView.requestTeacherReviewFail(errorCode,msg);
            }

            @Override
            public void complete() {

            }
        });
    }

    @MVP_Itr
    public void getLadmoreRequestTeacherReviewData() {

    }
}
