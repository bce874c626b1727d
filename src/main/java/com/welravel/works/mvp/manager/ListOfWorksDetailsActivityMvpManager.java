/*
 * Creates the presenter for the works details screen so that the screen and
 * ListOfWorksDetailsPersenter hold no direct reference to each other. The presenter's view calls
 * pass through one proxy to a handler on the target, and the screen's presenter calls pass through
 * a second proxy to a handler on the presenter.
 */
package com.welravel.works.mvp.manager;

import com.welravel.works.listofworksdetails.persenter.ListOfWorksDetailsPersenter;
import com.welravel.works.mvp.presenter.IListOfWorksDetailsPersenter;
import com.welravel.works.mvp.view.IListOfWorksDetailsActivityView;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ListOfWorksDetailsActivityMvpManager {
    private static IListOfWorksDetailsActivityView createViewDelegate(Object targetActivity) {

        return (IListOfWorksDetailsActivityView) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IListOfWorksDetailsActivityView.class},
                new ViewDelegateInvocationHandler( targetActivity));
    }

    /**
     * The results of the presenter's getData and getTercher are delivered to the view proxy built
     * first, not to the target object itself.
     */
    public static IListOfWorksDetailsPersenter createListOfWorksDetailsPersenterDelegate( Object targetActivity) {
        IListOfWorksDetailsActivityView iActivityView = createViewDelegate( targetActivity);
        ListOfWorksDetailsPersenter presenter = new ListOfWorksDetailsPersenter( iActivityView);
        return (IListOfWorksDetailsPersenter) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IListOfWorksDetailsPersenter.class},
                new PresenterDelegateInvocationHandler( presenter));
    }
}
