package com.welravel.works.bean;

/**
 * A child's home page: who they are, how many works they have and like, their wall background,
 * and what sharing the page sends (its link, text and QR code image as Base64).
 */
public class MyHomePageBean {
    private String username;
    private String userNo;
    private String head;
    private String age;
    private String province;
    private String city;
    private String wallBackground;
    private int taskNumber;
    private int likeCount;
    private String shareUrl;
    private String shareText;
    private String shareErcode;

    public String getUsername() {
        return username;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getHead() {
        return head;
    }

    public String getAge() {
        return age;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getWallBackground() {
        return wallBackground;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareErcode() {
        return shareErcode;
    }
}
