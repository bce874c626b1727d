/*
 * Task-list success carrying TaskListBean and a failure without details.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.TaskListBean;

public interface ITaskCenterView {
    void onTaskListSuccess(TaskListBean data);

    void onFail();
}
