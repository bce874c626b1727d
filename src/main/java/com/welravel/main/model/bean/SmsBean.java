/*
 * Holds a code whose getter falls back to "+86" when none is set.
 */
package com.welravel.main.model.bean;

public class SmsBean {

    private String code;

    public String getCode() {
        return code == null ? "+86" : code;
    }

    public SmsBean setCode(String code) {
        this.code = code;
        return this;
    }
}
