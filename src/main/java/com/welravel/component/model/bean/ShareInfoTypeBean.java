/*
 * Holds poster-sharing settings: inner and outer picture addresses, a colour, a logo and a share
 * link. Every getter returns an empty string instead of null, and every setter returns the bean
 * for chaining.
 */
package com.welravel.component.model.bean;

import android.text.TextUtils;

/**
 * 海报分享实体
 * "sharePicIn": "",
 * "sharePicOut": "",
 * "shareColour": "",
 * "shareLogo": "",
 * "shareUrl": "微信后台配置链接"
 */
public class ShareInfoTypeBean {
    /**
     * Fields may hold null; only the getters normalize them.
     */
    private String sharePicIn;
    private String sharePicOut;
    private String shareColour;
    private String shareLogo;
    private String shareUrl;

    public String getSharePicIn() {
        // TextUtils.isEmpty treats null and "" alike, so this gives the same result as the plain
        // null checks in the other getters.
        return TextUtils.isEmpty(sharePicIn) ? "" : sharePicIn;
    }

    public ShareInfoTypeBean setSharePicIn(String sharePicIn) {
        this.sharePicIn = sharePicIn;
        return this;
    }

    public String getSharePicOut() {
        return TextUtils.isEmpty(sharePicOut) ? "" : sharePicOut;
    }

    public ShareInfoTypeBean setSharePicOut(String sharePicOut) {
        this.sharePicOut = sharePicOut;
        return this;
    }

    public String getShareColour() {
        return shareColour == null ? "" : shareColour;
    }

    public ShareInfoTypeBean setShareColour(String shareColour) {
        this.shareColour = shareColour;
        return this;
    }

    public String getShareLogo() {
        return shareLogo == null ? "" : shareLogo;
    }

    public ShareInfoTypeBean setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
        return this;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public ShareInfoTypeBean setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so unset values print as
        // null, not as empty text.
        return "ShareInfoTypeBean{" +
                "sharePicIn='" + sharePicIn + '\'' +
                ", sharePicOut='" + sharePicOut + '\'' +
                ", shareColour='" + shareColour + '\'' +
                ", shareLogo='" + shareLogo + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
