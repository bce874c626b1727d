/*
 * Presenter for the personal home page, reporting every result back to the IMyHomePageView.
 * Changing the wall background takes three steps: getOssKey fetches temporary write keys,
 * uploadBgImageToOss sends a local file to OSS with those keys, and OssUploadCallBack passes the
 * resulting URL to the view; setUpLoadBgImage then saves a URL on the server. getUserInfo loads
 * the profile on its own.
 */
package com.welravel.works.presenter;

import android.util.Log;

import com.welravel.component.oss.OssKeys;
import com.welravel.component.oss.OssService;
import com.welravel.component.util.ThreadUtils;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.works.bean.MyHomePageBean;
import com.welravel.works.mvp.view.IMyHomePageView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyHomePagePresenter {
    /**
     * Package-private so that OssUploadCallBack can reach the view.
     */
    IMyHomePageView view;

    public MyHomePagePresenter(IMyHomePageView view) {
        this.view = view;
    }

    /**
     * 获取OSS配置信息
     */
    @MVP_Itr
    public void getOssKey(String roleSessionName) {

        HashMap<String, String> params = new HashMap<>();
        params.put("roleSessionName", roleSessionName);
        params.put("subject", "WRITE_APP");

        // The success callback passes the keys on; uploadBgImageToOss needs them as its first
        // argument.
        RxNet.getInstance().get("home/v1/ossconfig/getStsPubWriteToken", params, OssKeys.class, new DefaultCallBack<OssKeys>() {
            @Override
            public void success(OssKeys ossKeys) {
                view.getOssKeySuccess(ossKeys);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                view.getOssKeyFailed(errorMessage);
            }
        });

    }

    @MVP_Itr
    public void uploadBgImageToOss(OssKeys ossKeys, String filePath) {
        // syncUploadFile blocks until the upload ends, so it runs on an IO thread. A new
        // OssService is built for each call from the keys passed in.
        ThreadUtils.doOnIOThread(() -> {
            new OssService(ossKeys).syncUploadFile(filePath, new OssUploadCallBack(MyHomePagePresenter.this));
        });
    }

    @MVP_Itr
    public void setUpLoadBgImage(String stuid, String wallBackground){

        Map<String,Object> params = new HashMap<>();
        params.put("userId",stuid);
        params.put("wallBackground",wallBackground);
        // The server response only goes to the log; the view is told of neither success nor
        // failure.
        params.put("subject","WRITE_APP");

        RxNet.getInstance().post("u/v2/user/updateWallBackground",params,JSONObject.class,new DefaultCallBack<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                Log.i("gss", "success: 成功了");
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                Log.i("gss", "failed: 失败了");
            }
        });

    }

    /**
     * 获取个人信息
     *
     * @param userId     用户id
     * @param shareUseId 所要查看的人的id
     */
    @MVP_Itr
    public void getUserInfo(String userId, String shareUseId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("shareUserId", shareUseId);
        params.put("subject", "WRITE_APP");

        RxNet.getInstance().get("u/v2/user/task/user/detail", params, MyHomePageBean.class, new DefaultCallBack<MyHomePageBean>() {
            @Override
            public void success(MyHomePageBean myHomePageBean) {
                // A null body produces no view call at all, not even a failure.
                if (myHomePageBean != null) {
                    view.getUserInfoSuccess(myHomePageBean);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                view.getUserInfoFailed(errorMessage);
            }
        });

    }
}
