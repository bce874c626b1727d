package com.welravel.component.widget.expandlayout;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The arrow of an expandable row: turns it from one angle to another.
 */
public class Utils {

    public static ObjectAnimator createRotateAnimator(View target, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        return animator;
    }
}
