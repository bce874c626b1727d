/*
 * Draws the crop mask and handles drag gestures by handing both to one of four shape helpers
 * chosen by the current CropMode. Only the active mode's helper is drawn, touched or reset. The
 * hosting view sizes this view and calls setDefalutRect. After that, getSelectRt and getClipPath
 * return copies of the active helper's selection, shifted into the image's coordinate space. Arc
 * mode also exposes its radii and sweep, which read as zero in every other mode.
 */
package com.welravel.componentclassroom.widget.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 遮罩View
 */
public class CropAreaView extends View {

    /**
     * Integer codes let a mode travel as a plain int, as CropView.getCropMode returns it.
     */
    public enum CropMode {
        Square(1), Circle(2), Heart(3), Arc(4);

        private int value;

        CropMode(int i) {
            value = i;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps 2, 3 and 4 to their modes; 1 and any unknown code, such as 0 or 7, fall back to
         * Square.
         */
        public static CropMode getFromValue(int i) {
            if (i == 2) {
                return Circle;
            } else if (i == 3) {
                return Heart;
            } else if (i == 4) {
                return Arc;
            } else {
                return Square;
            }
        }
    }

    /**
     * Margin in dp kept around the image for the drag handles. Multiplied by density, it gives the
     * pixel offset used below and the size padding added in CropView.
     */
    protected static int PointRadius = 10;
    // 模式
    private CropMode mMode = CropMode.Square;
    protected DisplayMetrics mMetrics;

    public CropAreaView(Context context) {
        super(context);
        init();
    }

    public CropAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private SquareCropUtil mSquareUtil;
    private CircleCropUtil mCircleUtil;
    private HeartCropUtil mHeartUtil;
    private ArCropUtil mArcUtil;

    /**
     * Each helper is created once and bound to this view, so a repeated call rebinds the existing
     * helpers instead of replacing them. Display metrics are cached for the dp-to-pixel offsets.
     */
    void init() {
        if (null == mSquareUtil) {
            mSquareUtil = new SquareCropUtil();
        }
        mSquareUtil.init(this);
        if (null == mCircleUtil) {
            mCircleUtil = new CircleCropUtil();
        }
        mCircleUtil.init(this);
        if (null == mHeartUtil) {
            mHeartUtil = new HeartCropUtil();
        }
        mHeartUtil.init(this);
        if (null == mArcUtil) {
            mArcUtil = new ArCropUtil();
        }
        mArcUtil.init(this);

        mMetrics = getResources().getDisplayMetrics();
    }

    /**
     * Resets the default selection of the active mode's helper only, for a view of the given size
     * in pixels; the other helpers keep whatever state they had.
     */
    public void setDefalutRect(int width, int height) {
        if (CropMode.Circle == mMode) {
            if (mCircleUtil != null) mCircleUtil.initDefaultCropRect(width, height);
        } else if (CropMode.Square == mMode) {
            if (mSquareUtil != null) mSquareUtil.initDefaultCropRect(width, height);
        } else if (CropMode.Heart == mMode) {
            if (mHeartUtil != null) mHeartUtil.initDefaultCropRect(width, height);
        } else if (CropMode.Arc == mMode) {
            if (mArcUtil != null) mArcUtil.initDefaultCropRect(width, height);
        }
    }

    /**
     * 设置抠图模式
     *
     * @param mode 抠图模式
     */
    public void setCropMode(CropMode mode) {
        // Choosing the current mode again returns early, so the user's selection is not reset.
        if (mode == mMode) {
            return;
        }

        mMode = mode;
        // The new helper gets a default rect for the current measured size; before the first
        // layout this is 0 by 0.
        setDefalutRect(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    public CropMode getCropMode() {
        return mMode;
    }

    @Override
    protected void onDraw(Canvas canvas) {


        super.onDraw(canvas);

        if (mMode == CropMode.Circle) {
            if (mCircleUtil != null) mCircleUtil.onDraw(canvas);
        } else if (mMode == CropMode.Square) {
            if (mSquareUtil != null) mSquareUtil.onDraw(canvas);
        } else if (mMode == CropMode.Heart) {
            if (mHeartUtil != null) mHeartUtil.onDraw(canvas);
        } else if (mMode == CropMode.Arc) {
            if (mArcUtil != null) mArcUtil.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The active helper's return value decides whether this view keeps receiving the rest of
        // the gesture; false is returned only when no branch returns.
        if (mMode == CropMode.Circle) {
            if (mCircleUtil != null) return mCircleUtil.onTouchEvent(event);
        } else if (mMode == CropMode.Square) {
            if (mSquareUtil != null) return mSquareUtil.onTouchEvent(event);
        } else if (mMode == CropMode.Heart) {
            if (mHeartUtil != null) return mHeartUtil.onTouchEvent(event);
        } else if (mMode == CropMode.Arc) {
            if (mArcUtil != null) return mArcUtil.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Copies the active helper's selection so callers can change it freely.
     */
    public RectF getSelectRt() {
        RectF r = null;
        if (mMode == CropMode.Square) {
            r = new RectF(mSquareUtil.getCropedRect());
        } else if (mMode == CropMode.Circle) {
            r = new RectF(mCircleUtil.getCropedRect());
        } else if (mMode == CropMode.Heart) {
            r = new RectF(mHeartUtil.getCropedRect());
        } else if (mMode == CropMode.Arc) {
            r = new RectF(mArcUtil.getCropedRect());
        }

        // The area view is larger than the image by one PointRadius margin per side, so
        // subtracting one margin moves the rect into image coordinates; with density 2, a left
        // edge at 20 px becomes 0.
        r.offset(-PointRadius * mMetrics.density, -PointRadius * mMetrics.density);

        return r;
    }

    /**
     * Same copy and shift as getSelectRt, applied to the outline so path and rect stay aligned for
     * CropView.CropBmp.
     */
    public Path getClipPath() {
        Path r = null;
        if (mMode == CropMode.Square) {
            r = new Path(mSquareUtil.getClipPath());
        } else if (mMode == CropMode.Circle) {
            r = new Path(mCircleUtil.getClipPath());
        } else if (mMode == CropMode.Heart) {
            r = new Path(mHeartUtil.getClipPath());
        } else if (mMode == CropMode.Arc) {
            r = new Path(mArcUtil.getClipPath());
        }

        r.offset(-PointRadius * mMetrics.density, -PointRadius * mMetrics.density);
        return r;
    }

    /**
     * Outer radius of the arc selection, or 0 in any other mode; the inner radius and sweep below
     * follow the same rule.
     */
    public float getOutRaius() {
        if (mMode == CropMode.Arc) {
            return mArcUtil.getOutRadius();
        }
        return 0;
    }

    public float getInnerRaius() {
        if (mMode == CropMode.Arc) {
            return mArcUtil.getInnerRaidus();
        }
        return 0;
    }

    public float getArcDegree() {
        if (mMode == CropMode.Arc) {
            return mArcUtil.getArcDegree();
        }
        return 0;
    }
}
