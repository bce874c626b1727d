/*
 * Returns an IModifyUserInfoPresenter built around a caller object: the object is proxied as an
 * IModifyUserInfoView, a ModifyUserInfoPresenter is created on the proxy, and the presenter is
 * exposed through another proxy. There is no caching, so each call gives a separate presenter.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IModifyUserInfoPresenter;
import com.welravel.main.mvp.view.IModifyUserInfoView;
import com.welravel.main.presenter.ModifyUserInfoPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ModifyUserInfoMvpManager {

    private static IModifyUserInfoView createViewDelegate(Object view) {

        // Every IModifyUserInfoView call made on the result is passed to the handler holding view;
        // a null view throws NullPointerException.
        return (IModifyUserInfoView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IModifyUserInfoView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IModifyUserInfoPresenter createModifyUserInfoPresenterDelegate(Object view){

        IModifyUserInfoView mIModifyUserInfoView = createViewDelegate(view);
        ModifyUserInfoPresenter mModifyUserInfoPresenter = new ModifyUserInfoPresenter(mIModifyUserInfoView);

        return (IModifyUserInfoPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IModifyUserInfoPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mModifyUserInfoPresenter)
        );
    };

}
