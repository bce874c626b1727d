/*
 * Shows a bitmap scaled by FIT_CENTER and draws a closed four-corner outline over it, with the
 * corners kept in bitmap pixels and converted to view coordinates by toView for both drawing and
 * hit-testing. A touch that goes down near a corner lets the finger drag that corner. Each move
 * maps the finger back to bitmap pixels through the inverse image matrix and clamps it to the
 * bitmap. Nothing is drawn, dragged or cropped until setImageToCrop has been given a bitmap; crop
 * then hands the same corner array to AIDetection.crop.
 */
package com.welravel.AIDetectionlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.welravel.AIDetectionlib.AIDetection;
import com.welravel.AIDetectionlib.R;

/**
 * Shows a picture with the four corners of the area to crop (left top, right top, right bottom,
 * left bottom), found by AIDetection.scan when auto scan is on, else the picture's corners. The
 * child drags a corner with a finger; crop() cuts the area out.
 */
public class DetectionImageView extends AppCompatImageView {
    /**
     * Radius in view pixels around a drawn corner within which a touch-down picks it; when corners
     * overlap, the first in array order wins.
     */
    private static final float TOUCH_RADIUS = 60;

    private Bitmap mBitmap;
    /**
     * Corners in bitmap pixel coordinates, not view coordinates; null while there is no bitmap.
     */
    private Point[] mCropPoints;
    private boolean mAutoScan = true;
    /**
     * Index into mCropPoints of the corner being dragged, or -1 when no corner is held.
     */
    private int mDraggingIndex = -1;
    private DragLitener mDragListener;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every move to hold the inverse of the current image matrix.
     */
    private final Matrix mInverse = new Matrix();

    public DetectionImageView(Context context) {
        this(context, null);
    }

    public DetectionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // toView and onTouchEvent depend on getImageMatrix, which FIT_CENTER sets to scale and
        // centre the bitmap inside the padding.
        setScaleType(ScaleType.FIT_CENTER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DetectionImageView);
        mAutoScan = ta.getBoolean(R.styleable.DetectionImageView_civAutoScanEnable, true);
        mLinePaint.setColor(ta.getColor(R.styleable.DetectionImageView_civLineColor, Color.parseColor("#92D639")));
        mPointPaint.setColor(ta.getColor(R.styleable.DetectionImageView_civPointColor, Color.WHITE));
        ta.recycle();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(4);
    }

    public void setImageToCrop(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        if (bitmap == null) {
            mCropPoints = null;
            return;
        }
        mCropPoints = mAutoScan ? AIDetection.scan(bitmap) : AIDetection.creatpoints(bitmap);
        invalidate();
    }

    /** The area inside the corners, or null without a picture. */
    public Bitmap crop() {
        if (mBitmap == null || mCropPoints == null) {
            return null;
        }
        return AIDetection.crop(mBitmap, mCropPoints);
    }

    /** The first corner's x on this view, 0 without a picture. */
    public int getFristPointX() {
        // The mapped float coordinate is truncated toward zero.
        return mCropPoints == null ? 0 : (int) toView(mCropPoints[0])[0];
    }

    public int getFristPointY() {
        return mCropPoints == null ? 0 : (int) toView(mCropPoints[0])[1];
    }

    public void setDragListener(DragLitener dragListener) {
        mDragListener = dragListener;
    }

    /**
     * The image matrix works inside the padded area, so padding is added after mapping. For
     * example, point (100, 50), a scale of 0.5 with a y shift of 20, and padding 8 give (50 + 8,
     * 45 + 8) = (58, 53).
     */
    private float[] toView(Point point) {
        float[] xy = {point.x, point.y};
        getImageMatrix().mapPoints(xy);
        xy[0] += getPaddingLeft();
        xy[1] += getPaddingTop();
        return xy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropPoints == null) {
            return;
        }
        // The outline joins the corners in array order and then closes back to the first one.
        Path path = new Path();
        for (int i = 0; i < mCropPoints.length; i++) {
            float[] xy = toView(mCropPoints[i]);
            if (i == 0) {
                path.moveTo(xy[0], xy[1]);
            } else {
                path.lineTo(xy[0], xy[1]);
            }
        }
        path.close();
        canvas.drawPath(path, mLinePaint);
        for (Point point : mCropPoints) {
            float[] xy = toView(point);
            // Dots have a 12 px radius, well inside TOUCH_RADIUS, so a corner can be grabbed from
            // outside its dot.
            canvas.drawCircle(xy[0], xy[1], 12, mPointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without corners, the touch falls back to the image view's normal handling.
        if (mCropPoints == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared first, so a press away from every corner drags nothing for the rest of
                // the gesture.
                mDraggingIndex = -1;
                for (int i = 0; i < mCropPoints.length; i++) {
                    float[] xy = toView(mCropPoints[i]);
                    if (Math.hypot(xy[0] - event.getX(), xy[1] - event.getY()) <= TOUCH_RADIUS) {
                        mDraggingIndex = i;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDraggingIndex >= 0) {
                    // The inverse is recomputed on each move because the image matrix changes
                    // whenever the view is resized.
                    getImageMatrix().invert(mInverse);
                    // This undoes toView in reverse order: padding is removed first, then the
                    // inverse matrix is applied.
                    float[] xy = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                    mInverse.mapPoints(xy);
                    // Clamped to 0..width and 0..height in bitmap pixels. For example, a finger
                    // left of the image maps to a negative x, which becomes 0.
                    mCropPoints[mDraggingIndex] = new Point(
                            (int) Math.max(0, Math.min(mBitmap.getWidth(), xy[0])),
                            (int) Math.max(0, Math.min(mBitmap.getHeight(), xy[1])));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDraggingIndex = -1;
                break;
            default:
                break;
        }
        // The listener hears every action, even when no corner is being dragged.
        if (mDragListener != null) {
            mDragListener.move(event.getAction());
        }
        // Always returns true, so the view keeps receiving the move and up events of the gesture.
        return true;
    }

    /** Told of each touch on the corners (its MotionEvent action). */
    public interface DragLitener {
        void move(int onTouch);
    }
}
