package com.telbelix.plugin.dependent.delegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Proxy handler for a view: the presenter calls the view interface, and each call goes to the
 * view object's public method of the same signature, on the main thread when it is marked so.
 */
public class ViewDelegateInvocationHandler implements InvocationHandler {

    private final Object target;

    public ViewDelegateInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return DelegateInvoker.invoke(target, method, args);
    }
}
