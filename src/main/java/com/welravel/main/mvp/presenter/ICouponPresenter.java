/*
 * Declares coupon requests plus setActivity and onDestoryPresenter, which carry no request data;
 * the interface itself fixes no call order.
 */
package com.welravel.main.mvp.presenter;

import android.app.Activity;

public interface ICouponPresenter {

    void setActivity(Activity activity);

    void requestCreateCoupon(String productId, String activityCode);


    void getQualityCoupon(String user_id);

    void onDestoryPresenter();

    void sendCouponStatuToService(String orderId, String couponuuid);
}
