/*
 * Posts the user id and a fixed subject to the course sup endpoint and only tells the
 * IMyCourseSupView whether the request succeeded.
 */
package com.welravel.main.presenter;

import com.welravel.main.model.bean.CourseSupBean;
import com.welravel.main.mvp.view.IMyCourseSupView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的课程列表
 */
public class MyCourseListSupPresenter {
    private IMyCourseSupView mView;

    public MyCourseListSupPresenter(IMyCourseSupView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void getCourseSup(String userid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userid);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/student/course/sup", map, CourseSupBean.class, new DefaultCallBack<CourseSupBean>() {
            @Override
            public void success(CourseSupBean bean) {
                // The returned bean is neither checked nor passed on; any success, even with a
                // null body, reaches the view as a bare signal.
                mView.requestNetworkSuccess();
            }

            @Override
            public void failed(String code, String message) {
                // Neither the code nor the message reaches the view.
                mView.requestNetworkFaild();
            }
        });
    }
}
