/*
 * Pairs a caller object with a MyCourseListPresenter: the object is proxied as an
 * IMyCourseListView, the presenter is constructed on that proxy, and an IMyCourseListPresenter
 * proxy around the presenter is returned. Each call creates everything anew.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IMyCourseListPresenter;
import com.welravel.main.mvp.view.IMyCourseListView;
import com.welravel.main.presenter.MyCourseListPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MyCourseListMvpManager {

    private static IMyCourseListView createViewDelegate(Object view) {

        return (IMyCourseListView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMyCourseListView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IMyCourseListPresenter createMyCourseListPresenterDelegate(Object view){

        IMyCourseListView mIMyCourseListView = createViewDelegate(view);
        // The presenter only ever holds the proxy, not the object passed in.
        MyCourseListPresenter mMyCourseListPresenter = new MyCourseListPresenter(mIMyCourseListView);

        // Both proxies come from the view's class loader, which must also load
        // IMyCourseListPresenter, otherwise IllegalArgumentException.
        return (IMyCourseListPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMyCourseListPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mMyCourseListPresenter)
        );
    };

}
