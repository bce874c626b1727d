/*
 * Fetches one page of the POINTS account statement for a user and hands the parsed
 * BearCoinDetailBean to the view. On failure it logs and calls the view's onFail.
 */
package com.welravel.main.presenter;

import com.welravel.component.util.LoggerUtil;
import com.welravel.main.model.bean.BearCoinDetailBean;
import com.welravel.main.mvp.view.IBearCoinDetailView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class BearCoinDetailPresenter {

    private IBearCoinDetailView mView;

    public BearCoinDetailPresenter(IBearCoinDetailView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void getData(int page, int subject, String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("accountType", "POINTS");//账户类型
        param.put("page", String.valueOf(page));
        // The subject argument is sent under the key type; the subject key itself always carries
        // the fixed WRITE_APP.
        param.put("type", String.valueOf(subject));
        param.put("userId", userId);
        param.put("subject","WRITE_APP");
        RxNet.getInstance().get("a/v2/account/getAccountStatementPage", param, BearCoinDetailBean.class, new DefaultCallBack<BearCoinDetailBean>() {
            @Override
            public void success(BearCoinDetailBean bearCoinDetailBean) {
                // A null body is dropped with no view callback at all, so the view gets neither
                // onDataSuccess nor onFail.
                if (bearCoinDetailBean != null) {
                    mView.onDataSuccess(bearCoinDetailBean);
                }
            }


            @Override
            public void failed(String errCode, String errMsg) {
                LoggerUtil.e("failed===");
                mView.onFail();
            }
        });
    }

}
