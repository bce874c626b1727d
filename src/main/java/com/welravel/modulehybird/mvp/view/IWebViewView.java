/*
 * Callbacks that CheckOrderIdPresenter and SharePresenter invoke on the web view screen, a success
 * and a failure method per request. For the payment requests, regType comes back unchanged from
 * the request.
 */
package com.welravel.modulehybird.mvp.view;

import com.welravel.component.model.bean.OtherPayBean;
import com.welravel.component.model.bean.ShareInfoTypeBean;

public interface IWebViewView {
    void wechatPayOrderInfoSuccess(OtherPayBean otherPayBean,String regType);
    void wechatPayOrderInfoFailed(String errorMsg);
    void aliPayOrderInfoSuccess(String orderInfo,String regType);
    void aliPayOrderInfoFailed(String errorMsg);
    void getShareImage(ShareInfoTypeBean shareInfoTypeBean);
    void getShareImageFaild(String errorMsg);
    void checkOtherUrlSuccess(boolean isBlackList);
    void checkOtherUrlFaild();

}
