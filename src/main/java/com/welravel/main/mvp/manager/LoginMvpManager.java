package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.ILoginPresenter;
import com.welravel.main.mvp.view.ILoginView;
import com.welravel.main.presenter.LoginPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * Wires a LoginPresenter to a view through two JDK dynamic proxies.
 */
public class LoginMvpManager {

    private static ILoginView createViewDelegate(Object view) {

        return (ILoginView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ILoginView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static ILoginPresenter createLoginPresenterDelegate(Object view){

        ILoginView mILoginView = createViewDelegate(view);
        LoginPresenter mLoginPresenter = new LoginPresenter(mILoginView);

        return (ILoginPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ILoginPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mLoginPresenter)
        );
    };

}
