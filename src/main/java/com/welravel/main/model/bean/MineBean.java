/*
 * Two text fields whose getters return an empty string in place of null, with setters that return
 * this for chaining.
 */
package com.welravel.main.model.bean;

public class MineBean {

    private String mItem;
    private String mItemDesc;

    public String getItem() {
        return mItem == null ? "" : mItem;
    }

    /**
     * Chains, for example new MineBean().setItem(a).setItemDesc(b).
     */
    public MineBean setItem(String mItem) {
        this.mItem = mItem;
        return this;
    }

    public String getItemDesc() {
        return mItemDesc == null ? "" : mItemDesc;
    }

    public MineBean setItemDesc(String mItemDesc) {
        this.mItemDesc = mItemDesc;
        return this;
    }
}
