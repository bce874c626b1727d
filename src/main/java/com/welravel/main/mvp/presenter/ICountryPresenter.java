/*
 * Declares a single request that takes an Android Context and returns nothing.
 */
package com.welravel.main.mvp.presenter;

import android.content.Context;

public interface ICountryPresenter {

    void request(Context context);
}
