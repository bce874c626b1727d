/*
 * Builds the learning report presenter through two proxies: the caller's object is exposed as an
 * ILearningReportView via ViewDelegateInvocationHandler, a new LearningReportPresenter is created
 * with it, and the result is returned as an ILearningReportPresenter proxy via
 * PresenterDelegateInvocationHandler. Every call makes a new view proxy and presenter, both loaded
 * through the object's class loader.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.ILearningReportPresenter;
import com.welravel.componentclassroom.mvp.view.ILearningReportView;
import com.welravel.componentclassroom.presenter.LearningReportPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class LearningReportMvpManager {

    private static ILearningReportView createViewDelegate(Object object) {
        return (ILearningReportView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ILearningReportView.class},
                new ViewDelegateInvocationHandler(object));
    }

    public static ILearningReportPresenter createLearningReportPresenterDelegate(Object object) {
        ILearningReportView view = createViewDelegate(object);
        LearningReportPresenter presenter = new LearningReportPresenter(view);

        return (ILearningReportPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ILearningReportPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));

    }
}
