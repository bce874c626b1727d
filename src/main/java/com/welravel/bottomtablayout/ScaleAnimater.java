/*
 * Plays a selection effect that grows a view from 70% to full size on both axes together, with a
 * strong overshoot.
 */
package com.welravel.bottomtablayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class ScaleAnimater implements Animatable {

    /**
     * Tension 4 pushes the scale past 1 before it settles back; one shared instance serves every
     * call.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    /**
     * 设置选中的动画缩放
     */
    @Override
    public void onSelectChanged(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1f);
        scaleX.setInterpolator(OVERSHOOT_INTERPOLATOR);
        scaleY.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animatorSet.playTogether(scaleX, scaleY);
        // The duration applies to both child animators; each call builds and starts a new set.
        animatorSet.setDuration(800);
        animatorSet.start();
    }
}
