/*
 * Success and failure callbacks for login, SMS and voice codes, plus a logout result that hands a
 * LoginBean back; login failure carries both an error code and a message.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.model.bean.LogOutBean;
import com.welravel.component.model.bean.LoginBean;

public interface ILoginView {

    void loginSuccess(LoginBean loginBean);

    void loginFailed(String errorCode, String error);

    void requestLogOutSuccess(LogOutBean responesBean, LoginBean loginBean);

    void sendSmsCodeSuccess();

    void sendSmsCodeFailed(String error);

    void sendVoiceCodeSuccess();

    void sendVoiceCodeFailed(String error);

}
