/*
 * Wires the teacher-review list screen: the supplied object is wrapped in an
 * ITeacherReviewListView proxy, a TeacherReviewListPresenter is built on that proxy, and the
 * presenter is returned inside an ITeacherReviewListPresenter proxy. Both proxies use the supplied
 * object's class loader, so a null argument fails at getClass() with a NullPointerException.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.ITeacherReviewListPresenter;
import com.welravel.main.mvp.view.ITeacherReviewListView;
import com.welravel.main.presenter.TeacherReviewListPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class TeacherReviewListMvpManager {

    /**
     * Proxy.newProxyInstance throws IllegalArgumentException if the interface is not visible from
     * this class loader.
     */
    private static ITeacherReviewListView createViewDelegate(Object view) {
        return (ITeacherReviewListView) Proxy.newProxyInstance(view.getClass().getClassLoader(), new Class[]{ITeacherReviewListView.class}, new ViewDelegateInvocationHandler(view));
    }

    public static ITeacherReviewListPresenter createTeacherReviewListPresenterDelegate(Object presenter) {
        ITeacherReviewListView delegateView = createViewDelegate(presenter);
        TeacherReviewListPresenter base = new TeacherReviewListPresenter(delegateView);
        // Only the returned proxy's handler holds base, so this method never hands the concrete
        // presenter to the caller.
        return (ITeacherReviewListPresenter) Proxy.newProxyInstance(presenter.getClass().getClassLoader(), new Class[]{ITeacherReviewListPresenter.class}, new PresenterDelegateInvocationHandler(base));
    }
}
