/*
 * Share contract: fetch share info by type, and check a URL against the blacklist.
 */
package com.welravel.modulehybird.mvp.presenter;

public interface ISharePresenter {
    void getShareInfoType(String shareType, String url);

    void checkOtherUrl(String url);
}
