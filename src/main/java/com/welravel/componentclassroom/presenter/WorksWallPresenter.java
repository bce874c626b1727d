/*
 * Requests one page of the works wall for a student and a course by GET, and passes either the
 * parsed WorksWallBean or the error message to an IWorksWallView.
 */
package com.welravel.componentclassroom.presenter;

import com.welravel.componentclassroom.model.bean.WorksWallBean;
import com.welravel.componentclassroom.mvp.view.IWorksWallView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class WorksWallPresenter {
    private IWorksWallView mView;

    public WorksWallPresenter(IWorksWallView view) {
        mView = view;
    }

    @MVP_Itr
    public void requestNetwork(String studentId, String courseId, int page, int size) {
        //接口参数  studentId,courseId,page,size,subject
        Map<String, String> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("courseId", courseId);
        // The map holds String values, so page and size are converted; for example, page 2 and
        // size 20 go out as "2" and "20".
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        map.put("subject", "WRITE_APP");

        RxNet.getInstance().get("ts/v2/teaching/course/task/wall", map, WorksWallBean.class, new DefaultCallBack<WorksWallBean>() {
            @Override
            public void success(WorksWallBean response) {
                // The response is passed on without a null check, so the view has to handle a null
                // bean.
                mView.getWorksWallSuccess(response);
            }

            @Override
            public void failed(String errCode, String errMessage) {
                mView.getWorksWallFailed(errMessage);
            }
        });
    }
}
