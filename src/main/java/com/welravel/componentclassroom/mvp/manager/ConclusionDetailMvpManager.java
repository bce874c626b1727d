/*
 * Builds the conclusion-detail presenter: the given object is wrapped as an IConclusionDetailView
 * proxy, a new ConclusionDetailPresenter is created with that view, and the presenter itself is
 * returned behind an IConclusionDetailPresenter proxy. Nothing is cached, so every call yields a
 * new presenter.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.IConclusionDetailPresenter;
import com.welravel.componentclassroom.mvp.view.IConclusionDetailView;
import com.welravel.componentclassroom.presenter.ConclusionDetailPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ConclusionDetailMvpManager {
    private static IConclusionDetailView createViewDelegate(Object object) {
        //非Activity的实现也可以用动态代理
        return (IConclusionDetailView) Proxy.newProxyInstance(
                object.getClass().getClassLoader(),
                new Class[]{
                        IConclusionDetailView.class},
                new ViewDelegateInvocationHandler(object));
    }

    public static IConclusionDetailPresenter createConclusionDetailPresenterDelegate(Object object) {
        IConclusionDetailView view = createViewDelegate(object);
        ConclusionDetailPresenter presenter = new ConclusionDetailPresenter(view);
        // The returned proxy implements only IConclusionDetailPresenter, so callers cannot cast it
        // back to ConclusionDetailPresenter.
        return (IConclusionDetailPresenter) Proxy.newProxyInstance(
                object.getClass().getClassLoader(),
                new Class[]{
                        IConclusionDetailPresenter.class
                },
                new PresenterDelegateInvocationHandler(presenter));
    }
}
