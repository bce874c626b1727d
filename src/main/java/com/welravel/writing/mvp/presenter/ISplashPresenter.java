/*
 * Declares the one splash presenter operation: fetching the splash image.
 */
package com.welravel.writing.mvp.presenter;

public interface ISplashPresenter {

    void downImage();
}
