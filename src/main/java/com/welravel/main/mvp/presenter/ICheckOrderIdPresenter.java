/*
 * Declares an order-id check and a WeChat pay-info request built from app id, timestamp, nonce and
 * URL.
 */
package com.welravel.main.mvp.presenter;

public interface ICheckOrderIdPresenter {

    void checkOrderId(String orderId);

    void getWechatPayInfo(String appId,String timeStamp,String nonceStr,String url);

}
