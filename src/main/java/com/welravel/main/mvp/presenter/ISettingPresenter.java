/*
 * Declares one request taking a single from string, returning nothing.
 */
package com.welravel.main.mvp.presenter;

public interface ISettingPresenter {
    void getLogoutIsShow(String from);
}
