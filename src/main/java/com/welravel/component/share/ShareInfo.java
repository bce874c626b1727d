/*
 * Mutable holder for everything a share action may use: title and text, web and image addresses, a
 * bitmap, analytics event data, channel id, coin flag and mini-program target. Callers fill the
 * public fields directly or through the constructors. The field-by-field constructor leaves
 * bitmap, channelId and hashGoin at their defaults. The copy constructor also carries channelId,
 * but not bitmap or hashGoin.
 */
package com.welravel.component.share;

import android.graphics.Bitmap;

import java.util.Map;

public class ShareInfo {
    public String shareIcon; //分享缩略图地址
    public String shareTitle; //分享标题
    public String shareContent; //分享内容
    public String webUrl; //分享网页地址
    public String imageUrl; //imageUrl地址
    public String imageUndecodeBytes; //imageData未解码类型
    public String uMEventMessage; //uMeng事件统计点击事件
    public Map<String, String> uMMap;//uMeng事件统计点击事件
    public Bitmap bitmap; //分享的Bitmap
    public String channelId; //分享的渠道id
    public boolean hashGoin; //是否显示金币
    public String minUserName; //小程序原始id
    public String minPath; //小程序路径
    public ShareInfo() {
    }


    /**
     * minPath comes before minUserName in this parameter list, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public ShareInfo(String shareIcon, String shareTitle, String shareContent, String webUrl, String imageUrl, String imageUndecodeBytes, String uMEventMessage, Map<String, String> uMMap, String minPath, String minUserName) {
        this.shareIcon = shareIcon;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.webUrl = webUrl;
        this.imageUrl = imageUrl;
        this.imageUndecodeBytes = imageUndecodeBytes;
        this.uMEventMessage = uMEventMessage;
        this.uMMap = uMMap;
        this.minUserName = minUserName;
        this.minPath = minPath;
    }

    /**
     * Shallow copy of the given info, which must be non-null or a NullPointerException is thrown.
     */
    public ShareInfo(ShareInfo info) {
        this.shareIcon = info.shareIcon;
        this.shareTitle = info.shareTitle;
        this.shareContent = info.shareContent;
        this.webUrl = info.webUrl;
        this.imageUrl = info.imageUrl;
        this.imageUndecodeBytes = info.imageUndecodeBytes;
        this.uMEventMessage = info.uMEventMessage;
        // The same Map instance is shared, so changing the copy's uMMap entries changes the
        // source's too.
        this.uMMap = info.uMMap;
        this.minPath = info.minPath;
        this.minUserName = info.minUserName;
        this.channelId = info.channelId;
    }
}
