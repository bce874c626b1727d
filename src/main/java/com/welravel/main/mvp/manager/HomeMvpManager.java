/*
 * Creates two presenters over one kind of view: HomePresenter and CouponPresenter are each built
 * on a proxy that makes the caller's object look like an IHomeView, and each is returned behind
 * its own presenter-interface proxy. The class holds no fields, so repeated calls never reuse a
 * proxy or presenter.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.ICouponPresenter;
import com.welravel.main.mvp.presenter.IHomePresenter;
import com.welravel.main.mvp.view.IHomeView;
import com.welravel.main.presenter.CouponPresenter;
import com.welravel.main.presenter.HomePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class HomeMvpManager {

    private static IHomeView createViewDelegate(Object view) {

        return (IHomeView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IHomeView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IHomePresenter createHomePresenterDelegate(Object view){

        IHomeView mIHomeView = createViewDelegate(view);
        HomePresenter mHomePresenter = new HomePresenter(mIHomeView);

        return (IHomePresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IHomePresenter.class,
                },
                new PresenterDelegateInvocationHandler(mHomePresenter)
        );
    };

    /**
     * Coupon logic also talks to IHomeView; calling both factories with one object yields two
     * separate view proxies around that same object.
     */
    public static ICouponPresenter createCouponPresenterDelegate(Object view){

        IHomeView mIHomeView = createViewDelegate(view);
        CouponPresenter mCouponPresenter = new CouponPresenter(mIHomeView);

        // The cast holds because the proxy implements exactly ICouponPresenter.
        return (ICouponPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ICouponPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mCouponPresenter)
        );
    };

}
