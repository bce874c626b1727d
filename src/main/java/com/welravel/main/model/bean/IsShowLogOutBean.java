package com.welravel.main.model.bean;

/**
 * Whether the settings screen offers closing the account: status 1 shows it, 0 hides it.
 */
public class IsShowLogOutBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
