package com.telbelix.plugin.dependent.delegate;

import android.os.Handler;
import android.os.Looper;

import com.telbelix.plugin.dependent.annotation.ExecuteOn;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared by the delegate handlers: calls the target's public method matching the proxy method,
 * on the thread its ExecuteOn asks for.
 */
final class DelegateInvoker {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private DelegateInvoker() {
    }

    /**
     * Runs in place when there is no ExecuteOn, or for MAIN when already on the main thread, and
     * then returns the result. Otherwise the call is posted and null is returned at once.
     */
    static Object invoke(Object target, Method method, Object[] args) throws Throwable {
        Method targetMethod = target.getClass().getMethod(method.getName(), method.getParameterTypes());
        // Public methods of a non-public class can not be invoked otherwise.
        targetMethod.setAccessible(true);

        ExecuteOn executeOn = targetMethod.getAnnotation(ExecuteOn.class);
        if (executeOn == null) {
            return call(target, targetMethod, args);
        }
        switch (executeOn.thread()) {
            case MAIN:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return call(target, targetMethod, args);
                }
                MAIN_HANDLER.post(() -> callUnchecked(target, targetMethod, args));
                return null;
            case ASYNC:
                BACKGROUND.execute(() -> callUnchecked(target, targetMethod, args));
                return null;
            default:
                return call(target, targetMethod, args);
        }
    }

    /**
     * Throws what the target threw, not the reflection wrapper.
     */
    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * For posted calls: unchecked exceptions and errors go out as they are, checked ones wrapped.
     */
    private static void callUnchecked(Object target, Method method, Object[] args) {
        try {
            call(target, method, args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
