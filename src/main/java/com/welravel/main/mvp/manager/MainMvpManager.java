/*
 * Produces an IMainPresenter for a given object: that object is proxied as an IMainView, a
 * MainPresenter is made on the proxy, and the presenter is returned through its own proxy. Nothing
 * is cached between calls.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IMainPresenter;
import com.welravel.main.mvp.view.IMainView;
import com.welravel.main.presenter.MainPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MainMvpManager {

    private static IMainView createViewDelegate(Object view) {

        // The proxy class is defined in the view's class loader, which must be able to load
        // IMainView.
        return (IMainView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMainView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };


    public static IMainPresenter createMainPresenterDelegate(Object view){

        IMainView mIMainView = createViewDelegate(view);
        MainPresenter mMainPresenter = new MainPresenter(mIMainView);

        return (IMainPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMainPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mMainPresenter)
        );
    };

}
