/*
 * Builds a work-detail presenter for a screen object using JDK dynamic proxies. The screen is
 * wrapped as an IWorkDetailView proxy, a WorkDetailPresenter is built on that proxy, and the
 * presenter is returned wrapped as an IWorkDetailPresenter proxy, so each call in either direction
 * goes through an invocation handler.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.IWorkDetailPresenter;
import com.welravel.componentclassroom.mvp.view.IWorkDetailView;
import com.welravel.componentclassroom.presenter.WorkDetailPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class WorkDetailMvpManager {


    /**
     * 创建view的动态代理
     */
    private static IWorkDetailView createViewDelegate(Object baseView) {
        // baseView is typed Object, so it need not implement IWorkDetailView for the proxy to be
        // created; the proxy supplies the interface, and a null baseView fails here on getClass().
        IWorkDetailView viewDelegate = (IWorkDetailView)
                Proxy.newProxyInstance(baseView.getClass().getClassLoader(),
                        new Class[]{IWorkDetailView.class},
                        new ViewDelegateInvocationHandler(baseView));
        return viewDelegate;
    }


    /**
     * 创建presenter的动态代理
     */
    public static IWorkDetailPresenter createWorkDetailPresenterDelegate(Object baseView) {
        IWorkDetailView viewDelegate = createViewDelegate(baseView);

        // MVP presenter 实现
        WorkDetailPresenter basePresenter = new WorkDetailPresenter(viewDelegate);
        // MVP presenter 代理实现
       IWorkDetailPresenter basePresenterDelegate = (IWorkDetailPresenter) Proxy.newProxyInstance(baseView.getClass().getClassLoader(),
                new Class[]{IWorkDetailPresenter.class}, new PresenterDelegateInvocationHandler(basePresenter));

        return basePresenterDelegate;
    }

}
