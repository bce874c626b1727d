/*
 * Draws seven dots evenly spread on a circle around the view's centre. As progress rises from 0 to
 * 1, the circle widens and the dots shrink.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The like button's dots, flying out from the middle and shrinking as the progress goes to 1.
 * ObjectAnimator drives setCurrentProgress by name.
 */
public class DotsView extends View {
    private static final int DOTS_COUNT = 7;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCurrentProgress;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FFC107"));
    }

    public void setCurrentProgress(float progress) {
        mCurrentProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn at the start or at the end, so the dots vanish before progress reaches
        // 1.
        if (mCurrentProgress <= 0 || mCurrentProgress >= 1) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float distance = max * 0.8f * mCurrentProgress;
        // Example: a 200×200 view gives max 100; at progress 0.5 the dots sit 40 from the centre
        // with radius 4.
        float radius = max * 0.08f * (1 - mCurrentProgress);
        for (int i = 0; i < DOTS_COUNT; i++) {
            // The seven dots are about 51.4 degrees apart, the first at the right.
            double angle = 2 * Math.PI * i / DOTS_COUNT;
            canvas.drawCircle(getWidth() / 2f + (float) (distance * Math.cos(angle)),
                    getHeight() / 2f + (float) (distance * Math.sin(angle)), radius, mPaint);
        }
    }
}
