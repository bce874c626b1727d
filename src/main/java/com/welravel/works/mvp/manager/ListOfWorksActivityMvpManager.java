/*
 * Wires up the works list screen. A proxy for IListOfWorksActivityView sends its calls to a
 * handler built on the target object, and a ListOfWorksPersenter is constructed with that proxy.
 * Callers receive only an IListOfWorksPersenter proxy, whose calls go to a handler built on that
 * presenter.
 */
package com.welravel.works.mvp.manager;

import com.welravel.works.listofworks.persenter.ListOfWorksPersenter;
import com.welravel.works.mvp.presenter.IListOfWorksPersenter;
import com.welravel.works.mvp.view.IListOfWorksActivityView;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ListOfWorksActivityMvpManager {
    private static IListOfWorksActivityView createViewDelegate(Object targetActivity) {
        return (IListOfWorksActivityView) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IListOfWorksActivityView.class},
                new ViewDelegateInvocationHandler( targetActivity));
    }

    /**
     * Each call builds a new view proxy and a new presenter, so repeated calls never share one
     * presenter instance.
     */
    public static IListOfWorksPersenter createListOfWorksPersenterDelegate( Object targetActivity) {
        IListOfWorksActivityView iActivityView = createViewDelegate( targetActivity);
        ListOfWorksPersenter presenter = new ListOfWorksPersenter( iActivityView);
        return (IListOfWorksPersenter) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IListOfWorksPersenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }
}
