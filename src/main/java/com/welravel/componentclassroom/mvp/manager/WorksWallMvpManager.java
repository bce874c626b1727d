/*
 * Builds a works-wall presenter for a screen object with two JDK dynamic proxies: the screen is
 * wrapped as IWorksWallView, a WorksWallPresenter is constructed against that wrapper, and the
 * presenter is handed back wrapped as IWorksWallPresenter.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.IWorksWallPresenter;
import com.welravel.componentclassroom.mvp.view.IWorksWallView;
import com.welravel.componentclassroom.presenter.WorksWallPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class WorksWallMvpManager {
    /**
     * 创建view的动态代理
     */
    private static IWorksWallView createViewDelegate(Object baseView) {
        IWorksWallView viewDelegate = (IWorksWallView)
                Proxy.newProxyInstance(baseView.getClass().getClassLoader(),
                        new Class[]{IWorksWallView.class},
                        new ViewDelegateInvocationHandler(baseView));

        return viewDelegate;
    }


    /**
     * 创建presenter的动态代理
     */
    public static IWorksWallPresenter createWorksWallPresenterDelegate(Object baseView) {
        // Each call creates a fresh view proxy, presenter and presenter proxy, with nothing
        // cached. Both proxies use the class loader of baseView's class, so a null baseView throws
        // NullPointerException before any presenter is built.
        IWorksWallView viewDelegate = createViewDelegate(baseView);

        // MVP presenter 实现
        WorksWallPresenter basePresenter = new WorksWallPresenter(viewDelegate);
        // MVP presenter 代理实现
       IWorksWallPresenter basePresenterDelegate = (IWorksWallPresenter) Proxy.newProxyInstance(baseView.getClass().getClassLoader(),
                new Class[]{IWorksWallPresenter.class}, new PresenterDelegateInvocationHandler(basePresenter));

        return basePresenterDelegate;
    }


}
