package com.welravel.component.model.bean;

/**
 * The account's status (u/v2/user/getUser): del "1" when the account has been closed.
 */
public class LogOutBean {

    private String del;

    public String getDel() {
        return del;
    }
}
