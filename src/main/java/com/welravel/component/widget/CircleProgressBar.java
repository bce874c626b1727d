/*
 * Draws a full track ring and then, over it, an arc starting at the top. setProgress stores a
 * clamped value and invalidates; onDraw derives the stroke width and the arc bounds from the
 * current size each time.
 */
package com.welravel.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, 0 to 100.
 */
public class CircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamped to 0–100, so 150 draws a full arc and -5 draws none.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, so a 100 px view gets a 10 px ring.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        // Inset by half the stroke so the stroke's outer edge meets the view's edge instead of
        // being cut off.
        mOval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#7BCB56"));
        // -90 degrees is twelve o'clock. Progress 25 sweeps 90 degrees and ends at three o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mPaint);
    }
}
