/*
 * Creates three presenters for the course detail screen, course detail, download and course
 * resource, each following the same steps: wrap the caller's object as an ICourseDetailView proxy,
 * build the presenter on that view, and return the presenter behind a proxy of its own interface.
 * All proxies load through the passed object's class loader, so a null object fails at getClass
 * before any proxy exists.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.ICourseDetailPresenter;
import com.welravel.componentclassroom.mvp.presenter.ICourseResourcePresenter;
import com.welravel.componentclassroom.mvp.presenter.IDownloadPresenter;
import com.welravel.componentclassroom.mvp.view.ICourseDetailView;
import com.welravel.componentclassroom.presenter.CourseDetailPresenter;
import com.welravel.componentclassroom.presenter.CourseResourcePresenter;
import com.welravel.componentclassroom.presenter.DownloadPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class CourseDetailMvpManager {

    private static ICourseDetailView createViewDelegate(Object object) {
        return (ICourseDetailView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ICourseDetailView.class},
                new ViewDelegateInvocationHandler(object));
    }

    public static ICourseDetailPresenter createCourseDetailPresenterDelegate(Object object) {
        ICourseDetailView view = createViewDelegate(object);
        CourseDetailPresenter presenter = new CourseDetailPresenter(view);
        return (ICourseDetailPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ICourseDetailPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }

    /**
     * The download presenter reuses the course-detail view interface, but gets a new view proxy
     * rather than the one made for the course-detail presenter, so the two presenters hold
     * separate view objects around the same target.
     */
    public static IDownloadPresenter createDownloadPresenterDelegate(Object object) {
        ICourseDetailView view = createViewDelegate(object);
        DownloadPresenter presenter = new DownloadPresenter(view);
        return (IDownloadPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IDownloadPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }

    /**
     * Same steps for the resource presenter, again with its own new view proxy.
     */
    public static ICourseResourcePresenter createCourseResourcePresenterDelegate(Object object) {
        ICourseDetailView view = createViewDelegate(object);
        CourseResourcePresenter presenter = new CourseResourcePresenter(view);
        return (ICourseResourcePresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ICourseResourcePresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }

}
