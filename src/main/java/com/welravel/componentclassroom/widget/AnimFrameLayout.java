/*
 * Pulses its own scale between 1 and 1.1 on both axes with one repeating animator, and puts the
 * scale back to 1 when stopped.
 */
package com.welravel.componentclassroom.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list item that pulses (grows and shrinks) while it is the chosen one.
 */
public class AnimFrameLayout extends FrameLayout {
    private ObjectAnimator mScaleAnimator;

    public AnimFrameLayout(Context context) {
        super(context);
    }

    public AnimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScale() {
        // Cancels any running pulse first so two animators never fight over the scale.
        stopScale();
        mScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.1f), PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.1f));
        mScaleAnimator.setDuration(500);
        // Reversing with infinite repeats goes from 1 to 1.1 in 500 ms and back, one full pulse a
        // second, until cancelled.
        mScaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mScaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mScaleAnimator.start();
    }

    public void stopScale() {
        if (mScaleAnimator != null) {
            mScaleAnimator.cancel();
            mScaleAnimator = null;
        }
        // Cancel leaves the view at whatever scale it reached, so the scale is reset here.
        setScaleX(1f);
        setScaleY(1f);
    }
}
