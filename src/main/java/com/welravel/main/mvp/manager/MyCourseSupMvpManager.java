/*
 * Builds an IMyCourseListSupPresenter: the caller object is proxied as an IMyCourseSupView, a
 * MyCourseListSupPresenter is made on that proxy, and the presenter is returned behind a second
 * proxy. The view interface is IMyCourseSupView while the presenter side uses the MyCourseListSup
 * names.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IMyCourseListSupPresenter;
import com.welravel.main.mvp.view.IMyCourseSupView;
import com.welravel.main.presenter.MyCourseListSupPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MyCourseSupMvpManager {

    private static IMyCourseSupView createViewDelegate(Object view) {

        return (IMyCourseSupView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMyCourseSupView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IMyCourseListSupPresenter createMyCourseListSupPresenterDelegate(Object view){

        // A fresh view proxy is made per call, so two presenters never share one, even for the
        // same object.
        IMyCourseSupView mIMyCourseSupView = createViewDelegate(view);
        MyCourseListSupPresenter mMyCourseListSupPresenter = new MyCourseListSupPresenter(mIMyCourseSupView);

        return (IMyCourseListSupPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMyCourseListSupPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mMyCourseListSupPresenter)
        );
    };

}
