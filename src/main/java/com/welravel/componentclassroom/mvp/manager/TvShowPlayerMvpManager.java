/*
 * Builds the TV show player presenter behind two proxies: the caller's object becomes an
 * ITvShowPlayerView through ViewDelegateInvocationHandler, a new TvShowPlayerPresenter is created
 * on it, and the presenter is returned as an ITvShowPlayerPresenter through
 * PresenterDelegateInvocationHandler. Both proxies share the object's class loader, and each call
 * creates a new presenter.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.ITvShowPlayerPresenter;
import com.welravel.componentclassroom.mvp.view.ITvShowPlayerView;
import com.welravel.componentclassroom.presenter.TvShowPlayerPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * 创建动态代理类
 */
public class TvShowPlayerMvpManager {

    private static ITvShowPlayerView createViewDelegate(Object object) {

        return (ITvShowPlayerView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ITvShowPlayerView.class},
                new ViewDelegateInvocationHandler(object));
    }

    public static ITvShowPlayerPresenter createTvShowPlayerPresenterDelegate(Object object) {
        ITvShowPlayerView view = createViewDelegate(object);
        TvShowPlayerPresenter presenter = new TvShowPlayerPresenter(view);

        return (ITvShowPlayerPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ITvShowPlayerPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }

}
