package com.welravel.component.aop;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice of @SingleClick methods: a call within a second of the last one that ran is
 * dropped.
 */
public class SingleClickAspect {

    private static final long INTERVAL_MILLIS = 1000;
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();
    private long mLastClickTime = -INTERVAL_MILLIS;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= INTERVAL_MILLIS) {
            mLastClickTime = now;
            joinPoint.proceed();
        }
    }
}
