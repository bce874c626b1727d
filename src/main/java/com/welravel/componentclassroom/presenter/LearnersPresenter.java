/*
 * Requests a unit's preview list from the server and passes the resulting list, or an error
 * message, to the learners view.
 */
package com.welravel.componentclassroom.presenter;

import com.welravel.componentclassroom.model.bean.LearnersBean;
import com.welravel.componentclassroom.mvp.view.ILearnersView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.List;

public class LearnersPresenter {

    private ILearnersView mView;

    public LearnersPresenter(ILearnersView view) {
        mView = view;
    }

    @MVP_Itr
    public void getLearnersList(String studentId, String planId, int type, String unitId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("planId", planId);
        params.put("type", String.valueOf(type));
        params.put("unitId", unitId);
        params.put("subject", "WRITE_APP");
        RxNet.getInstance().postForList("ts/v2/teaching/subject/course/getUnitPreviewVOList", params, LearnersBean.class, new DefaultCallBack<List<LearnersBean>>() {
            @Override
            public void success(List<LearnersBean> data) {
                if (data != null) {
                    mView.onRequestLearnersSuccess(data);
                } else {
                    mView.onRequestLearnersError("");
                }
            }

            @Override
            public void failed(String code, String msg) {
                mView.onRequestLearnersError(msg);
            }
        });
    }
}
