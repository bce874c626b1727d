/*
 * Requests share configuration by type and checks whether a URL is on the share blacklist. Each
 * result is forwarded to the IWebViewView proxy. The two requests are independent of each other
 * and need no particular call order.
 */
package com.welravel.modulehybird.presenter;

import com.welravel.component.model.bean.ShareInfoTypeBean;
import com.welravel.modulehybird.mvp.view.IWebViewView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class SharePresenter {
    private IWebViewView mView;

    public SharePresenter(IWebViewView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void getShareInfoType(String shareType, String url) {
        Map<String, String> params = new HashMap<>();
        // shareType and url are sent as given, with a fixed subject. The response bean reaches
        // getShareImage unchanged.
        params.put("shareType", shareType);
        params.put("url", url);
        params.put("subject", "WRITE_APP");
        // 获取分享信息
        RxNet.getInstance().get("home/v2/config/getShareInfoByType", params, ShareInfoTypeBean.class, new DefaultCallBack<ShareInfoTypeBean>() {
            @Override
            public void success(ShareInfoTypeBean shareInfoTypeBean) {
                mView.getShareImage(shareInfoTypeBean);
            }

            @Override
            public void failed(String code, String msg) {
                mView.getShareImageFaild(msg);
            }
        });
    }

    @MVP_Itr
    public void checkOtherUrl(String url) {
        Map<String, String> params = new HashMap<>();
        // The type is fixed to SHARE, so only the url differs between calls.
        params.put("type", "SHARE");
        params.put("url", url);

        RxNet.getInstance().get("home/v2/config/getUrlInBlackList", params, Boolean.class, new DefaultCallBack<Boolean>() {
            @Override
            public void success(Boolean isBlack) {
                // isBlack is unboxed into checkOtherUrlSuccess's boolean parameter, so a null body
                // would throw NullPointerException here.
                mView.checkOtherUrlSuccess(isBlack);
            }

            @Override
            public void failed(String code, String msg) {
                // The failure callback takes no arguments, so both code and msg are dropped.
                mView.checkOtherUrlFaild();
            }
        });

    }

}
