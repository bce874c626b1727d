/*
 * Returns an ISystemClassManagePresenter for a given object: the object is proxied as an
 * ISystemClassManageView, a SystemClassManagePresenter is built on that proxy, and the presenter
 * is exposed through an ISystemClassManagePresenter proxy. No state is kept, so each call gives a
 * new presenter.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.ISystemClassManagePresenter;
import com.welravel.main.mvp.view.ISystemClassManageView;
import com.welravel.main.presenter.SystemClassManagePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class SystemClassManageMvpManager {

    private static ISystemClassManageView createViewDelegate(Object view) {

        // The parameter is plain Object; the proxy, not the object, supplies the
        // ISystemClassManageView interface.
        return (ISystemClassManageView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ISystemClassManageView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static ISystemClassManagePresenter createSystemClassManagePresenterDelegate(Object view){

        ISystemClassManageView mISystemClassManageView = createViewDelegate(view);
        SystemClassManagePresenter mSystemClassManagePresenter = new SystemClassManagePresenter(mISystemClassManageView);

        // The cast holds because this proxy implements exactly ISystemClassManagePresenter.
        return (ISystemClassManagePresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ISystemClassManagePresenter.class,
                },
                new PresenterDelegateInvocationHandler(mSystemClassManagePresenter)
        );
    };

}
