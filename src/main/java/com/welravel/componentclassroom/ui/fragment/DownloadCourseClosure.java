/*
 * Around-closure that keeps the fragment, view and join point as its state and, when run, calls
 * CourseDetailFragment.downloadCourseBody with them, returning null.
 */
package com.welravel.componentclassroom.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadCourseClosure extends AroundClosure {
    public DownloadCourseClosure(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CourseDetailFragment.downloadCourseBody((CourseDetailFragment)state[0],(View) state[1],(JoinPoint)state[2]);
        return null;
    }
}
