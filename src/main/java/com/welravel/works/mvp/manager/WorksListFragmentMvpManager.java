/*
 * Builds the works list fragment's presenter. A proxy for IWorksListFragmentView, driven by a
 * ViewDelegateInvocationHandler on the target, is given to a new WorksListPresenter. That
 * presenter is in turn hidden behind an IWorksListPresenter proxy driven by a
 * PresenterDelegateInvocationHandler.
 */
package com.welravel.works.mvp.manager;

import com.welravel.works.mvp.presenter.IWorksListPresenter;
import com.welravel.works.mvp.view.IWorksListFragmentView;
import com.welravel.works.presenter.WorksListPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class WorksListFragmentMvpManager {

    private static IWorksListFragmentView createViewDelegate(Object targetActivity) {
        return (IWorksListFragmentView) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IWorksListFragmentView.class},
                new ViewDelegateInvocationHandler(targetActivity));
    }

    /**
     * The view proxy must exist before the presenter is created, because the presenter receives it
     * in its constructor.
     */
    public static IWorksListPresenter createWorksListPresenterDelegate(Object targetActivity) {
        IWorksListFragmentView iActivityView = createViewDelegate(targetActivity);
        WorksListPresenter presenter = new WorksListPresenter( iActivityView);
        return (IWorksListPresenter) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IWorksListPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }

}
