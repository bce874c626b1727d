/*
 * Claim results arrive as a UserTaskListBean or a message, completion as an AccountBean or a bare
 * failure; no deactivate callback is declared.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.AccountBean;
import com.welravel.main.model.bean.UserTaskListBean;

public interface IUserTaskView {

    void onClaimTaskSuccess(UserTaskListBean data);

    void onClaimTaskFail(String message);

    void onCompleteTaskSuccess(AccountBean accountBean);

    void onCompleteTaskFail();
}
