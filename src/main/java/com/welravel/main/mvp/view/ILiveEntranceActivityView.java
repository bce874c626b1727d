/*
 * One callback: a request failure with no message.
 */
package com.welravel.main.mvp.view;

public interface ILiveEntranceActivityView {
    void requestNetworkFaild();

}
