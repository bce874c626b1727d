/*
 * Names web view pages and actions, each constant holding a string identical to its own name.
 */
package com.welravel.main.model.enums;

public enum WebViewPage {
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
    showCustomerButton("showCustomerButton")
    ;

    /**
     * Distinct from Enum.name(), though for every constant here both return the same text.
     */
    public String name;

    WebViewPage(String name) {
        this.name = name;
    }

}
