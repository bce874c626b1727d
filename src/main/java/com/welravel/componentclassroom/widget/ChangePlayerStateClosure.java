/*
 * Wraps a TvShowView, a View and a JoinPoint as around-closure state; when the aspect proceeds,
 * run unpacks them in that order, calls TvShowView.changePlayerStateBody and returns null.
 */
package com.welravel.componentclassroom.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChangePlayerStateClosure extends AroundClosure {

    public ChangePlayerStateClosure(Object[] args) {
        super(args);
    }


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TvShowView.changePlayerStateBody((TvShowView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
