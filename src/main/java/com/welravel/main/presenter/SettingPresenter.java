/*
 * Asks the server whether the current user's account-withdrawal (log-out) option should be shown,
 * and forwards the parsed result or the failure message to the settings view.
 */
package com.welravel.main.presenter;

import com.welravel.component.user.UserManager;
import com.welravel.main.model.bean.IsShowLogOutBean;
import com.welravel.main.mvp.view.ISettingActivityView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class SettingPresenter {

    /*
     * 反注册接口
     * */
    private ISettingActivityView mVeiw;

    public SettingPresenter(ISettingActivityView mVeiw) {
        this.mVeiw = mVeiw;
    }

    @MVP_Itr
    public void getLogoutIsShow(String uid) {
        HashMap<String, String> map = new HashMap<>();
        // The uid sent comes from the current user entity, so getUserEntity() must return a
        // non-null entity here, or the call throws before any request is sent.
        map.put("uid", UserManager.getInstance().getUserEntity().getId());
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("u/v2/user/getUserWithdrawStatusWithSubject", map, IsShowLogOutBean.class, new DefaultCallBack<IsShowLogOutBean>() {
            @Override
            public void success(IsShowLogOutBean data) {
                // The body is passed through unchecked, so the view must handle a null result.
                mVeiw.getRequestSuccess(data);
            }

            @Override
            public void failed(String errorCode, String msg) {
                mVeiw.getRequestFailed(msg);
            }
        });
    }

}
