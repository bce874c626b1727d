package com.welravel.component.util;

import io.reactivex.schedulers.Schedulers;

/**
 * Work off the main thread.
 */
public class ThreadUtils {

    public static void doOnIOThread(Runnable action) {
        Schedulers.io().scheduleDirect(action);
    }
}
