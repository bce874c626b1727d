/*
 * Animator evaluator that moves a point along a cubic Bezier curve from the animated start value
 * to the end value, bending toward two control points fixed at construction.
 */
package com.welravel.componentclassroom.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // ti is 1 minus t, so at fraction 0.5 the four terms weigh 0.125, 0.375, 0.375 and 0.125.
        float ti = 1 - fraction;
        PointF point = new PointF();
        //B(t) = P0 * (1 - t)^3 + 3 * P1 * t * (1 - t)^2 + 3 * P2 * t^2 * (1 - t) + P3 * t^3, 0 ≤ t ≤ 1
        point.x = startValue.x * ti * ti * ti + 3 * pointF1.x * fraction * ti * ti + 3 * pointF2.x * fraction * fraction * ti + endValue.x * fraction * fraction * fraction;
        point.y = startValue.y * ti * ti * ti + 3 * pointF1.y * fraction * ti * ti + 3 * pointF2.y * fraction * fraction * ti + endValue.y * fraction * fraction * fraction;
        return point;
    }
}
