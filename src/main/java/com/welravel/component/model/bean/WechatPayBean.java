/*
 * Carries the signed pay order's fields as JSON text, exposed through getters only.
 */
package com.welravel.component.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat app pay order that the server signs, as WeChat's PayReq takes it.
 */
public class WechatPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field takes another name and this annotation maps it to
     * the JSON key "package".
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
