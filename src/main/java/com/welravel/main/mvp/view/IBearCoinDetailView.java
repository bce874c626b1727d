/*
 * Callbacks: one success carrying a BearCoinDetailBean, one failure with no detail.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.BearCoinDetailBean;

public interface IBearCoinDetailView {
    void onDataSuccess(BearCoinDetailBean bearCoinDetailBean);

    void onFail();
}
