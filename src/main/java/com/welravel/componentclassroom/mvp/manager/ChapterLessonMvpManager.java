/*
 * Builds the chapter-lesson presenter behind two dynamic proxies. The caller's object is wrapped
 * as an IChapterLessonView through ViewDelegateInvocationHandler, a new ChapterLessonPresenter is
 * created around that view, and the presenter is handed back wrapped as an IChapterLessonPresenter
 * through PresenterDelegateInvocationHandler. Both proxies use the passed object's class loader,
 * and each call makes a fresh view proxy and presenter.
 */
package com.welravel.componentclassroom.mvp.manager;

import com.welravel.componentclassroom.mvp.presenter.IChapterLessonPresenter;
import com.welravel.componentclassroom.mvp.view.IChapterLessonView;
import com.welravel.componentclassroom.presenter.ChapterLessonPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ChapterLessonMvpManager {

    private static IChapterLessonView createViewDelegate(Object object) {
        return (IChapterLessonView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IChapterLessonView.class},
                new ViewDelegateInvocationHandler(object));
    }

    public static IChapterLessonPresenter createChapterLessonPresenterDelegate(Object object) {
        IChapterLessonView view = createViewDelegate(object);
        ChapterLessonPresenter presenter = new ChapterLessonPresenter(view);

        return (IChapterLessonPresenter) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IChapterLessonPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }
}
