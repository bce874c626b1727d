package com.welravel.main.model.bean;

import java.util.List;

/**
 * One page of the coin statement.
 */
public class BearCoinDetailBean {
    private List<AccountBean> content;
    private boolean last;

    public List<AccountBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }
}
