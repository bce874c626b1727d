/*
 * Callbacks for home data, two CouponBean results and a logout result; the sole failure callback
 * carries a message string.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.model.bean.CouponBean;
import com.welravel.component.model.bean.HomeBean;
import com.welravel.component.model.bean.LogOutBean;

public interface IHomeView {
    void requestNetworkSuccess(HomeBean homeBean);

    void requestNetworkFaild(String msg);

    void requestCouponSuccess(CouponBean couponBean);

    void getQualityCouponSuccess(CouponBean couponBean);

    void getLogOutSuccess(LogOutBean data);
}
