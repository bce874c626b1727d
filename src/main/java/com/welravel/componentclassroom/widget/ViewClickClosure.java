/*
 * Holds the owning CustomCourseVideoView, the clicked view and the join point as state; when the
 * aspect proceeds, run ignores its arguments, calls onViewClickBody and returns null.
 */
package com.welravel.componentclassroom.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CustomCourseVideoView.onViewClickBody((CustomCourseVideoView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
