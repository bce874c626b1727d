/*
 * Requests payment order info for an order through two GET endpoints. Each request sends the user,
 * order, coupon-user and groupon ids plus fixed channel parameters. Results go back to the
 * IWebViewView proxy. regType is never sent to the server and is only echoed to the success
 * callback.
 */
package com.welravel.modulehybird.presenter;

import com.welravel.component.model.bean.OtherPayBean;
import com.welravel.modulehybird.mvp.view.IWebViewView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class CheckOrderIdPresenter {
    private IWebViewView mView;

    public CheckOrderIdPresenter(IWebViewView mView){
        this.mView=mView;
    }

    /**
     * The success and failure callbacks run later, so this method returns before either one has
     * fired.
     */
    @MVP_Itr
    public void getWechatPayInfo(String userId,String orderId,String couponUserId,String grouponId,String regType) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("couponUserId", couponUserId);
        params.put("grouponId", grouponId);
        // payType and tradeType are constants, so only the four ids differ between calls.
        params.put("payType", "WRITE_APP");
        params.put("tradeType", "WAPP");
        // The response is parsed as OtherPayBean and handed over unchanged, together with regType
        // captured from the method argument.
        RxNet.getInstance().get("o/v1/pay/weixinPayForAppoint", params, OtherPayBean.class, new DefaultCallBack<OtherPayBean>() {

            @Override
            public void success(OtherPayBean bean) {
                mView.wechatPayOrderInfoSuccess(bean,regType);
            }

            @Override
            public void failed(String code, String msg) {
                // Only msg reaches the view; the error code is dropped.
                mView.wechatPayOrderInfoFailed(msg);
            }
        });
    }


    @MVP_Itr
    public void getAliPayInfo(String userId,String orderId,String couponUserId,String grouponId,String regType) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("couponUserId", couponUserId);
        params.put("grouponId", grouponId);
        // The fixed parameters differ from the wechat call: merchantsType is write and tradeType
        // is ZAPP.
        params.put("merchantsType","write");
        params.put("tradeType","ZAPP");
        // The body is read as a plain String and passed to aliPayOrderInfoSuccess as orderInfo.
        RxNet.getInstance().get("o/v1/pay/payMerchants", params, String.class, new DefaultCallBack<String>() {
            @Override
            public void success(String bean) {
                mView.aliPayOrderInfoSuccess(bean,regType);
            }

            @Override
            public void failed(String code, String msg) {
                mView.aliPayOrderInfoFailed(msg);
            }
        });
    }

}
