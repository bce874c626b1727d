/*
 * Calls the server's report endpoints for one student's course: it fetches the latest report,
 * turns its task URL into a QR code, records a share and uploads a report image. checkLastReport
 * chains into createQRcode, so a fetched report leads to checkReport and then to either
 * createQRcode or createQRcodeFaild on the view. Of the share and upload calls, only a successful
 * share reaches the view.
 */
package com.welravel.componentclassroom.presenter;

import android.text.TextUtils;

import com.welravel.componentclassroom.model.bean.LearnReportBean;
import com.welravel.componentclassroom.model.bean.ShareReportBean;
import com.welravel.componentclassroom.mvp.view.ILearningReportView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LearningReportPresenter {

    private ILearningReportView mView;

    public LearningReportPresenter(ILearningReportView view) {
        mView = view;
    }

    @MVP_Itr
    public void checkLastReport(String studentId, String courseId, String chapterId) {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("courseId", courseId);
        if (!TextUtils.isEmpty(chapterId)) {
            params.put("chapterId", chapterId);
        }
        params.put("subject", "WRITE_APP");
        RxNet.getInstance().get("ts/v2/teaching/student/course/last/report", params, LearnReportBean.class, new DefaultCallBack<LearnReportBean>() {
            @Override
            public void success(LearnReportBean data) {
                if (data != null) {
                    createQRcode(data.getTaskUrl());
                    mView.checkReport(data);
                }
            }

            @Override
            public void failed(String code, String msg) {
                mView.requestNetworkFailed(msg);
            }
        });
    }

    @MVP_Itr
    private void createQRcode(String qrUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", qrUrl);
        params.put("subject", "WRITE_APP");
        RxNet.getInstance().post("f/v1/ercode/createErcode", params, String.class, new DefaultCallBack<String>() {
            @Override
            public void success(String data) {
                mView.createQRcode(data);
            }

            @Override
            public void failed(String code, String msg) {
                mView.createQRcodeFaild();
            }
        });
    }

    @MVP_Itr
    public void shareReport(String studentId, String courseId, String taskId, String currency) {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("courseId", courseId);
        params.put("taskId", taskId);
        params.put("currency", currency);
        params.put("subject", "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/student/course/task/share", params, ShareReportBean.class, new DefaultCallBack<ShareReportBean>() {
            @Override
            public void success(ShareReportBean data) {
                mView.shareReportSuccess();
            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }

    @MVP_Itr
    public void getUpLoadReport(String taskId, String reportImage) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("reportImage", reportImage);
        params.put("subject", "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/student/course/update/report/image", params, JSONObject.class, new DefaultCallBack<JSONObject>() {
            @Override
            public void success(JSONObject data) {
            }

            @Override
            public void failed(String code, String msg) {
            }
        });
    }
}
