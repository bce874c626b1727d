/*
 * Handles phone login in two steps: sendSmsCode asks the server to text a code, then login sends
 * number and code. On a valid login it stores the token and user, records analytics, and tells the
 * view. Each step reports its success or failure to an analytics event as well as to the view.
 */
package com.welravel.main.presenter;

import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.ChannelUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.model.bean.SmsBean;
import com.welravel.main.mvp.view.ILoginView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.sobot.chat.api.apiUtils.SobotApp;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter {

    private ILoginView mILoginView;

    public LoginPresenter(ILoginView view) {
        this.mILoginView = view;
    }

    /**
     * 发送验证码
     */
    @MVP_Itr
    public void sendSmsCode(String phoneNumber) {
        Map<String, Object> param = new HashMap<>();
        // Only this request trims the number; login sends phoneNumber exactly as given.
        param.put("mobile", phoneNumber.trim());
        param.put("subject","WRITE_APP");
        RxNet.getInstance().post("m/v1/sms/sendCode", param, SmsBean.class, new DefaultCallBack<SmsBean>() {
            @Override
            public void success(SmsBean smsBean) {
                SensorsDataEvent.getVerifyCodeResultEvent("成功", null);
                mILoginView.sendSmsCodeSuccess();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                SensorsDataEvent.getVerifyCodeResultEvent("失败",errMsg);
                mILoginView.sendSmsCodeFailed(errMsg);
            }
        });

    }

    /**
     * 发送登录请求
     */
    @MVP_Itr
    public void login(String phoneNumber, String code) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phoneNumber);
        param.put("code", code);
        param.put("subject","WRITE_APP");
        // The channel value is read through a statically obtained application context, so no
        // Activity is needed here.
        param.put("channel", ChannelUtil.getChannel(SobotApp.getApplicationContext()));
        RxNet.getInstance().post("u/v2/user/login", param, LoginBean.class, new DefaultCallBack<LoginBean>() {
            @Override
            public void success(LoginBean loginBean) {
                // A reply counts as success only when both the bean and its user are non-null;
                // otherwise it is treated as a failure below.
                if (loginBean != null && loginBean.getUser() != null){
                    //登录成功,保存token
                    MMKVUtil.getInstance().putString("TOKEN_KEY", loginBean.getToken());
                    // Token and user are stored before loginSuccess is called, so code run from
                    // the view callback already sees the logged-in user.
                    UserManager.getInstance().setUserEntity(loginBean);
                    SensorsDataEvent.login(loginBean.getUser().getSensorsId());
                    SensorsDataEvent.registerSuperProperties();
                    // The event is labelled 注册 when the user type is REGIST, for example a
                    // first-time number, and 登录 for any other type.
                    SensorsDataEvent.loginResultEvent("REGIST".equals(loginBean.getUser().getType()) ? "注册" : "登录",
                            "成功", null, phoneNumber);
                    mILoginView.loginSuccess(loginBean);
                }else {
                    // This failure carries an empty error code, unlike server failures, which pass
                    // errCode through.
                    mILoginView.loginFailed("登录失败", "");
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                // Server failures are always labelled 登录, since no user type is known here.
                SensorsDataEvent.loginResultEvent("登录", "失败", errMsg, phoneNumber);
                mILoginView.loginFailed(errMsg, errCode);
            }
        });
    }

}
