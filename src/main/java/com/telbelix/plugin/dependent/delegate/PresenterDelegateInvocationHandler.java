package com.telbelix.plugin.dependent.delegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Proxy handler for a presenter: the view calls the presenter interface, and each call goes to
 * the presenter's public method of the same signature.
 */
public class PresenterDelegateInvocationHandler implements InvocationHandler {

    private final Object target;

    public PresenterDelegateInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return DelegateInvoker.invoke(target, method, args);
    }
}
