/*
 * View contract of the large-class screen proxy, with one callback.
 */
package com.welravel.modulehybird.mvp.view;

public interface ILargeClassView {
    void getBearCoinSuccess();
}
