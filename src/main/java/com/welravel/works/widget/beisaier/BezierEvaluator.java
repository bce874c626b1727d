/*
 * Interpolates a PointF along a cubic Bezier curve for Android property animation, using the
 * animation's start and end values as endpoints and the two constructor points as control points.
 */
package com.welravel.works.widget.beisaier;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 两点贝塞尔曲线估值器
 */

public class BezierEvaluator implements TypeEvaluator<PointF> {

    //第一个点
    private PointF pointF1;
    //第二个点
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    /**
     * The four weights sum to 1, so t=0 gives startValue and t=1 gives endValue; at t=0.5 they are
     * 0.125, 0.375, 0.375 and 0.125 for start, pointF1, pointF2 and end.
     */
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        //三阶贝塞尔曲线公式
        float x = (1 - t) * (1 - t) * (1 - t) * startValue.x + 3 * t * (1 - t) * (1 - t) * pointF1.x + 3 * t * t * (1 - t) * pointF2.x + t * t * t * endValue.x;
        float y = (1 - t) * (1 - t) * (1 - t) * startValue.y + 3 * t * (1 - t) * (1 - t) * pointF1.y + 3 * t * t * (1 - t) * pointF2.y + t * t * t * endValue.y;
        PointF pointF = new PointF();
        pointF.set(x, y);
        return pointF;
    }
}
