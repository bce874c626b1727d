/*
 * Carries a payment-request response: a type string plus one result slot per payment channel. Only
 * the app-payment slot is typed, as WechatPayBean; the other three are plain Object, so Gson fills
 * them with generic maps, lists or primitives that callers must cast.
 */
package com.welravel.component.model.bean;

public class OtherPayBean {
    private String type;
    private Object weixinJsApiResult;
    private WechatPayBean weixinAppResult;
    private Object aliPayResult;
    private Object weixinH5Result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getWeixinJsApiResult() {
        return weixinJsApiResult;
    }

    public void setWeixinJsApiResult(Object weixinJsApiResult) {
        this.weixinJsApiResult = weixinJsApiResult;
    }

    public WechatPayBean getWeixinAppResult() {
        return weixinAppResult;
    }

    /**
     * Chainable, unlike the four void setters.
     */
    public OtherPayBean setWeixinAppResult(WechatPayBean weixinAppResult) {
        this.weixinAppResult = weixinAppResult;
        return this;
    }

    public Object getAliPayResult() {
        return aliPayResult;
    }

    public void setAliPayResult(Object aliPayResult) {
        this.aliPayResult = aliPayResult;
    }

    public Object getWeixinH5Result() {
        return weixinH5Result;
    }

    public void setWeixinH5Result(Object weixinH5Result) {
        this.weixinH5Result = weixinH5Result;
    }
}
