package com.welravel.component.util;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work off the main thread and results back on it.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void doOnIOThread(Action action) {
        Schedulers.io().scheduleDirect(() -> {
            try {
                action.run();
            } catch (Exception e) {
                throw Exceptions.propagate(e);
            }
        });
    }

    /**
     * Runs the action on an IO thread and hands its result, or its error, to the UI action on the
     * main thread.
     */
    public static void doOnBackThread(IoAction ioAction, UiAction uiAction) {
        Observable.fromCallable(() -> {
            Object result = ioAction.run();
            return result == null ? new Object() : result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> uiAction.getResult(result, null), e -> uiAction.getResult(null, e));
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
