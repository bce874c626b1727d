/*
 * Builds proxied presenters for the web view screen: one factory for order payment info, one for
 * sharing and one for coupons. Every factory takes the same steps. It wraps the caller's object as
 * an IWebViewView proxy and builds the concrete presenter with that proxy. It then wraps the
 * presenter in a PresenterDelegateInvocationHandler and returns a proxy of the matching presenter
 * interface. Each call makes its own view proxy and presenter, so presenters from separate calls
 * share no state.
 */
package com.welravel.modulehybird.mvp.manager;

import com.welravel.modulehybird.mvp.presenter.ICheckOrderIdPresenter;
import com.welravel.modulehybird.mvp.presenter.ICouponPresenter;
import com.welravel.modulehybird.mvp.presenter.ISharePresenter;
import com.welravel.modulehybird.mvp.view.IWebViewView;
import com.welravel.modulehybird.presenter.CheckOrderIdPresenter;
import com.welravel.modulehybird.presenter.CouponPresenter;
import com.welravel.modulehybird.presenter.SharePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class WebViewMvpManager {
    private static IWebViewView createViewDelegate(Object object) {
        //代理View和activity进行绑定
        InvocationHandler invocationHandler = new ViewDelegateInvocationHandler(object);
        // Proxy uses the class loader of the object's class, so the object must be non-null and
        // that loader must see IWebViewView. Every view callback then reaches
        // ViewDelegateInvocationHandler's invoke.
        IWebViewView view = (IWebViewView) Proxy
                .newProxyInstance(
                        object.getClass().getClassLoader(),
                        new Class[]{IWebViewView.class},invocationHandler);
        return view;
    }
    /**
     * 获取CheckOrderId代理类
     */
    public static ICheckOrderIdPresenter createCheckOrderIdPresenterDelegate(Object object) {
        IWebViewView view = createViewDelegate(object);
        // CheckOrderIdPresenter does not implement ICheckOrderIdPresenter; it only declares public
        // methods with the same names and parameter lists. The proxy below is what carries the
        // interface type.
        CheckOrderIdPresenter presenter = new CheckOrderIdPresenter(view);
        InvocationHandler invocationHandler = new PresenterDelegateInvocationHandler(presenter);
        ICheckOrderIdPresenter CheckOrderIdPresenter = (ICheckOrderIdPresenter) Proxy
                .newProxyInstance(
                        object.getClass().getClassLoader(),
                        new Class[]{ICheckOrderIdPresenter.class},invocationHandler);
        return CheckOrderIdPresenter;
    }

    /**
     * 获取Share代理类
     */
    public static ISharePresenter createSharePresenterDelegate(Object object) {
        IWebViewView view = createViewDelegate(object);
        // These are the same steps as above, and the share presenter gets its own separate view
        // proxy.
        SharePresenter presenter = new SharePresenter(view);
        InvocationHandler invocationHandler = new PresenterDelegateInvocationHandler(presenter);
        ISharePresenter SharePresenter = (ISharePresenter) Proxy
                .newProxyInstance(
                        object.getClass().getClassLoader(),
                        new Class[]{ISharePresenter.class},invocationHandler);
        return SharePresenter;
    }

    /**
     * 获取Coupon代理类
     */
    public static ICouponPresenter createCouponPresenterDelegate(Object object) {
        IWebViewView view = createViewDelegate(object);
        // The coupon presenter likewise gets a view proxy of its own, separate from any other
        // factory's.
        CouponPresenter presenter = new CouponPresenter(view);
        InvocationHandler invocationHandler = new PresenterDelegateInvocationHandler(presenter);
        ICouponPresenter CouponPresenter = (ICouponPresenter) Proxy
                .newProxyInstance(
                        object.getClass().getClassLoader(),
                        new Class[]{ICouponPresenter.class},invocationHandler);
        return CouponPresenter;
    }

}
