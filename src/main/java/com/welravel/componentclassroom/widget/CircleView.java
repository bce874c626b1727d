/*
 * Draws a filled circle whose radius is the outer progress times half the view's smaller side. It
 * then paints a white circle, the inner progress times that radius, over the centre, so raising
 * the inner progress turns the disc into a thinning ring.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The like button's burst ring: a filled circle growing out (outer progress) that is then hollowed
 * from the middle (inner progress). ObjectAnimator drives the two progress setters by name.
 */
public class CircleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mOuterCircleRadiusProgress;
    private float mInnerCircleRadiusProgress;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF6F6F"));
        mEraser.setColor(Color.WHITE);
    }

    public void setOuterCircleRadiusProgress(float progress) {
        mOuterCircleRadiusProgress = progress;
        invalidate();
    }

    public void setInnerCircleRadiusProgress(float progress) {
        mInnerCircleRadiusProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float outer = max * mOuterCircleRadiusProgress;
        // At zero progress nothing is drawn, not even the white centre.
        if (outer <= 0) {
            return;
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, outer, mPaint);
        // Example: a 200×100 view gives 50; outer 0.5 makes 25, and inner 0.4 a white centre of
        // 10. The centre is painted white, not cut out.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, outer * mInnerCircleRadiusProgress, mEraser);
    }
}
