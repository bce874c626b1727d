package com.welravel.component.util;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * Lottie animations from raw resources.
 */
public class LottieAnimatorUtil {

    public static void showLottieByRaw(LottieAnimationView view, int raw, boolean loop, Animator.AnimatorListener listener) {
        view.setAnimation(raw);
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
        if (listener != null) {
            view.addAnimatorListener(listener);
        }
        view.playAnimation();
    }
}
