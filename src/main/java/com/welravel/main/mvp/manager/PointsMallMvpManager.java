/*
 * Creates an IPointsMallPresenter for any object by proxying the object as an IPointsMallView,
 * constructing a PointsMallPresenter over that proxy and returning a proxy of the presenter. The
 * class keeps no state, so each call yields new instances.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IPointsMallPresenter;
import com.welravel.main.mvp.view.IPointsMallView;
import com.welravel.main.presenter.PointsMallPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class PointsMallMvpManager {

    private static IPointsMallView createViewDelegate(Object view) {
        // Calls to IPointsMallView methods on the result go to the handler built on view; a null
        // view throws at getClass.
        return (IPointsMallView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IPointsMallView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );
    };

    public static IPointsMallPresenter createPointsMallPresenterDelegate(Object view){
        IPointsMallView mPointsMallView = createViewDelegate(view);
        PointsMallPresenter mPointsMallPresenter = new PointsMallPresenter(mPointsMallView);

        return (IPointsMallPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IPointsMallPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mPointsMallPresenter)
        );
    };

}
