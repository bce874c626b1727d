package com.welravel.component.share;

import android.graphics.Bitmap;

/**
 * One message for WechatUtils to send: scence 0 to a chat, else to the moments; a web page, an
 * image or a mini program with its thumbnail.
 */
public class WechatShareInfo {
    private int scence;
    private Bitmap bitmap;
    private String webUrl;
    private String title;
    private String description;
    private byte[] thumbByte;
    private String miniWebpageUrl;
    private int miniType;
    private String miniOriginId;
    private String miniPath;

    public int getScence() {
        return scence;
    }

    public void setScence(int scence) {
        this.scence = scence;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public byte[] getThumbByte() {
        return thumbByte;
    }

    public void setThumbByte(byte[] thumbByte) {
        this.thumbByte = thumbByte;
    }

    public String getMiniWebpageUrl() {
        return miniWebpageUrl;
    }

    public void setMiniWebpageUrl(String miniWebpageUrl) {
        this.miniWebpageUrl = miniWebpageUrl;
    }

    /** 0 the released mini program, 1 the test one, 2 the preview. */
    public int getMiniType() {
        return miniType;
    }

    public String getMiniOriginId() {
        return miniOriginId;
    }

    public void setMiniOriginId(String miniOriginId) {
        this.miniOriginId = miniOriginId;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }
}
