/*
 * Test callback pair: a content string on success, nothing on error.
 */
package com.welravel.componentclassroom.mvp.view;

public interface ITestView {
    void onTestSuccess(String content);

    void onTestError();
}
