/*
 * Draws a white, shadowed, round-capped arc of a circle centred in the view and animates it in a
 * loop. One animator grows the arc from the path start to the full circle, and a second trims it
 * from the start until it vanishes. Each animator's end listener starts the other. onSizeChanged
 * builds the circle into mPath and mMeasure; both update listeners cut a segment of it into
 * mDstPath and invalidate, and onDraw paints only mDstPath. start() and stop() steer the loop
 * through mStoped.
 */
package com.welravel.componentclassroom.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welravel.component.util.UiUtils;

/**
 * A Circle with animation
 */
public class PathAnimatorView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Width and height from onSizeChanged; onDraw translates by half of each so the origin-centred
     * circle lands in the middle.
     */
    private int mWidth;

    private int mHeight;

    /**
     * mPath is the full circle centred on the origin; mDstPath is only the visible part and is
     * rebuilt on every frame.
     */
    private Path mPath, mDstPath;

    private Paint mPathPaint;

    private PathMeasure mMeasure;

    private int mLineWidth = 10;

    private float mShadowRadius = 5;

    private ValueAnimator mStartValueAnimator, mEndValueAnimator;

    /**
     * Set by stop() and cleared by start(); when true, an end callback clears the drawing instead
     * of starting the other animator.
     */
    private boolean mStoped;


    public PathAnimatorView(Context context) {
        this(context, null);
    }

    public PathAnimatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathAnimatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public PathAnimatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * init view params and animation
     */
    private void init() {

        // Hardware-accelerated canvases before API 28 ignore a paint's shadow layer for shapes, so
        // the view draws in a software layer to keep the shadow set below.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mLineWidth = UiUtils.dp2px(4);
        mShadowRadius = UiUtils.dp2px(3);

        mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPathPaint.setColor(Color.WHITE);
        mPathPaint.setStrokeWidth(mLineWidth);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setShadowLayer(mShadowRadius, 0f, 0f, Color.parseColor("#33000000"));

        mPath = new Path();
        mDstPath = new Path();
        mMeasure = new PathMeasure();

        mStartValueAnimator = new ValueAnimator();
        mStartValueAnimator.setDuration(1000);
        mStartValueAnimator.setFloatValues(0.0f, 1.0f);
        mStartValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDstPath.reset();
                float value = (float) animation.getAnimatedValue();
                // Grow phase: the segment runs from 0 to value times the length, so with a length
                // of 600 and a value of 0.5 the first 300 units, half the circle, are drawn.
                mMeasure.getSegment(0f, mMeasure.getLength() * value, mDstPath, true);
                invalidate();
            }
        });
        mStartValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator.cancel() also delivers onAnimationEnd, so after stop() this branch
                // runs and clears the arc instead of chaining to the shrink phase.
                if (!mStoped) {
                    mEndValueAnimator.start();
                } else {
                    mDstPath.reset();
                    invalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mEndValueAnimator = new ValueAnimator();
        mEndValueAnimator.setDuration(1000);
        mEndValueAnimator.setFloatValues(0.0f, 1.0f);
        mEndValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDstPath.reset();
                float value = (float) animation.getAnimatedValue();
                // Shrink phase: the start moves forward while the end stays at the full length, so
                // with a length of 600 and a value of 0.25 the arc from 150 to 600 remains.
                mMeasure.getSegment(mMeasure.getLength() * value, mMeasure.getLength(), mDstPath, true);
                invalidate();
            }
        });
        mEndValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mStoped) {
                    mStartValueAnimator.start();
                } else {
                    mDstPath.reset();
                    invalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(mWidth / 2, mHeight / 2);
        // Turns the circle a quarter turn counterclockwise about the view centre, which moves the
        // point where the drawn arc begins.
        canvas.rotate(-90);
        canvas.drawPath(mDstPath, mPathPaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        // Fits the circle to the shorter side, less the stroke and a shadow on each side: a 200 by
        // 300 view with mLineWidth 8 and mShadowRadius 6 gives (200 - 8 - 12) / 2 = 90.
        float radius = (Math.min(w, h) - mLineWidth - mShadowRadius * 2) / 2f;
        mPath.reset();
        mPath.addCircle(0, 0, radius, Path.Direction.CW);
        mMeasure.setPath(mPath, false);
        mMeasure.getSegment(0f, 0f, mDstPath, true);
    }

    /**
     * start animation
     */
    public void start() {
        mStoped = false;
        // The flag is cleared first, so a loop that is still running keeps chaining. A new grow
        // phase starts from an empty path only when neither animator is running, so repeated calls
        // do not restart it.
        if (!mStartValueAnimator.isStarted() && !mEndValueAnimator.isStarted()) {
            mDstPath.reset();
            mStartValueAnimator.start();
        }
    }

    /**
     * stop animation
     */
    public void stop() {
        // The flag must be set before cancelling, because cancel fires the end callbacks, which
        // read it.
        mStoped = true;
        if (mStartValueAnimator != null) {
            mStartValueAnimator.cancel();
        }
        if (mEndValueAnimator != null) {
            mEndValueAnimator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }
}
