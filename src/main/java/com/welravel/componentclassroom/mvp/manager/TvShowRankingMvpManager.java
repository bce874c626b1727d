/*
 * Builds the flower ranking presenter for the TV show ranking screen: the passed object is wrapped
 * as an ITvShowRankingView proxy, a new TvShowFlowerRankingPresenter is built on that view, and it
 * is returned behind an ITvShowFlowerRankingPresenter proxy. The view interface and presenter
 * interface carry different names, so both must stay in step when either is renamed.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.ITvShowFlowerRankingPresenter;
import com.welravel.componentclassroom.mvp.view.ITvShowRankingView;
import com.welravel.componentclassroom.presenter.TvShowFlowerRankingPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * MVP ViewDelegate 的动态代理管理类
 */
public class TvShowRankingMvpManager {

    private static ITvShowRankingView createViewDelegate(Object object) {
        return (ITvShowRankingView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ITvShowRankingView.class},
                new ViewDelegateInvocationHandler(object));
    }

    public static ITvShowFlowerRankingPresenter createTvShowFlowerRankingPresenterDelegate(Object object) {
        ITvShowRankingView view = createViewDelegate(object);
        TvShowFlowerRankingPresenter presenter = new TvShowFlowerRankingPresenter(view);
        return (ITvShowFlowerRankingPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(), new Class[]{ITvShowFlowerRankingPresenter.class}, new PresenterDelegateInvocationHandler(presenter));
    }
}
