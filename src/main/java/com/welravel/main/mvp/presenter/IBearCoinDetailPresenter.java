/*
 * Declares one paged request taking a range, a page and a user id, returning nothing directly.
 */
package com.welravel.main.mvp.presenter;

public interface IBearCoinDetailPresenter {
    void getData(int range, int page, String userId);
}
