/*
 * Declares claim, complete and deactivate task calls; completion takes one data string.
 */
package com.welravel.main.mvp.presenter;

public interface ITaskItemPresenter {

    void claimTask(String taskId, String bpmnKey);

    void completeTask(String taskData);
    void deactivateTask(String taskId);
}
