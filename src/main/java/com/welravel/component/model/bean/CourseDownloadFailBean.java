/*
 * Records one failed course download as six strings: product id, user id, device info, course id,
 * download address and failure reason. It is filled either through the six-argument constructor or
 * through the empty constructor and setters; nothing is checked, and any field not given stays
 * null, which the getters return unchanged.
 */
package com.welravel.component.model.bean;

/**
 * 课程下载失败的数据
 * app_type	运营产品id
 * user_account	用户id
 * device_info	设备信息(厂商+型号+系统版本号  Xiaomi, MIX 3, 9)
 * course_id	资源id
 * download_url	下载地址
 * fail_reason	下载失败原因
 */

public class CourseDownloadFailBean {
    private String appType;  // 运营产品id
    private String userAccount;  // 用户id
    /**
     * Expected as manufacturer, model and OS version joined by commas.
     */
    private String deviceInfo; // Xiaomi, MIX 3, 9	设备信息(厂商+型号+系统版本号)
    private String courseId;// 资源id
    private String downloadUrl;// 下载地址
    private String failReason;// 下载失败原因

    /**
     * All six parameters are Strings, so swapping two compiles without error; keep the order
     * appType, userAccount, deviceInfo, courseId, downloadUrl, failReason.
     */
    public CourseDownloadFailBean(String appType, String userAccount, String deviceInfo, String courseId, String downloadUrl, String failReason) {
        this.appType = appType;
        this.userAccount = userAccount;
        this.deviceInfo = deviceInfo;
        this.courseId = courseId;
        this.downloadUrl = downloadUrl;
        this.failReason = failReason;
    }

    public CourseDownloadFailBean() {
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
