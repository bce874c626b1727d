package com.welravel.main.model.bean;

/**
 * A points (coin) account: its balance; as a statement line, the amount moved, what for, its
 * icon and when; as a claimed reward, the amount the task gave.
 */
public class AccountBean {
    private int balance;
    private int amount;
    private String desc;
    private String link;
    private String updateDate;

    public int getBalance() {
        return balance;
    }

    public int getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
