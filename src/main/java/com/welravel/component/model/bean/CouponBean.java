package com.welravel.component.model.bean;

/**
 * A popup of the home page: its kind (type COUPON, PICTURE, ADD_ADDRESS or UPGRADE), its status
 * (UNINFORMED: not to be shown), its texts, its image and the page that its button opens (for
 * UPGRADE the package to download, version the new version, description "1" for a forced one).
 */
public class CouponBean {
    private String status;
    private String imageUrl;
    private String clickUrl;
    private String id;
    private String type;
    private String name;
    private String title;
    private String content;
    private String buttonContent;
    private String description;
    private String version;
    private String wechatId;
    private String wechatName;

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatName() {
        return wechatName;
    }
}
