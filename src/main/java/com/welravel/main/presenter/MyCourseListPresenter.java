/*
 * Posts the user id and a fixed subject to fetch the user's course list, then passes a non-null
 * result, or the failure message, to the IMyCourseListView.
 */
package com.welravel.main.presenter;

import com.welravel.main.model.bean.MyCourseListBean;
import com.welravel.main.mvp.view.IMyCourseListView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的课程列表
 */
public class MyCourseListPresenter {
    private IMyCourseListView mView;

    public MyCourseListPresenter(IMyCourseListView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void getMyCourseList(String userid) {
        // The map takes Object values for the post call, though both values put here are strings.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userid);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().post("", map, MyCourseListBean.class, new DefaultCallBack<MyCourseListBean>() {
            @Override
            public void success(MyCourseListBean bean) {
                // A null bean triggers neither view callback, so the view gets no signal in that
                // case.
                if (bean != null) {
                    mView.requestNetworkSuccess(bean);
                }

            }

            @Override
            public void failed(String code, String message) {
                // Only the message reaches the view; the code is dropped.
                mView.requestNetworkFaild(message);
            }
        });
    }
}
