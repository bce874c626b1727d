package com.welravel.component.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * Plays Lottie animations in a LottieAnimationView.
 */
public class LottieAnimatorUtil {

    public interface OnLottieAnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /**
     * Plays the animation of a raw resource, over and over when loop is set; the listener may be
     * null.
     */
    public static void showLottieByRaw(LottieAnimationView view, int raw, boolean loop, OnLottieAnimatorListener listener) {
        view.setAnimation(raw);
        play(view, loop, listener);
    }

    /** As showLottieByRaw, for an animation given as its JSON text. */
    public static void showLottieByJsonStr(LottieAnimationView view, String json, boolean loop, OnLottieAnimatorListener listener) {
        view.setAnimationFromJson(json, null);
        play(view, loop, listener);
    }

    private static void play(LottieAnimationView view, boolean loop, OnLottieAnimatorListener listener) {
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
        view.removeAllAnimatorListeners();
        if (listener != null) {
            view.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd();
                }
            });
        }
        view.playAnimation();
    }
}
