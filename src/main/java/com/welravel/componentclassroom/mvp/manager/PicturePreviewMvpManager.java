/*
 * Builds the picture preview presenter: the given object is wrapped as an IPicturePreviewView
 * proxy, a new PicturePreviewPresenter is built on that view, and the presenter is returned
 * wrapped as an IPicturePreviewPresenter proxy. The returned object implements only that
 * interface, and a fresh presenter is made on every call.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.IPicturePreviewPresenter;
import com.welravel.componentclassroom.mvp.view.IPicturePreviewView;
import com.welravel.componentclassroom.presenter.PicturePreviewPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class PicturePreviewMvpManager {

    private static IPicturePreviewView createViewDelegate(Object object) {
        return (IPicturePreviewView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IPicturePreviewView.class},
                new ViewDelegateInvocationHandler(object));
    }


    public static IPicturePreviewPresenter createPicturePreviewPresenterDelegate(Object object) {
        IPicturePreviewView view = createViewDelegate(object);
        PicturePreviewPresenter presenter = new PicturePreviewPresenter(view);
        return (IPicturePreviewPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IPicturePreviewPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }

}
