/*
 * Declares a user-id request, a token-based logout and an ad click report by ad and user id.
 */
package com.welravel.main.mvp.presenter;

public interface IHomePresenter {
    void requestNetwork(String userId);

    void requestLogOut(String token);
    void adClickReport(String adId, String userId);
}
