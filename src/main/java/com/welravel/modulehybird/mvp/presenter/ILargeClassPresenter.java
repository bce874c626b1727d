/*
 * Contract for reporting a finished sales course for a given user.
 */
package com.welravel.modulehybird.mvp.presenter;

public interface ILargeClassPresenter {
    void getBearCoin(String userId);
}
