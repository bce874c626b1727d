/*
 * Closure that, when SingleClickAspect proceeds, unpacks the activity, view and join point from
 * its state array and calls CourseDetailActivity.downloadCourseBody.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * description : 处理AOP插入相关业务逻辑
 */
public class DownloadCourseClosure extends AroundClosure {
    public DownloadCourseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CourseDetailActivity.downloadCourseBody((CourseDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
