/*
 * Declares three user-id requests, an int-typed click report, onDesotry and a no-argument menu
 * fetch.
 */
package com.welravel.main.mvp.presenter;

public interface IMinePresenter {
    void requestNetwork(String userId);
    void clickReport(int type);
    void requestNetworkCont(String userId);
    void getTeacherGuidanceCont(String userId);
    void onDesotry();
    void getMenuList();
}
