/*
 * Builds the course player presenter behind two proxies: the caller's object becomes an
 * ICoursePlayerView through ViewDelegateInvocationHandler, a new CoursePlayerPresenter is built on
 * it, and that presenter is returned wrapped as an ICoursePlayerPresenter through
 * PresenterDelegateInvocationHandler. Both proxies share the object's class loader, and each call
 * creates a separate presenter.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.welravel.componentclassroom.mvp.view.ICoursePlayerView;
import com.welravel.componentclassroom.presenter.CoursePlayerPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * 创建动态代理类
 */
public class CoursePlayerMvpManager {

    private static ICoursePlayerView createViewDelegate(Object object) {

        return (ICoursePlayerView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ICoursePlayerView.class},
                new ViewDelegateInvocationHandler(object));
    }

    public static ICoursePlayerPresenter createCoursePlayerPresenterDelegate(Object object) {
        ICoursePlayerView view = createViewDelegate(object);
        CoursePlayerPresenter presenter = new CoursePlayerPresenter(view);

        return (ICoursePlayerPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{ICoursePlayerPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }

}
