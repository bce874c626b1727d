/*
 * Builds an IMinePresenter from any object: the object becomes an IMineView through a proxy,
 * MinePresenter is constructed on it, and a second proxy exposes the presenter. No fields exist,
 * so results are never shared.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IMinePresenter;
import com.welravel.main.mvp.view.IMineView;
import com.welravel.main.presenter.MinePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MineMvpManager {

    private static IMineView createViewDelegate(Object view) {

        return (IMineView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMineView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IMinePresenter createMinePresenterDelegate(Object view){

        IMineView mIMineView = createViewDelegate(view);
        // The presenter is handed the proxy, so its view calls pass through the view handler
        // first.
        MinePresenter mMinePresenter = new MinePresenter(mIMineView);

        return (IMinePresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMinePresenter.class,
                },
                new PresenterDelegateInvocationHandler(mMinePresenter)
        );
    };

}
