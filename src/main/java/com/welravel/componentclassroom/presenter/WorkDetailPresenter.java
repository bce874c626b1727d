/*
 * Loads one task's details and posts like, unlike and teacher-comment requests for it, passing
 * results to an IWorkDetailView. Every request sends subject "WRITE_APP" with its ids. The
 * details, like and unlike calls each report a non-null response to their own success method. All
 * three send errors to the shared requestNetWorkFailed, so the view cannot tell from that callback
 * which request failed. upLoadTeacherComment makes no view calls.
 */
package com.welravel.componentclassroom.presenter;

import com.welravel.componentclassroom.model.bean.WorkWallCommentBean;
import com.welravel.componentclassroom.model.bean.WorkWallDetailBean;
import com.welravel.componentclassroom.mvp.view.IWorkDetailView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WorkDetailPresenter {
    /**
     * The view must be non-null, because the callbacks call it without a check.
     */
    private IWorkDetailView mView;

    public WorkDetailPresenter(IWorkDetailView view) {
        mView = view;
    }

    @MVP_Itr
    public void getNetWork(String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("ts/v2/teaching/student/course/task", map, WorkWallDetailBean.class, new DefaultCallBack<WorkWallDetailBean>() {
            @Override
            public void success(WorkWallDetailBean response) {
                // A null body produces no view call at all, neither success nor failure.
                if (response != null) {
                    mView.requestNetWorkSuccess(response);
                }
            }

            @Override
            public void failed(String errCode, String errMessage) {
                mView.requestNetWorkFailed(errMessage);
            }
        });
    }


    //点赞接口
    //    studentId 学员编号 String 必填
    //    taskId 作品id String 必填
    //    subject 学科 String 必填

    @MVP_Itr
    public void getComment(String studentId, String taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("taskId", taskId);
        map.put("subject", "WRITE_APP");

        // This posts to the like endpoint, and a null response is dropped without a callback.
        RxNet.getInstance().post("ts/v2/teaching/student/like/task", map, WorkWallCommentBean.class, new DefaultCallBack<WorkWallCommentBean>() {
            @Override
            public void success(WorkWallCommentBean response) {
                if (response != null) {
                    mView.requestCommentSuccess(response);
                }
            }

            // A failure goes to requestNetWorkFailed, which closes the loading shown on the click.
            @Override
            public void failed(String errCode, String errMessage) {
                mView.requestNetWorkFailed(errMessage);
            }
        });
    }


    //取消点赞接口
    //studentId 学员编号 String 必填
    //taskId 作品id String 必填
    //subject 学科 String 必填

    @MVP_Itr
    public void getCommentCancel(String studentId, String taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("taskId", taskId);
        map.put("subject", "WRITE_APP");

        // This posts to the like-cancel endpoint and reports success through a separate view
        // method from the like request.
        RxNet.getInstance().post("ts/v2/teaching/student/like/task/cancel", map, WorkWallCommentBean.class, new DefaultCallBack<WorkWallCommentBean>() {
            @Override
            public void success(WorkWallCommentBean response) {
                if (response != null) {
                    mView.requestCommentCancelSuccess(response);
                }
            }

            @Override
            public void failed(String errCode, String errMessage) {
                mView.requestNetWorkFailed(errMessage);
            }
        });
    }


    //上报老师点评
    //taskCommentId 点评id String 必填
    //studentId 学员编号 String 必填
    //subject 学科 String 必填

   @MVP_Itr
    public void upLoadTeacherComment(String taskCommentId,String studentId){
        Map<String ,Object> map = new HashMap<>();
        map.put("taskCommentId" ,taskCommentId);
        map.put("studentId",studentId);
        map.put("subject","WRITE_APP");

        // The response is parsed as a JSONObject, and neither callback passes anything to the
        // view.
        RxNet.getInstance().post("ts/v2/teaching/student/play/task/comment", map, JSONObject.class, new DefaultCallBack<JSONObject>() {
            @Override
            public void success(JSONObject response) {

            }

            @Override
            public void failed(String errCode, String errMessage) {

            }
        });

    }
}
