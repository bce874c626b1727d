/*
 * Produces an IServicesPresenter: the given object is wrapped as an IServicesView proxy, a
 * ServicesPresenter is created on it, and the presenter is wrapped in an IServicesPresenter proxy.
 * Calls never share proxies or presenters.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IServicesPresenter;
import com.welravel.main.mvp.view.IServicesView;
import com.welravel.main.presenter.ServicesPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ServicesMvpManager {

    private static IServicesView createViewDelegate(Object view) {

        return (IServicesView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IServicesView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IServicesPresenter createServicesPresenterDelegate(Object view){

        IServicesView mIServicesView = createViewDelegate(view);
        // The presenter is built on the proxy, so it depends only on IServicesView and not on the
        // concrete object.
        ServicesPresenter mServicesPresenter = new ServicesPresenter(mIServicesView);

        // The cast holds since the proxy implements just IServicesPresenter.
        return (IServicesPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IServicesPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mServicesPresenter)
        );
    };

}
