/*
 * Hides or shows a view with an alpha fade, and does nothing when the view is already in the
 * target state.
 */
package com.welravel.component.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {

    /**
     * 设置动画隐藏
     *
     * @param view
     */
    public static void setGone(View view) {
        // The check stops a repeated call from replaying the fade on a view that is already gone.
        if (View.GONE != view.getVisibility()) {
            Animation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(800);
            view.startAnimation(alphaAnimation);
            view.setVisibility(View.GONE);
        }

    }

    /**
     * 设置动画显示
     *
     * @param view
     */
    public static void setVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            Animation alphaAnimation = new AlphaAnimation(0, 1);
            // Showing uses a 300 ms fade, shorter than the 800 ms used for hiding.
            alphaAnimation.setDuration(300);
            view.startAnimation(alphaAnimation);
            view.setVisibility(View.VISIBLE);
        }

    }
}
