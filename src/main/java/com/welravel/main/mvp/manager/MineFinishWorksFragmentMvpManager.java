/*
 * Supplies an IMineFinishWorksPresenter for a given object by first proxying it as an
 * IMineFinishWorksFragmentView, then constructing MineFinishWorksPresenter on that proxy, then
 * proxying the presenter too. Every call builds fresh objects; the class keeps no state.
 */
package com.welravel.main.mvp.manager;

import com.welravel.main.mvp.presenter.IMineFinishWorksPresenter;
import com.welravel.main.mvp.view.IMineFinishWorksFragmentView;
import com.welravel.main.presenter.MineFinishWorksPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MineFinishWorksFragmentMvpManager {

    private static IMineFinishWorksFragmentView createViewDelegate(Object view) {

        // The given object need not implement IMineFinishWorksFragmentView itself; the proxy
        // supplies the interface and forwards calls to the handler.
        return (IMineFinishWorksFragmentView) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMineFinishWorksFragmentView.class,
                },
                new ViewDelegateInvocationHandler(view)
        );

    };

    public static IMineFinishWorksPresenter createMineFinishWorksPresenterDelegate(Object view){

        IMineFinishWorksFragmentView mIMineFinishWorksFragmentView = createViewDelegate(view);
        MineFinishWorksPresenter mMineFinishWorksPresenter = new MineFinishWorksPresenter(mIMineFinishWorksFragmentView);

        // The cast cannot fail, since the proxy implements only IMineFinishWorksPresenter.
        return (IMineFinishWorksPresenter) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                new Class<?>[]{
                        IMineFinishWorksPresenter.class,
                },
                new PresenterDelegateInvocationHandler(mMineFinishWorksPresenter)
        );
    };

}
