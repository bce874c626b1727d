/*
 * Turns any caller object into an IBearCoinDetailPresenter: the object is wrapped in a proxy
 * implementing IBearCoinDetailView, a BearCoinDetailPresenter is built on that proxy, and the
 * presenter is wrapped in a second proxy. No state is kept, so every call returns a new pair.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IBearCoinDetailPresenter;
import com.welravel.main.mvp.view.IBearCoinDetailView;
import com.welravel.main.presenter.BearCoinDetailPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class BearCoinDetailMvpManager {

    /**
     * A null view fails here with a NullPointerException from getClass.
     */
    private static IBearCoinDetailView createViewDelegate(Object view) {

        return (IBearCoinDetailView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IBearCoinDetailView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IBearCoinDetailPresenter createBearCoinDetailPresenterDelegate(Object view){

        IBearCoinDetailView mBearCoinDetailView = createViewDelegate(view);
        // The presenter receives the view proxy, not the raw object.
        BearCoinDetailPresenter mBearCoinDetailPresenter = new BearCoinDetailPresenter(mBearCoinDetailView);

        return (IBearCoinDetailPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IBearCoinDetailPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mBearCoinDetailPresenter)
        );
    };

}
