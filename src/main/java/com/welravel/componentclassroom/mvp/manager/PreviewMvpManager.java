/*
 * Builds the preview presenter: the passed object is wrapped as an IPreviewView proxy, a new
 * PreviewPresenter is made with that view, and the presenter is returned behind an
 * IPreviewPresenter proxy. Both proxies use the object's class loader, and nothing is reused
 * between calls.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.IPreviewPresenter;
import com.welravel.componentclassroom.mvp.view.IPreviewView;
import com.welravel.componentclassroom.presenter.PreviewPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class PreviewMvpManager {

    private static IPreviewView createViewDelegate(Object object) {
        return (IPreviewView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IPreviewView.class},
                new ViewDelegateInvocationHandler(object));
    }

    public static IPreviewPresenter createPreviewPresenterDelegate(Object object) {
        IPreviewView view = createViewDelegate(object);
        PreviewPresenter presenter = new PreviewPresenter(view);

        return (IPreviewPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IPreviewPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }
}
