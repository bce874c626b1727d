/*
 * Wraps a caller object as an IMineCourseView proxy, builds a MineCoursePresenter on it and hands
 * back that presenter behind an IMineCoursePresenter proxy. The view and presenter are joined only
 * through proxies, and each call makes a new set.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IMineCoursePresenter;
import com.welravel.main.mvp.view.IMineCourseView;
import com.welravel.main.presenter.MineCoursePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MineCourseMvpManager {

    /**
     * Any IMineCourseView method invoked on the result is routed to the handler that holds view; a
     * null view throws at getClass.
     */
    private static IMineCourseView createViewDelegate(Object view) {

        return (IMineCourseView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMineCourseView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IMineCoursePresenter createMineCoursePresenterDelegate(Object view){

        IMineCourseView mIMineCourseView = createViewDelegate(view);
        MineCoursePresenter mMineCoursePresenter = new MineCoursePresenter(mIMineCourseView);

        return (IMineCoursePresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMineCoursePresenter.class,
                },
                new PresenterDelegateInvocationHandler(mMineCoursePresenter)
        );
    };

}
