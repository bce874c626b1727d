/*
 * Builds an ISettingPresenter from any object: the object is proxied as an ISettingActivityView, a
 * SettingPresenter is constructed on that proxy, and the presenter is returned behind its own
 * proxy. No caching takes place between calls.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.ISettingPresenter;
import com.welravel.main.mvp.view.ISettingActivityView;
import com.welravel.main.presenter.SettingPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class SettingActivityMvpManager {

    private static ISettingActivityView createViewDelegate(Object view) {

        // The view's class loader must be able to load ISettingActivityView, or newProxyInstance
        // throws IllegalArgumentException.
        return (ISettingActivityView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ISettingActivityView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static ISettingPresenter createSettingPresenterDelegate(Object view){

        ISettingActivityView mISettingActivityView = createViewDelegate(view);
        // Each call makes a separate presenter with its own view proxy.
        SettingPresenter mSettingPresenter = new SettingPresenter(mISettingActivityView);

        return (ISettingPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ISettingPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mSettingPresenter)
        );
    };

}
