/*
 * Declares one task-list request; here the user id is an int, not a string.
 */
package com.welravel.main.mvp.presenter;

public interface ITaskCenterPresenter {
    void getTaskListByType(int user_id, int status, String module);
}
