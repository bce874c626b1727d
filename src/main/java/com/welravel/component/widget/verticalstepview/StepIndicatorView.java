/*
 * setPositionAndSize tells the view where it sits among the steps, which decides whether the line
 * reaches up, down or both. The circle colour can be changed; the line colour is fixed.
 */
package com.welravel.component.widget.verticalstepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a vertical step line: a circle in the step's colour, with the line going up to the
 * step before and down to the step after.
 */
public class StepIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPosition;
    private int mSize;
    private int mCircleColor = Color.parseColor("#E6E6E6");

    public StepIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPositionAndSize(int position, int size) {
        mPosition = position;
        mSize = size;
        invalidate();
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is a quarter of the shorter side and the line is a third of the radius wide.
        // A 48 px wide view gets a radius of 12 and a 4 px line.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        mPaint.setStrokeWidth(radius / 3);
        // Position 0 has no line above and position size − 1 none below, so a single step (size 1)
        // draws only the circle.
        if (mPosition > 0) {
            canvas.drawLine(cx, 0, cx, cy, mPaint);
        }
        if (mPosition < mSize - 1) {
            canvas.drawLine(cx, cy, cx, getHeight(), mPaint);
        }
        // Drawn after the lines so the circle covers the point where they meet at the centre.
        mPaint.setColor(mCircleColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
    }
}
