/*
 * Turns a caller object into an IShopPresenter by proxying it as an IShopView, building a
 * ShopPresenter on that proxy and proxying the presenter in turn. Every call produces new objects;
 * nothing is stored.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IShopPresenter;
import com.welravel.main.mvp.view.IShopView;
import com.welravel.main.presenter.ShopPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ShopMvpManager {

    private static IShopView createViewDelegate(Object view) {

        // Any IShopView method called on the result goes to the handler around view; a null view
        // throws NullPointerException at getClass.
        return (IShopView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IShopView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IShopPresenter createShopPresenterDelegate(Object view){

        IShopView mIShopView = createViewDelegate(view);
        ShopPresenter mShopPresenter = new ShopPresenter(mIShopView);

        return (IShopPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IShopPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mShopPresenter)
        );
    };

}
