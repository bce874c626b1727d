/*
 * Requests a unit conclusion by GET and sends a share request by POST, both with the same five
 * parameters, and forwards the outcomes to the view given at construction. The two calls are
 * independent, and neither needs the other to have run first.
 */
package com.welravel.componentclassroom.presenter;

import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.model.bean.ConclusionDetailBean;
import com.welravel.componentclassroom.mvp.view.IConclusionDetailView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class ConclusionDetailPresenter {

    private IConclusionDetailView mView;

    public ConclusionDetailPresenter(IConclusionDetailView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void getConclusionDetail(String studentId, String planId, int type, String unitId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("planId", planId);
        // type is an int here, so it is converted to its decimal text, e.g. 2 becomes "2"; all
        // other values are put without checks, nulls included.
        params.put("type", String.valueOf(type));
        params.put("unitId", unitId);
        params.put("subject", "WRITE_APP");
        RxNet.getInstance().get("ts/v2/teaching/subject/course/getUnitConclusion", params, ConclusionDetailBean.class,
                new DefaultCallBack<ConclusionDetailBean>() {

                    @Override
                    public void success(ConclusionDetailBean baseBean) {
                        LoggerUtil.e("getConclusionDetail>>>>>>>>>>>>>>>>>>>success");
                        // A null body produces no view callback at all, while a network failure
                        // passes the server message to requestConclusionDetailError.
                        if (baseBean != null) {
                            mView.requestConclusionDetailSuccess(baseBean);
                        }
                    }

                    @Override
                    public void failed(String code, String msg) {
                        mView.requestConclusionDetailError(msg);
                    }
                });
    }

    @MVP_Itr
    public void shareUnitConclusion(String studentId, String planId, int type, String unitId) {
        // The POST helper takes an Object-valued map, but type is still sent as a string, as in
        // the GET request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("planId", planId);
        params.put("type", String.valueOf(type));
        params.put("unitId", unitId);
        params.put("subject",  "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/subject/course/shareUnitConclusion", params, String.class, new DefaultCallBack<String>() {

            @Override
            public void success(String s) {
                // Guards against a null view, a check that getConclusionDetail does not make.
                if (mView != null) {
                    mView.requestShareUnitConclusionSuccess();
                }
            }

            @Override
            public void failed(String code, String msg) {
                if (mView != null) {
                    mView.requestShareUnitConclusionSuccess();
                }
            }
        });
    }
}
