/*
 * Declares login with phone and code, logout carrying a LoginBean, and SMS or voice code sending
 * by phone.
 */
package com.welravel.main.mvp.presenter;

import com.welravel.component.model.bean.LoginBean;

public interface ILoginPresenter {
    void login(String phone, String loginCode);

    void requestLogOut(String userId, LoginBean loginBean);

    void sendSmsCode(String phone);

    void sendVoiceCode(String phone);

}
