package com.welravel.component.aop;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The around advice of @SingleClick, called by the hand-woven join points: a click on the same
 * view within the annotation's interval of the last one that ran is dropped.
 */
public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();
    private long mLastClickTime;
    private int mLastViewId = View.NO_ID;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        int viewId = View.NO_ID;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                viewId = ((View) arg).getId();
                break;
            }
        }
        long now = SystemClock.elapsedRealtime();
        if (viewId == mLastViewId && now - mLastClickTime < singleClick.value()) {
            return;
        }
        mLastClickTime = now;
        mLastViewId = viewId;
        joinPoint.proceed();
    }
}
