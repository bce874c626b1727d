/*
 * Keeps one lazily made instance holding the application context. It turns a pay order bean into a
 * WeChat PayReq and sends it through an API object made for the order's app id.
 */
package com.welravel.component.util;

import android.content.Context;

import com.welravel.component.model.bean.WechatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a server-signed pay order to WeChat; WeChat's answer comes back through the
 * "wechatPayResult" bus event.
 */
public class WechatPayUtils {
    /**
     * volatile makes the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile WechatPayUtils sInstance;
    private final Context mContext;

    private WechatPayUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static WechatPayUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WechatPayUtils.class) {
                if (sInstance == null) {
                    sInstance = new WechatPayUtils(context);
                }
            }
        }
        return sInstance;
    }

    public void callWechatPay(WechatPayBean bean) {
        // A null order sends nothing.
        if (bean == null) {
            return;
        }
        // A new API object is created and registered under the order's app id for every payment,
        // so each order is sent under its own app id.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, bean.getAppid());
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
