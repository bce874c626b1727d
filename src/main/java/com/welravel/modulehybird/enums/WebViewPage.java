/*
 * WebViewPage names the actions a web page can ask for natively. Each constant carries a string
 * equal to its own identifier, and WebOperatorFactory uses these strings as the keys of its
 * operation registry.
 */
package com.welravel.modulehybird.enums;

public enum WebViewPage {
    /**
     * web跳转原生页面通过name标记来映射
     */
    mycourse("mycourse"),
    edituser("edituser"),
    login("login"),
    storelist("storelist"),
    tasklist("tasklist"),
    showShareButton("showShareButton"),
    showSharePoste("showSharePoste"),
    otherpay("otherpay"),
    openWechat("openWechat"),
    customerClick("customerClick"),
    closewebview("closewebview"),
    commetdetail("commetdetail"),
    webview("webview"),
    showCustomerButton("showCustomerButton"),
    browser("browser"),
    sharePosteToWechatMoments("sharePosteToWechatMoments"),
    openRuleView("openRuleView");

    /**
     * Same text as the constant's identifier, so for example login.name and login.name() are the
     * same string; it is a public field and is not final.
     */
    public String name;

    WebViewPage(String name) {
        this.name = name;
    }
}
