package com.welravel.componentclassroom.model.bean;

import android.os.Build;

import com.welravel.component.base.BaseApp;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.ChannelUtil;
import com.welravel.component.util.Dimensions;

/**
 * 功能 TV课错误log
 */
public class TvShowErrorLogBean {

    /**
     * Course the error belongs to. It has no default and stays null until set.
     */
    private String courseId;
    //错误类型
    private int type;
    //错误码
    private int errorCode;
    //播放时长
    private int playTime;
    //用户id
    private String userId;
    //电话
    private String phone;
    //设备id
    private String deviceId;
    //软件版本
    private String appversion;
    //渠道id
    private String channelId;
    //分辨率
    private String ratio;
    //手机型号
    private String model;
    //版权声明
    private String copyright;
    //附加错误说明
    private int extra;

    /**
     * Extra error detail as an int, 0 when unset.
     */
    public int getExtra() {
        return extra;
    }

    public TvShowErrorLogBean setExtra(int extra) {
        this.extra = extra;
        return this;
    }

    public String getCourseId() {
        return courseId;
    }

    public TvShowErrorLogBean setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public int getType() {
        return type;
    }

    public TvShowErrorLogBean setType(int type) {
        this.type = type;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public TvShowErrorLogBean setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public int getPlayTime() {
        return playTime;
    }

    public TvShowErrorLogBean setPlayTime(int playTime) {
        this.playTime = playTime;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TvShowErrorLogBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public TvShowErrorLogBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public TvShowErrorLogBean setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getAppversion() {
        return appversion;
    }

    public TvShowErrorLogBean setAppversion(String appversion) {
        this.appversion = appversion;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public TvShowErrorLogBean setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getRatio() {
        return ratio;
    }

    public TvShowErrorLogBean setRatio(String ratio) {
        this.ratio = ratio;
        return this;
    }

    public String getModel() {
        return model;
    }

    public TvShowErrorLogBean setModel(String model) {
        this.model = model;
        return this;
    }

    public String getCopyright() {
        return copyright;
    }

    public TvShowErrorLogBean setCopyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    public void setUserInfo() {
        setUserId(UserManager.getInstance().getUserEntity().getId());
        setAppversion("1.4.2");
        setChannelId(ChannelUtil.getChannel(BaseApp.getApplication()));
        setDeviceId(AppUtils.getDeviceId(BaseApp.getApplication()));
        setModel(Build.MODEL);
        setPhone(UserManager.getInstance().getUserEntity().getMobile());
        // Builds ratio as width, then " x ", then height; a screen 1080 wide and 1920 high gives
        // "1080 x 1920". Width and height come from two separate Dimensions calls.
        setRatio(Dimensions.getScreenWidth(BaseApp.getApplication()) + " x " + Dimensions.getHeight(BaseApp.getApplication()));
        setCopyright("All Rights Reserved By Example Co.(TV\u8bfe)");
    }
}
