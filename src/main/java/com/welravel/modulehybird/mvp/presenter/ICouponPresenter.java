/*
 * Coupon popup contract; setActivity must come before getQualityCoupon's response for a popup to
 * appear.
 */
package com.welravel.modulehybird.mvp.presenter;

import android.app.Activity;

public interface ICouponPresenter {
    void getQualityCoupon(String userId);

    void setActivity(Activity activity);

    void onDestoryPresenter();
}
