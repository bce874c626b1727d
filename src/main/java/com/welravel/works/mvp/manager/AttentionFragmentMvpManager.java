/*
 * Builds the attention fragment's presenter behind two JDK dynamic proxies. The view proxy
 * implements IAttentionFragmentView by handing every call to a ViewDelegateInvocationHandler that
 * wraps the target. The concrete presenter is built on that proxy. The returned proxy implements
 * IAttentionFragmentPresenter by handing every call to a PresenterDelegateInvocationHandler that
 * wraps that presenter.
 */
package com.welravel.works.mvp.manager;

import com.welravel.works.mvp.presenter.IAttentionFragmentPresenter;
import com.welravel.works.mvp.view.IAttentionFragmentView;
import com.welravel.works.myattention.persenter.AttentionFragmentPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class AttentionFragmentMvpManager {
    private static IAttentionFragmentView createViewDelegate(Object targetActivity) {
        // The proxy is defined in the target's own class loader, so the view interface must be
        // visible from that loader.
        return (IAttentionFragmentView) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IAttentionFragmentView.class},
                new ViewDelegateInvocationHandler( targetActivity));
    }

    public static IAttentionFragmentPresenter createAttentionFragmentPresenterDelegate( Object targetActivity) {
        IAttentionFragmentView iActivityView = createViewDelegate( targetActivity);
        AttentionFragmentPresenter presenter = new AttentionFragmentPresenter( iActivityView);
        return (IAttentionFragmentPresenter) Proxy.newProxyInstance(targetActivity.getClass().getClassLoader(),
                new Class[]{IAttentionFragmentPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }
}
