/*
 * Requests splash image configuration for the current user and passes the outcome to the view
 * given to the constructor. downImage builds query parameters, sends a GET request through RxNet,
 * and the callback hands that view either the parsed result or a failure signal.
 */
package com.welravel.writing.presenter;

import com.welravel.component.model.bean.SplashImageBean;
import com.welravel.component.user.UserManager;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.writing.mvp.view.ISplashView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter {

    private ISplashView mView;


    public SplashPresenter(ISplashView view) {
        mView = view;
    }

    @MVP_Itr
    public void downImage() {
        Map<String, String> pms = new HashMap<>();

        pms.put("uid", UserManager.getInstance().getUserEntity().getId());
        pms.put("subject", "WRITE_APP");


        RxNet.getInstance().get("home/v2/config/appInit", pms, SplashImageBean.class,
                new DefaultCallBack<SplashImageBean>() {
                    @Override
                    public void success(SplashImageBean result) {
                        mView.downImageSuccess(result);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        // The error code and message are dropped, so the view only learns that the
                        // request failed.
                        mView.downImageFaild();
                    }
                });
    }
}
