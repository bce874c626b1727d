/*
 * Applies the same wiring to the user-task item: the argument becomes the target of an
 * IUserTaskView proxy, a TaskItemPresenter is built on it, and the result is exposed as an
 * ITaskItemPresenter proxy. Both proxies take the argument's class loader, so null input throws a
 * NullPointerException.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.ITaskItemPresenter;
import com.welravel.main.mvp.view.IUserTaskView;
import com.welravel.main.presenter.TaskItemPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class UserTaskMvpManager {

    private static IUserTaskView createViewDelegate(Object view) {
        return (IUserTaskView) Proxy.newProxyInstance(view.getClass().getClassLoader(), new Class[]{IUserTaskView.class}, new ViewDelegateInvocationHandler(view));
    }

    public static ITaskItemPresenter createTaskItemPresenterDelegate(Object presenter) {
        IUserTaskView userTaskDelegateView = createViewDelegate(presenter);
        // The interfaces differ here: the presenter side is ITaskItemPresenter while the view side
        // is IUserTaskView.
        TaskItemPresenter base = new TaskItemPresenter(userTaskDelegateView);
        return (ITaskItemPresenter) Proxy.newProxyInstance(presenter.getClass().getClassLoader(), new Class[]{ITaskItemPresenter.class}, new PresenterDelegateInvocationHandler(base));
    }
}
