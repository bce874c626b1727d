/*
 * Assembles the home page presenter. The target is wrapped in an IMyHomePageView proxy through
 * ViewDelegateInvocationHandler, a MyHomePagePresenter is built on that proxy, and an
 * IMyHomePagePresenter proxy backed by PresenterDelegateInvocationHandler is returned in the
 * presenter's place.
 */
package com.welravel.works.mvp.manager;

import com.welravel.works.mvp.presenter.IMyHomePagePresenter;
import com.welravel.works.mvp.view.IMyHomePageView;
import com.welravel.works.presenter.MyHomePagePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MyHomePageMvpManager {

    private static IMyHomePageView createViewDelegate(Object targetActivity) {
        return (IMyHomePageView) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IMyHomePageView.class},
                new ViewDelegateInvocationHandler(targetActivity));
    }

    /**
     * The cast holds because the proxy is created for exactly that one interface, and callers
     * cannot reach the concrete presenter's other public methods through it.
     */
    public static IMyHomePagePresenter createMyHomePagePresenterDelegate(Object targetActivity) {
        IMyHomePageView iActivityView = createViewDelegate(targetActivity);
        MyHomePagePresenter presenter = new MyHomePagePresenter(iActivityView);
        return (IMyHomePagePresenter) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IMyHomePagePresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }


}
