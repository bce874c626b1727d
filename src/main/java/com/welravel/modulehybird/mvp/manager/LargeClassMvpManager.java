/*
 * Builds the large-class presenter as a chain of two dynamic proxies. The caller's object is
 * wrapped as an ILargeClassView proxy, and a new LargeClassPresenter is given that proxy. The
 * presenter is then wrapped as an ILargeClassPresenter proxy, which is returned to the caller.
 */
package com.welravel.modulehybird.mvp.manager;

import com.welravel.modulehybird.mvp.presenter.ILargeClassPresenter;
import com.welravel.modulehybird.mvp.view.ILargeClassView;
import com.welravel.modulehybird.presenter.LargeClassPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class LargeClassMvpManager {
    private static ILargeClassView createViewDelegate(Object object) {
        //代理View和activity进行绑定
        InvocationHandler invocationHandler = new ViewDelegateInvocationHandler(object);
        // The presenter's ILargeClassView calls all go to ViewDelegateInvocationHandler's invoke,
        // not straight to the object. The object must be non-null, because its class loader is
        // read. That loader must also see ILargeClassView, or Proxy throws
        // IllegalArgumentException.
        ILargeClassView view = (ILargeClassView) Proxy
                .newProxyInstance(
                        object.getClass().getClassLoader(),
                        new Class[]{ILargeClassView.class},invocationHandler);
        return view;
    }


    public static ILargeClassPresenter createLargeClassPresenterDelegate(Object object) {
        ILargeClassView view = createViewDelegate(object);
        LargeClassPresenter presenter = new LargeClassPresenter(view);
        InvocationHandler invocationHandler = new PresenterDelegateInvocationHandler(presenter);
        // Each call builds a fresh view proxy and presenter, so returned proxies share no
        // presenter state.
        ILargeClassPresenter LargeClassPresenter = (ILargeClassPresenter) Proxy
                .newProxyInstance(
                        object.getClass().getClassLoader(),
                        new Class[]{ILargeClassPresenter.class},invocationHandler);
        return LargeClassPresenter;
    }

}
