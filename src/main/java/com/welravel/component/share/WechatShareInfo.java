package com.welravel.component.share;

import android.graphics.Bitmap;

/**
 * What WechatUtils sends to WeChat: a web page, an image or a mini program, to a chat (scence 0)
 * or to the timeline (scence 1).
 */
public class WechatShareInfo {
    private String webUrl;
    private String title;
    private String description;
    private byte[] thumbByte;
    private Bitmap bitmap;
    private int scence;
    private String miniWebpageUrl;
    private int miniType;
    private String miniOriginId;
    private String miniPath;

    public String getWebUrl() {
        return webUrl;
    }

    public WechatShareInfo setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public WechatShareInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public WechatShareInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public byte[] getThumbByte() {
        return thumbByte;
    }

    public WechatShareInfo setThumbByte(byte[] thumbByte) {
        this.thumbByte = thumbByte;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public WechatShareInfo setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public int getScence() {
        return scence;
    }

    public WechatShareInfo setScence(int scence) {
        this.scence = scence;
        return this;
    }

    public String getMiniWebpageUrl() {
        return miniWebpageUrl;
    }

    public WechatShareInfo setMiniWebpageUrl(String miniWebpageUrl) {
        this.miniWebpageUrl = miniWebpageUrl;
        return this;
    }

    public int getMiniType() {
        return miniType;
    }

    public String getMiniOriginId() {
        return miniOriginId;
    }

    public WechatShareInfo setMiniOriginId(String miniOriginId) {
        this.miniOriginId = miniOriginId;
        return this;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public WechatShareInfo setMiniPath(String miniPath) {
        this.miniPath = miniPath;
        return this;
    }
}
