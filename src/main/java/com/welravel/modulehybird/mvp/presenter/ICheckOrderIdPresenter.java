/*
 * Contract for the order payment proxy; both requests take the same parameters and report back
 * through IWebViewView.
 */
package com.welravel.modulehybird.mvp.presenter;

public interface ICheckOrderIdPresenter {
    void getWechatPayInfo(String userId,String orderId,String couponUserId,String grouponId,String regType);
    void getAliPayInfo(String userId,String orderId,String couponUserId,String grouponId,String regType);

}
