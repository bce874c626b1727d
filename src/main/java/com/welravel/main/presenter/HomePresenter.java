/*
 * Loads the home screen configuration for a user and passes it to the view. It then replaces the
 * cached copy in the local database on an IO thread. It also reports operation-slot clicks,
 * logging the result only, and fetches the user record whose LogOutBean is given to the view on
 * success.
 */
package com.welravel.main.presenter;

import android.annotation.SuppressLint;

import com.heytap.mcssdk.utils.LogUtil;
import com.welravel.component.model.bean.HomeBean;
import com.welravel.component.model.bean.LogOutBean;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.ThreadUtils;
import com.welravel.main.mvp.view.IHomeView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter {

    private IHomeView mView;

    public HomePresenter(IHomeView view) {
        this.mView = view;
    }

    /**
     * 接口请求
     */
    @MVP_Itr
    public void requestNetwork(String userId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("uid", userId);
        param.put("subject","WRITE_APP");
        RxNet.getInstance().get("home/v2/config/home1Init", param, HomeBean.class, new DefaultCallBack<HomeBean>() {
            @Override
            public void success(HomeBean homeBean) {
                mView.requestNetworkSuccess(homeBean);
                // The view is updated first; the database write is queued to the IO thread
                // afterwards, so the UI does not wait on it.
                updataDB(homeBean);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                mView.requestNetworkFaild(errMsg);
            }
        });

    }

    /**
     * 更新数据库
     */
    @SuppressLint("CheckResult")
    private void updataDB(HomeBean homeBean) {
        if (homeBean != null) {
            ThreadUtils.doOnIOThread(() -> {
                // deleteAll before insert keeps exactly one HomeBean row, the latest reply; a null
                // reply leaves the old cached row untouched.
                GreenDaoManager.getInstance().getDaoSession().getHomeBeanDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getHomeBeanDao().insert(homeBean);
            });
        }
    }

    /**
     * 运营位点击上报
     */
    @MVP_Itr
    public void adClickReport(String publishId, String bigdataPositionId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("publishId", publishId);
        // Only publishId is placed in the query; success and failure are only written to the log,
        // and the caller gets nothing back.
        RxNet.getInstance().get("home/v2/config/operation/resource/clickReport", param, String.class, new DefaultCallBack<String>() {
            @Override
            public void success(String response) {
                LogUtil.w("mj====", "上报成功" + response.toString());
            }

            @Override
            public void failed(String errCode, String errMsg) {
                LogUtil.w("mj====", "msg" + errMsg);
            }
        });
    }


    /**
     * 用户登出上报
     */
    @MVP_Itr
    public void requestLogOut(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("subject","WRITE_APP");
        // Same request as the one in MainPresenter: on success the parsed LogOutBean goes to
        // getLogOutSuccess, and a failure is silently ignored.
        RxNet.getInstance().get("u/v2/user/getUser", param, LogOutBean.class, new DefaultCallBack<LogOutBean>() {
            @Override
            public void success(LogOutBean object) {
                mView.getLogOutSuccess(object);
            }

            @Override
            public void failed(String errCode, String errMsg) {
            }
        });
    }




}
