/*
 * Blends a title color between two ARGB integers according to scroll position, and reaches the end
 * color at a scroll of 300.
 */
package com.welravel.component.util;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

/**
 * @desc : 通过滑动的位置计算title颜色的渐变
 * @revise :
 */
public class ColorChangeUtil {

    private static ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public static int colorChangeByScroll(int scolly, Object startValue, Object endValue) {
        if (scolly == 0) {
            return (Integer) startValue;
        }
        if (scolly >= 300) {
            return (Integer) endValue;
        }
        // For example, a scroll of 150 gives fraction 0.5, the midpoint between the two colors.
        float fraction = (float) scolly / 300;
        return  (Integer) mArgbEvaluator.evaluate(fraction, startValue, endValue);
    }
}
