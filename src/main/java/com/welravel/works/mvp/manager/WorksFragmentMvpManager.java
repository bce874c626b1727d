/*
 * Pairs a WorksPresenter with its target through proxies. Calls the presenter makes on
 * IWorksFragmentView go to a handler that wraps the target, and calls made on the returned
 * IWorksPresenter go to a handler that wraps the presenter.
 */
package com.welravel.works.mvp.manager;

import com.welravel.works.mvp.presenter.IWorksPresenter;
import com.welravel.works.mvp.view.IWorksFragmentView;
import com.welravel.works.presenter.WorksPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class WorksFragmentMvpManager {
    private static IWorksFragmentView createViewDelegate(Object targetActivity) {
        return (IWorksFragmentView) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IWorksFragmentView.class},
                new ViewDelegateInvocationHandler( targetActivity));
    }

    /**
     * Both proxies are defined in the target's class loader, and the target may be any object,
     * since only the handler receives it.
     */
    public static IWorksPresenter createWorksPresenterDelegate(Object targetActivity) {
        IWorksFragmentView iActivityView = createViewDelegate(targetActivity);
        WorksPresenter presenter = new WorksPresenter( iActivityView);
        return (IWorksPresenter) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IWorksPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));


    }
}
