/*
 * Creates an ITaskCenterPresenter by proxying the caller object as an ITaskCenterView,
 * constructing a TaskCenterPresenter on that proxy and returning a proxy of the presenter. The
 * class holds no fields, so each call produces a separate set.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.ITaskCenterPresenter;
import com.welravel.main.mvp.view.ITaskCenterView;
import com.welravel.main.presenter.TaskCenterPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class TaskCenterMvpManager {

    private static ITaskCenterView createViewDelegate(Object view) {

        // Every ITaskCenterView call on the result is routed to the handler holding view; a null
        // view fails at getClass.
        return (ITaskCenterView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ITaskCenterView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static ITaskCenterPresenter createTaskCenterPresenterDelegate(Object view){

        ITaskCenterView mITaskCenterView = createViewDelegate(view);
        // The presenter is given the view proxy rather than the raw object.
        TaskCenterPresenter mTaskCenterPresenter = new TaskCenterPresenter(mITaskCenterView);

        return (ITaskCenterPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        ITaskCenterPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mTaskCenterPresenter)
        );
    };

}
