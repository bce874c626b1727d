package com.welravel.component.model.bean;

/**
 * A coupon popup: its status (UNINFORMED: not to be shown), its image and the page that its
 * button opens.
 */
public class CouponBean {
    private String status;
    private String imageUrl;
    private String clickUrl;

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
