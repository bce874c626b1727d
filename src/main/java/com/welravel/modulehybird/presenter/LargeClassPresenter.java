/*
 * Reports a finished sales course for a user by posting to a task endpoint. The outcome is only
 * written to the log under the tag sss, and the JSON body is not read.
 */
package com.welravel.modulehybird.presenter;

import android.util.Log;

import com.welravel.modulehybird.mvp.view.ILargeClassView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LargeClassPresenter {
    private ILargeClassView view;

    public LargeClassPresenter(ILargeClassView view) {
        this.view = view;
    }

    @MVP_Itr
    public void getBearCoin(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("subject", "WRITE_APP");
        // This request is a POST, unlike the GET calls in the other presenters, and subject is
        // always WRITE_APP.
        RxNet.getInstance().post("a/v2/task/finshSalesCourse", map, JSONObject.class, new DefaultCallBack<JSONObject>() {
            @Override
            public void success(JSONObject json) {
                Log.e("sss", "success: 成功");

            }

            @Override
            public void failed(String code, String msg) {
                Log.e("sss", "失败");

            }
        });
    }
}
