/*
 * Builds an ICountryPresenter by proxying the given object as an ICountryView, constructing a
 * CountryPresenter on that proxy and returning a proxy of the presenter. Each call creates new
 * proxies and a new presenter; nothing is shared between calls.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.ICountryPresenter;
import com.welravel.main.mvp.view.ICountryView;
import com.welravel.main.presenter.CountryPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class CountryMvpManager {

    private static ICountryView createViewDelegate(Object view) {

        // Every ICountryView method called on the result goes to the handler built around view.
        return (ICountryView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ICountryView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static ICountryPresenter createCountryPresenterDelegate(Object view){

        ICountryView mICountryView = createViewDelegate(view);
        CountryPresenter mCountryPresenter = new CountryPresenter(mICountryView);

        // Loading with the view's class loader requires it to see ICountryPresenter, else
        // IllegalArgumentException.
        return (ICountryPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ICountryPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mCountryPresenter)
        );
    };


}
