/*
 * Declares an int-keyed request, a user-id request and a parameterless account fetch.
 */
package com.welravel.main.mvp.presenter;

public interface IPointsMallPresenter {

    void requestNetwork(int i);
    void requestNetworkCont(String userId);
    void getAccount();
}
