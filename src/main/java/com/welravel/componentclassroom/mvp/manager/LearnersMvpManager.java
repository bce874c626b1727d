/*
 * Builds the learners presenter: the passed object is wrapped as an ILearnersView proxy, a new
 * LearnersPresenter is created on that view, and the presenter is returned behind an
 * ILearnersPresenter proxy. Both proxies come from the object's class loader, and a null object
 * fails at getClass.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.ILearnersPresenter;
import com.welravel.componentclassroom.mvp.view.ILearnersView;
import com.welravel.componentclassroom.presenter.LearnersPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class LearnersMvpManager {
    private static ILearnersView createViewDelegate(Object object) {
        return (ILearnersView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ILearnersView.class},
                new ViewDelegateInvocationHandler(object));

    }

    public static ILearnersPresenter createLearnersPresenterDelegate(Object object) {
        ILearnersView view = createViewDelegate(object);
        LearnersPresenter presenter = new LearnersPresenter(view);

        return (ILearnersPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(), new Class[]{ILearnersPresenter.class}, new PresenterDelegateInvocationHandler(presenter));
    }

}
