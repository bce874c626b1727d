/*
 * Declares one network request keyed by user id, returning nothing.
 */
package com.welravel.main.mvp.presenter;

public interface ISystemClassManagePresenter {
    void requestNetwork(String userId);
}
