package com.welravel.componentclassroom.model.bean;

/**
 * A user's account of one type (POINTS): its balance.
 */
public class AccountBean {
    private int balance;

    public int getBalance() {
        return balance;
    }
}
