/*
 * Shows a share board with WeChat and WeChat Moments actions built from one ShareInfo.
 */
package com.welravel.componentclassroom.util;

import android.content.Context;
import android.text.TextUtils;

import com.welravel.component.share.ShareInfo;
import com.welravel.component.share.Shareboard;
import com.welravel.component.share.WechatCircleView;
import com.welravel.component.share.WechatView;

public class ShareUtils {

    public static void share(Context context, String webUrl, String shareTitle, String shareContent, boolean hashGoin) {
        ShareInfo info = new ShareInfo();
        // An empty string leaves the ShareInfo field at its default instead of overwriting it.
        if (!TextUtils.isEmpty(webUrl)) info.webUrl = webUrl;
        if (!TextUtils.isEmpty(shareTitle)) info.shareTitle = shareTitle;
        if (!TextUtils.isEmpty(shareContent)) info.shareContent = shareContent;
        info.hashGoin = hashGoin;
        //微信
        WechatView wechatView = new WechatView(context, 0, info);
        //微信朋友圈
        WechatCircleView wechatCircleView = new WechatCircleView(context, 0, info);
        Shareboard board = new Shareboard(context);
        // Each action's click listener passes the same info to that view's onViewClicked, so both
        // targets share identical content.
        board.addActionView(wechatView, unused -> wechatView.onViewClicked(unused, info))
                .addActionView(wechatCircleView, unsed -> wechatCircleView.onViewClicked(unsed, info))
                .show();
    }
}
