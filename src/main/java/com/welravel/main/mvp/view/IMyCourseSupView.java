/*
 * Success and failure callbacks, both without arguments.
 */
package com.welravel.main.mvp.view;

public interface IMyCourseSupView {
    void requestNetworkSuccess();

    void requestNetworkFaild();
}
