/*
 * Callbacks for a URL check reporting a boolean, WeChat pay order info success or failure, an
 * order-id result with a code and OrdersBean, and share image data.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.model.bean.ShareInfoTypeBean;
import com.welravel.component.model.bean.WechatPayBean;
import com.welravel.main.model.bean.OrdersBean;

public interface IWebViewView {

    void checkOtherUrlSuccess(boolean aliPay);

    void checkOtherUrlFaild();

    void wechatPayOrderInfoSuccess(WechatPayBean wechatPayBean);

    void wechatPayOrderInfoFailed(String errorMsg);

    void checkOrderIdResult(String resultCode, OrdersBean payStatus);

    void getShareImage(ShareInfoTypeBean data);
}
