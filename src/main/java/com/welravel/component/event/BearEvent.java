/*
 * Holds a balance count and a picked-type flag as plain mutable state; they read back as 0 and
 * false until the setters are called.
 */
package com.welravel.component.event;

/**
 * explain : 小熊比变化事件
 */
public class BearEvent {

    /**
     * 小熊比
     */
    private int balance;

    /**
     * 匹配类型
     */
    private boolean isPickedType;

    public boolean getPickedType() {
        return isPickedType;
    }

    public void setPickedType(boolean pickedType) {
        isPickedType = pickedType;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
