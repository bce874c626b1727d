/*
 * Creates an IMineUnFinishWorksPresenter for a caller object in three steps: proxy the object as
 * an IMineUnFinishWorksListFragmentView, build MineUnFinishWorksPresenter on that proxy, and proxy
 * the presenter behind its interface. Each call returns new proxies and a new presenter.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IMineUnFinishWorksPresenter;
import com.welravel.main.mvp.view.IMineUnFinishWorksListFragmentView;
import com.welravel.main.presenter.MineUnFinishWorksPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MineUnFinishWorksListFragmentMvpManager {

    private static IMineUnFinishWorksListFragmentView createViewDelegate(Object view) {

        // Uses the object's own class loader, which must see IMineUnFinishWorksListFragmentView or
        // newProxyInstance throws IllegalArgumentException.
        return (IMineUnFinishWorksListFragmentView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMineUnFinishWorksListFragmentView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IMineUnFinishWorksPresenter createMineUnFinishWorksPresenterDelegate(Object view){

        IMineUnFinishWorksListFragmentView mIMineUnFinishWorksListFragmentView = createViewDelegate(view);
        // The view proxy must exist before the presenter, whose constructor takes it.
        MineUnFinishWorksPresenter mMineUnFinishWorksPresenter = new MineUnFinishWorksPresenter(mIMineUnFinishWorksListFragmentView);

        return (IMineUnFinishWorksPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMineUnFinishWorksPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mMineUnFinishWorksPresenter)
        );
    };

}
