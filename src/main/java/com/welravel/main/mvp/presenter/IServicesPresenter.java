/*
 * Declares one home-data request keyed by a read_key string.
 */
package com.welravel.main.mvp.presenter;

public interface IServicesPresenter {

    void getServicesHomeData(String read_key);

}
