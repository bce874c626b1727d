/*
 * Connects a view object to SplashPresenter through JDK dynamic proxies. The given object is
 * wrapped as an ISplashView, a new presenter is built on that view, and the presenter is wrapped
 * as ISplashPresenter for the caller. Interface calls on each proxy are routed through the
 * plugin's invocation handlers.
 */
package com.welravel.writing.mvp.manager;

import com.welravel.writing.mvp.presenter.ISplashPresenter;
import com.welravel.writing.mvp.view.ISplashView;
import com.welravel.writing.presenter.SplashPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * 使用mvp框架 mvp_plugin
 */
public class SplashMvpManager {

    /**
     * The proxy uses the target object's class loader; which methods reach the object is decided
     * by ViewDelegateInvocationHandler.
     */
    private static ISplashView createViewDelegate(Object object) {
        return (ISplashView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ISplashView.class},
                new ViewDelegateInvocationHandler(object));
    }

    /**
     * Each call builds a fresh presenter and two fresh proxies; nothing is cached between calls.
     */
    public static ISplashPresenter createSplashPresenterDelegate(Object object) {
        ISplashView view = createViewDelegate(object);
        SplashPresenter presenter = new SplashPresenter(view);
        return (ISplashPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ISplashPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }

}
