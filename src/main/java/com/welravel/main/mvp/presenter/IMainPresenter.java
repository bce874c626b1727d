/*
 * Declares a request with user and registration ids, a logout by user id, and a no-argument load.
 */
package com.welravel.main.mvp.presenter;

public interface IMainPresenter {

    void requestJPush(String userId, String registrationId);

    void requestLogOut(String userId);
    void loadAllBySyncData();

}
