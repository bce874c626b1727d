/*
 * Requests one page of the user's tasks of a given type and passes a non-null result to the
 * task-center view. Any request failure triggers onFail without details.
 */
package com.welravel.main.presenter;

import com.welravel.main.model.bean.TaskListBean;
import com.welravel.main.mvp.view.ITaskCenterView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class TaskCenterPresenter {

    private ITaskCenterView mView;

    public TaskCenterPresenter(ITaskCenterView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void getTaskListByType(int page, int type, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Page and type are sent as decimal strings, for example page 0 and type 2 become "0" and
        // "2".
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(type));
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("a/v2/task/getUserTasks", map, TaskListBean.class, new DefaultCallBack<TaskListBean>() {
            @Override
            public void success(TaskListBean data) {
                // A null body produces no callback, so the view gets neither success nor failure.
                if (data != null) {
                    mView.onTaskListSuccess(data);
                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                // The error code and message are dropped; the view only learns that the call
                // failed.
                mView.onFail();
            }
        });
    }

}
