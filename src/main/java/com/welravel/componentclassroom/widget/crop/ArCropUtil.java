/*
 * Keeps an arc-shaped crop region over a host view, draws it and reshapes it from touch input. The
 * region is the area between two concentric arcs. It is defined by a shared arc center, an outer
 * and an inner radius, and a sweep angle centered on straight up. initDefaultCropRect fits the
 * region to the view, and reCalculate rebuilds the outline, the arc endpoints and the four handle
 * rectangles from those values. onTouchEvent picks a handle on ACTION_DOWN. Scroll gestures then
 * drag that handle or the whole shape, and pinch gestures scale it; each change refreshes the
 * limits from calculateMaxAndMin and invalidates the host view.
 */
package com.welravel.componentclassroom.widget.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.tan;

public class ArCropUtil {


    /**
     * Outline of the ring: the outer arc from left to right, the right radial edge, the inner arc
     * back from right to left, then the left radial edge. The same path is the DIFFERENCE clip for
     * the dimmer and the stroked crop line. It is reset before each full rebuild because the
     * builders only append to it.
     */
    private Path mClipPath;

    /**
     * Outer and inner radii in px around mArcCenterPoint. Their difference, the ring thickness, is
     * kept at or above mMinOutInnerDiffHeigh by handle drags and by shrinking pinches.
     */
    private float mOutRadius;
    private float mInnerRaidus;

    private int mDimmerColor;
    /**
     * Bounding box of the ring. Left and right come from the outer arc endpoints, the top is the
     * top handle center, and the bottom is the inner arc endpoints. It stays null until the view
     * is measured, and adjustScale uses it as the base for scaling.
     */
    private RectF mCropedRect;

    private float mLastDownX;
    private float mLastDownY;

    private Paint mCropLinePaint;

    private Paint mDimmerPaint;
    private Paint mPointPaint;
    private Paint mPointPaint2;
    private Paint mTestPointPaint;


    private RectF mLeftPointRt = new RectF();
    private RectF mRightPointRt = new RectF();
    private RectF mBottomPointRt = new RectF();
    private RectF mTopPointRt = new RectF();


    /**
     * Also half the side of each handle rectangle, and the margin kept between the shape and every
     * view edge.
     */
    private int mPointRaius = CropAreaView.PointRadius; // in dp, converted to px in init

    /**
     * Handle picked by touchType on ACTION_DOWN: 1 left, 2 right, 3 bottom, 4 top. Value 5 means
     * anywhere else and drags the whole shape.
     */
    private int mSelectedType;
    /**
     * Minimum width in px between the outer arc endpoints. Inward left or right drags stop at half
     * of it (150, by integer division).
     */
    private int mMinCropWidth = 300;
    /**
     * Minimum ring thickness in px. It also sets the default inner radius for small shapes.
     */
    private int mMinOutInnerDiffHeigh = 100;


    private int mCropLineColor = Color.CYAN;

    private DisplayMetrics mMetrics;

    private PointF mLeftBorderP;

    private PointF mRightBorderP;

    private PointF mLeftBottomBorderP;


    private PointF mRightBottomBorderP;

    private Paint mHelpLinePaint;


    /**
     * Sweep of both arcs in degrees, centered on straight up. It is recomputed as
     * 2*asin(halfWidth/outerRadius) whenever the width is set.
     */
    private double mArcDegree = 108;  // init value
    /**
     * Height-to-width ratio of the default shape, about 0.67. The default outer radius equals that
     * height.
     */
    private float mBestWhRatio = 402 / (float) 600;


    /**
     * Common center of both arcs. It sits one outer radius below the top of the shape, so it can
     * lie below the bottom of the view.
     */
    private PointF mArcCenterPoint = new PointF();

    /**
     * Limits written by calculateMaxAndMin: the largest outer radius, the largest half width for
     * left/right drags, and the smallest inner radius that keeps the inner endpoints above the
     * bottom margin.
     */
    private float mMaxOutRadius;
    private float mMaxArcHalfWidth;
    private float mMinInnerRaiuds;

    private View mRootView;

    private GestureDetector mScrollGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Set by the first pinch step of a touch sequence and cleared on ACTION_DOWN. Once a gesture
     * has scaled, it stops dragging until the next press.
     */
    private boolean mHasScaled = false;


    /**
     * Call before the first draw or touch. The shape and the gesture detectors are only built here
     * if the view is already measured; otherwise drawDimmerLayer builds them on the first draw.
     */
    public void init(View rootView) {
        mDimmerColor = Color.parseColor("#aa888888");
        mRootView = rootView;
        mMetrics = mRootView.getResources().getDisplayMetrics();
        mDimmerPaint = new Paint();


        mDimmerPaint.setColor(mDimmerColor);
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(Color.WHITE);


        mPointPaint2 = new Paint();
        mPointPaint2.setAntiAlias(true);
        mPointPaint2.setStyle(Paint.Style.STROKE);

        mPointPaint2.setStrokeWidth(1.2f * mMetrics.density);
        mPointPaint2.setColor(mCropLineColor);

        // The compound assignment truncates to int. For example, a radius of 10 at density 2.75
        // becomes 27 px.
        mPointRaius *= mMetrics.density;


        mCropLinePaint = new Paint();
        mCropLinePaint.setAntiAlias(true);
        mCropLinePaint.setStyle(Paint.Style.STROKE);

        mCropLinePaint.setStrokeWidth(2 * mMetrics.density);
        mCropLinePaint.setColor(mCropLineColor);

        mHelpLinePaint = new Paint();
        mHelpLinePaint.setStrokeWidth(2);
        mHelpLinePaint.setColor(Color.WHITE);

        mTestPointPaint = new Paint();
        mTestPointPaint.setStrokeWidth(20);
        mTestPointPaint.setColor(Color.RED);


        // Measured size is zero before the first layout pass, and then initDefaultCropRect returns
        // early.
        initDefaultCropRect(rootView.getMeasuredWidth(),rootView.getMeasuredHeight());
    }


    /**
     * Lays out the default shape in three steps. It fits a square inside the view minus the handle
     * margin and keeps its width. It sets the height to width * mBestWhRatio around the same
     * center. It then derives the radii from that height. Example: a 600 px square gives height
     * and outer radius 402 and, since that exceeds 300, an inner radius of 160.8. An outer radius
     * of 250 would give an inner radius of 150.
     */
    void initDefaultCropRect(int w, int h) {
        // Returning here leaves mCropedRect null, so the next draw retries.
        if(w == 0)
            return;


        mCropedRect = new RectF();
        mCropedRect.left = mPointRaius ;
        mCropedRect.top = mPointRaius;
        mCropedRect.right = w - mPointRaius;
        mCropedRect.bottom = h - mPointRaius;


        // largest centered square inside the view

        float maxWidth = mCropedRect.width();
        float maxHeight = mCropedRect.height();
        float centerX = mCropedRect.centerX();
        float centerY = mCropedRect.centerY();
        // Trims the longer side so the rectangle becomes a centered square.
        if (maxWidth > maxHeight) {
            mCropedRect.left = centerX - maxHeight / 2;
            mCropedRect.right = centerX + maxHeight / 2;
        } else {
            mCropedRect.top = centerY - maxWidth / 2;
            mCropedRect.bottom = centerY + maxWidth / 2;
        }


        // Only the square's width is kept; its vertical extent is replaced by the ratio-derived
        // height.
        float width = mCropedRect.width();
        float height = width * mBestWhRatio;
        mCropedRect.top = centerY - height / 2;
        mCropedRect.bottom = centerY + height / 2;



        // calculate arc parameter
        mOutRadius = width * mBestWhRatio;
        // calculateMaxAndMin may still raise this inner radius while the path is built.
        if(mOutRadius > 300 ){
            mInnerRaidus = mOutRadius *0.4f;

        }else{
            mInnerRaidus = mOutRadius - mMinOutInnerDiffHeigh;
        }


        // A fresh path is needed because caculatePointAndPathDefaultRt only appends to it.
        mClipPath = new Path();
        mClipPath.reset();





        caculatePointAndPathDefaultRt();


        // The detectors are created only here, so onTouchEvent relies on a successful first
        // layout.
        initGuestureListener();
    }

    /**
     * Scroll distances are the previous position minus the current one, so they are negated to
     * give the finger movement. Pinch factors are relative to the previous scale event, so each
     * call multiplies the current shape.
     */
    void initGuestureListener() {
        mScrollGestureDetector = new GestureDetector(mRootView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d("lhq", "onScroll: mHasScaled = " + mHasScaled);
                if (mHasScaled) {
                    return true;
                }
                addSkewing(-distanceX, -distanceY);
                return true;
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(mRootView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Log.i("lhq", "onScale: ------- ");
                mHasScaled = true;
                float factor = detector.getScaleFactor();
                addScaleCropRt(factor);
                return true;
            }
        });


    }



    protected void onDraw(Canvas canvas) {

        drawDimmerLayer(canvas);

    }



    /**
     * Dims the area inside the handle margin except the ring. It then strokes the ring outline and
     * draws the handles on top.
     */
    void drawDimmerLayer(Canvas canvas) {

        // Lazy layout: if init ran before measurement, the shape is built here on the first draw
        // with a measured width.
        if(mCropedRect == null ){

            if(mRootView.getMeasuredWidth()<=0)
                return;

            initDefaultCropRect(mRootView.getMeasuredWidth(),mRootView.getMeasuredHeight());
        }


        // dim everything outside the crop path
        canvas.save();
        Path path = mClipPath;
        // The DIFFERENCE clip excludes the ring, so the dim rectangle covers only the
        // surroundings. save/restore keeps this clip away from the outline and handles drawn
        // afterwards.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        // While a finger moves, the dimmer is fully transparent so the whole content shows. It
        // returns on the redraw that up triggers.
        if(mTouchStatus == 2) {
            mDimmerPaint.setColor(Color.TRANSPARENT);
        }else{
            mDimmerPaint.setColor(mDimmerColor);
        }
        RectF rectF = new RectF(mPointRaius, mPointRaius, mRootView.getMeasuredWidth() - mPointRaius, mRootView.getMeasuredHeight() - mPointRaius);
        canvas.drawRect(rectF, mDimmerPaint);

        canvas.restore();


        // draw path
        drawCropLine(canvas);

        drawPoint(canvas);
    }



    /**
     * Each handle is a filled white circle plus an outline. The outline's oval is inset by half
     * the stroke width, so the stroke stays inside the circle; at density 3 the stroke is 3.6 px
     * and the inset 1.8 px per side.
     */
    void drawPoint(Canvas canvas) {



        canvas.drawOval(mLeftPointRt, mPointPaint);
        canvas.drawOval(reduceRt(mLeftPointRt, mPointPaint2.getStrokeWidth()), mPointPaint2);


        canvas.drawOval(mRightPointRt, mPointPaint);
        canvas.drawOval(reduceRt(mRightPointRt, mPointPaint2.getStrokeWidth()), mPointPaint2);


        canvas.drawOval(mBottomPointRt, mPointPaint);
        canvas.drawOval(reduceRt(mBottomPointRt, mPointPaint2.getStrokeWidth()), mPointPaint2);


        canvas.drawOval(mTopPointRt, mPointPaint);
        canvas.drawOval(reduceRt(mTopPointRt, mPointPaint2.getStrokeWidth()), mPointPaint2);
    }


    void drawCropLine(Canvas canvas) {
        canvas.drawPath(mClipPath, mCropLinePaint);
    }


    /**
     * Touch phase: 0 before any touch, 1 after down, 2 while moving, 3 after up or cancel. Only 2
     * changes how the dimmer is drawn.
     */
    private int mTouchStatus =0;
    /**
     * Updates the touch phase and handle choice first, then feeds the same event to both
     * detectors, so scroll callbacks see the handle chosen on down. Always returns true so the
     * host keeps getting the rest of the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {


        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new touch sequence re-enables dragging after a previous pinch.
                mHasScaled = false;
                down(event);
                break;

            case MotionEvent.ACTION_MOVE:
                move(event);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                up(event);
                break;


        }



        mScrollGestureDetector.onTouchEvent(event);
        mScaleGestureDetector.onTouchEvent(event);



        return true;
    }




    void down(MotionEvent event) {

        mTouchStatus = 1;
        mLastDownX= event.getX();
        mLastDownY = event.getY();

        // The handle choice holds for the whole gesture; moves never test it again.
        mSelectedType = touchType(event);
    }

    void move(MotionEvent event) {

        mTouchStatus = 2;

    }

    void up(MotionEvent event) {
        mTouchStatus = 3;
        // The redraw restores the dimmer color that was made transparent during the move.
        mRootView.invalidate();
    }






    /**
     * Offsets are the finger movement in px since the previous scroll callback.
     */
    void addSkewing(float offsetX, float offsetY) {

        if (mSelectedType == 5) {

            addSkewingCropRt(offsetX, offsetY);

        } else{

            addSkewingPointRt(offsetX, offsetY);

        }
    }


    /**
     * Moves every piece of the shape by one clamped offset, so the bounding box stays inside the
     * view minus the handle margin. Example: view width 1080, margin 30, box right at 1000 and dx
     * 100 give dx = 1050 - 1000 = 50.
     */
    void addSkewingCropRt(float dx, float dy) {

        RectF rt = getCropedRect();
        if (dx > 0) {

            if (rt.right + dx >  mRootView.getMeasuredWidth()  - mPointRaius ) {
                dx = mRootView.getMeasuredWidth() - mPointRaius - rt.right;
            }

        } else {

            if (rt.left + dx <  mPointRaius) {
                dx = mPointRaius- rt.left;
            }
        }
        if (dy > 0) {


            if (rt.bottom + dy > mRootView.getMeasuredHeight() - mPointRaius) {
                dy = mRootView.getMeasuredHeight() - mPointRaius - rt.bottom;
            }
        } else {
            if (rt.top + dy < mPointRaius) {
                dy = mPointRaius -rt.top;
            }

        }
        // Path, endpoints, handle rectangles and arc center are all offset by the same amount
        // rather than rebuilt, so only the position changes.
        mClipPath.offset(dx, dy);


        mLeftBorderP.offset(dx, dy);
        mRightBorderP.offset(dx, dy);
        mLeftBottomBorderP.offset(dx, dy);
        mRightBottomBorderP.offset(dx, dy);

        mTopPointRt.offset(dx, dy);
        mLeftPointRt.offset(dx, dy);
        mRightPointRt.offset(dx, dy);
        mBottomPointRt.offset(dx, dy);
        mArcCenterPoint.offset(dx, dy);

        // The limits depend on where the arc center sits relative to the view edges, so they must
        // be refreshed after a move.
        calculateMaxAndMin();

        mCropedRect.set(getCropedRect());
        mRootView.invalidate();
    }


    /*

            mSelectedType : 1 left  2 right
                    3 bottom  4  top
    */
    void addSkewingPointRt(float xOffset, float yOffset) {


        // Applies a handle drag. Left and right change the half width, and so the sweep angle,
        // symmetrically about the arc center. Bottom changes the inner radius and top the outer
        // radius. The path is cleared first because reCalculate appends a new outline; without the
        // reset, old and new rings would both be drawn and clipped.
        mClipPath.reset();

        // A left drag is ignored while this outer width is under mMinCropWidth.
        float minWidth = mRightBorderP.x - mLeftBorderP.x;

        // left point
        if (mSelectedType == 1) {
            if (!(minWidth < mMinCropWidth)) {
                // Dragging outward is capped at mMaxArcHalfWidth and dragging inward at
                // mMinCropWidth/2. The result is then mirrored to the right side.
                mLeftBorderP.x += xOffset;
                if (xOffset < 0) {
                    if (mArcCenterPoint.x - mLeftBorderP.x > mMaxArcHalfWidth) {
                        mLeftBorderP.x = mArcCenterPoint.x - mMaxArcHalfWidth;
                    }
                } else {
                    if (mArcCenterPoint.x - mLeftBorderP.x < mMinCropWidth /2 ) {
                        mLeftBorderP.x = mArcCenterPoint.x -  mMinCropWidth/2;
                    }
                }
                float xLen = mArcCenterPoint.x - mLeftBorderP.x;
                mRightBorderP.x = mArcCenterPoint.x + xLen;

                // reset degree

                double angle = Math.toDegrees(Math.asin(xLen / mOutRadius)) * 2;
                // The sweep follows from the half width as a chord of the outer circle. Half width
                // 201 with outer radius 402 gives asin(0.5) = 30 degrees, so 60 degrees.
                mArcDegree = angle;
            }

        } else if (mSelectedType == 2) { // right point
            // Only the angle computed below carries into the rebuilt shape, because reCalculate
            // recreates both border points from it.
            mRightBorderP.x += xOffset;
            if (!(minWidth < mMinCropWidth)) {

                if (xOffset > 0) {
                    if (mRightBorderP.x  - mArcCenterPoint.x  > mMaxArcHalfWidth) {
                        mRightBorderP.x = mArcCenterPoint.x + mMaxArcHalfWidth;
                    }
                } else {
                    if (mRightBorderP.x - mArcCenterPoint.x < mMinCropWidth/2) {
                        mRightBorderP.x = mArcCenterPoint.x + mMinCropWidth/2;
                    }
                }
                float xLen = mRightBorderP.x - mArcCenterPoint.x;
                mLeftBorderP.x = mArcCenterPoint.x + xLen;

                // reset degree

                double angle = Math.toDegrees(Math.asin(xLen / mOutRadius)) * 2;
                mArcDegree = angle;
            }
        } else if (mSelectedType == 3) {
            // The bottom handle sits at center.y minus the inner radius, so a downward drag
            // (positive yOffset) shrinks that radius. Moving up stops at the minimum thickness;
            // moving down stops at mMinInnerRaiuds.
            mInnerRaidus -= yOffset;
            if (yOffset < 0 ) {
                if ( mOutRadius - mInnerRaidus < mMinOutInnerDiffHeigh) {
                    mInnerRaidus = mOutRadius - mMinOutInnerDiffHeigh;
                }
            } else {
                if ( mInnerRaidus < mMinInnerRaiuds) {
                    mInnerRaidus = mMinInnerRaiuds;
                }
            }
        } else if (mSelectedType == 4) {
            // The top handle sits at center.y minus the outer radius, so dragging up grows it, up
            // to mMaxOutRadius. Dragging down shrinks it until the thickness reaches the minimum.
            // The arc center stays put, so the shape grows or shrinks at its top.
            mOutRadius -= yOffset;
            if (yOffset > 0) {
                if ( mOutRadius - mInnerRaidus < mMinOutInnerDiffHeigh) {
                    mOutRadius = mInnerRaidus + mMinOutInnerDiffHeigh;
                }
            }else{
                if ( mOutRadius > mMaxOutRadius) {
                    mOutRadius = mMaxOutRadius;
                }
            }
        }


        reCalculate();
        mRootView.invalidate();

        //X轴方向的移动或外半径变化才需要重新计算限制
        if (mSelectedType == 1 || mSelectedType == 2 || mSelectedType == 4) {
            //计算最大最小值
            calculateMaxAndMin();
        }
        // Keeps the bounding box in step with the new shape, since adjustScale scales from it.
        mCropedRect.set(getCropedRect());
    }


    /**
     * Applies one pinch step. adjustScale updates the box, the radii and the arc center; then the
     * outline and handles are rebuilt and the limits refreshed. The sweep angle is unchanged, so
     * the ring scales uniformly.
     */
    void addScaleCropRt(float factor) {

        adjustScale(factor);

        mClipPath.reset();




        //重新计算一下坐标

        reCalculate();



        //计算最大最小值
        calculateMaxAndMin();



        mRootView.invalidate();
    }

    /**
     * 根据缩放比例尽量调整截图区域的最大化，limit最小值，及可以进行缩放

     */

    void adjustScale(float radio) {


        // Scales the bounding box about its center by the pinch factor and applies the same final
        // factor to both radii. It then puts the arc center one outer radius below the new top.
        // Shrinking never takes the ring thickness below the minimum. Growing is cut back so the
        // box stays inside the view minus the handle margin.
        float width = mCropedRect.width();
        float height = mCropedRect.height();
        float centerX = mCropedRect.centerX();
        float centerY = mCropedRect.centerY();

        float newWidth = width * radio;
        float newHeight = height * radio;


        if (radio < 1) {
            // keep the ring thickness from dropping below the minimum
            float minLimit =  mOutRadius - mInnerRaidus;
            // Example: radii 402 and 160.8 give a thickness of 241.2. A factor of 0.4 would give
            // 96.48, so the factor becomes 100 / 241.2, about 0.415, which leaves exactly 100. In
            // this case the box keeps its size.
            if (minLimit * radio < mMinOutInnerDiffHeigh) {
                radio = mMinOutInnerDiffHeigh / minLimit;
            } else {
                mCropedRect.left = centerX - newWidth / 2;
                mCropedRect.right = centerX + newWidth / 2;


                mCropedRect.top = centerY - newHeight / 2;
                mCropedRect.bottom = centerY + newHeight / 2;
            }
        } else {
            float l = centerX - newWidth / 2;
            float r = centerX + newWidth / 2;
            float t = centerY - newHeight / 2;
            float b = centerY + newHeight / 2;
            //首先判断四个方向是否有越界
            float lOver = l - mPointRaius;
            float tOver = t - mPointRaius;
            float rOver = r - mRootView.getMeasuredWidth() + mPointRaius;
            float bOver = b - mRootView.getMeasuredHeight() + mPointRaius;
            boolean isOverBorder = lOver < 0 || tOver < 0 || rOver > 0 || bOver > 0;
            if (!isOverBorder) {
                mCropedRect.left = l;
                mCropedRect.right = r;
                mCropedRect.top = t;
                mCropedRect.bottom = b;
            } else {
                boolean near_l = lOver < 0;
                boolean near_t = tOver < 0;
                // 1: the horizontal overshoot is larger, 2: the vertical one is
                float nearByBorder = near_l ? Math.abs(lOver) : Math.abs(rOver);
                // Each axis is measured at the left or top edge if that edge is past the margin,
                // and otherwise at the opposite edge.
                nearByBorder = (nearByBorder
                        > (near_t ? Math.abs(tOver) : Math.abs(bOver)))
                        ?
                        1 : 2;

                boolean OverBorder1 = lOver < 0 || rOver > 0;

                boolean OverBorder2 = tOver < 0 || bOver > 0;

                float halfWidth;
                float halfHeight;
                // Fits horizontally when only the width overshoots or it overshoots more;
                // otherwise fits vertically. The box touches the margin on the chosen side while
                // keeping the new aspect ratio.
                if (OverBorder1 && (!OverBorder2 || nearByBorder == 1)) {
                    // 以左右边界为准，按原始比例反推高度
                    halfWidth = near_l ? centerX - mPointRaius
                            : mRootView.getMeasuredWidth() - mPointRaius - centerX;
                    halfHeight = newHeight * halfWidth / newWidth;
                } else {
                    // 以上下边界为准，按原始比例反推宽度
                    halfHeight = near_t ? centerY - mPointRaius
                            : mRootView.getMeasuredHeight() - mPointRaius - centerY;
                    halfWidth = newWidth * halfHeight / newHeight;
                }
                // This is the factor actually applied. Example: width 600 centered at x 400,
                // margin 30 and factor 1.5 give a left edge of -50. If only that edge overshoots,
                // the half width becomes 370 and the factor 740 / 600, about 1.233.
                radio = halfWidth / width * 2;

                mCropedRect.left = centerX - halfWidth;
                mCropedRect.right = centerX + halfWidth;
                mCropedRect.top = centerY - halfHeight;
                mCropedRect.bottom = centerY + halfHeight;
            }
        }
        Log.d("lhq", "adjustScale: scale =  "  + radio);
        // Both radii scale by the same factor as the box, keeping the ring proportional.
        mOutRadius *= radio;
        mInnerRaidus *= radio;
        mArcCenterPoint.x = mCropedRect.centerX();
        // The top of the outer arc stays on the box top.
        mArcCenterPoint.y = mCropedRect.top + mOutRadius;

    }

    /**
     * Tests the down position against each handle rectangle enlarged by doubleRt, in the order
     * left, right, bottom, top, so the first match wins where enlarged areas overlap. Any other
     * point, inside the ring or not, returns 5 and drags the whole shape.
     */
    int touchType(MotionEvent event) {
        float tx = event.getX();
        float ty = event.getY();



        RectF leftRt = doubleRt(mLeftPointRt);
        RectF rightRt = doubleRt(mRightPointRt);
        RectF bottomRt = doubleRt(mBottomPointRt);
        RectF topRt = doubleRt(mTopPointRt);


        if (leftRt.contains(tx, ty)) {
            return 1;
        } else if (rightRt.contains(tx, ty)) {
            return 2;
        } else if (bottomRt.contains(tx, ty)) {
            return 3;
        } else if (topRt.contains(tx, ty)) {
            return 4;
        } else {
            return 5;
        }

    }


    /**
     * Grows the rectangle by a third of its size on every side, to 5/3 of its width and height
     * around the same center. A 60 px handle gets a 100 px touch area.
     */
    RectF doubleRt(RectF rt) {
        RectF newRt = new RectF();

        float width = rt.width();
        float height = rt.height();

        newRt.left = rt.left - width / 3;
        newRt.right = rt.right + width / 3;
        newRt.top = rt.top - height / 3;
        newRt.bottom = rt.bottom + height / 3;
        return newRt;
    }

    /**
     * Shrinks the rectangle by half of offset on each side, keeping its center. With a stroke
     * width as offset, a stroke drawn on the result stays within rt.
     */
    RectF reduceRt(RectF rt, float offset) {
        RectF newRt = new RectF();


        newRt.left = rt.left + offset / 2;
        newRt.right = rt.right - offset / 2;
        newRt.top = rt.top + offset / 2;
        newRt.bottom = rt.bottom - offset / 2;

        return newRt;
    }


    // builds the initial ring path and control points from mCropedRect
    void caculatePointAndPathDefaultRt() {
        // Builds the first shape from mCropedRect. The outer arc's top touches the box top at its
        // center, and its endpoints meet the box's left and right edges, which fixes the sweep
        // angle. Next it raises the inner radius to its limit if needed and places the inner
        // endpoints and handles. Finally it replaces mCropedRect with the box of the actual ring.
        // It needs the radii set and an empty mClipPath.
        float left = mCropedRect.left;
        float top = mCropedRect.top;
        float right = mCropedRect.right;
        float bottom = mCropedRect.bottom;


        float centerX = mCropedRect.centerX();
        float width = mCropedRect.width();
        float height = mCropedRect.height();


        mTopPointRt.set(centerX - mPointRaius, top - mPointRaius,
                centerX + mPointRaius, top + mPointRaius);




        // Example: width 600 and outer radius 402 give 2 * asin(0.746), about 96.5 degrees.
        double angle = Math.toDegrees(Math.asin((width / 2) / mOutRadius)) * 2;
        mArcDegree = angle;


        float radian = (float) Math.toRadians(mArcDegree);
        mArcCenterPoint.x = centerX;
        mArcCenterPoint.y = top + mOutRadius;


        //left border Point
        mLeftBorderP = new PointF();
        mLeftBorderP.x = left;
        // Half width equals R*sin(θ/2), so half width / tan(θ/2) equals R*cos(θ/2), the height of
        // the outer endpoint above the arc center.
        mLeftBorderP.y = top + mOutRadius  - (float) (width / 2/ tan(radian / 2));


        mRightBorderP = new PointF();
        mRightBorderP.x = right;
        mRightBorderP.y = mLeftBorderP.y;


        // 记录绘制的path生成
        RectF oval = new RectF(mArcCenterPoint.x - mOutRadius, mArcCenterPoint.y - mOutRadius,
                mArcCenterPoint.x + mOutRadius, mArcCenterPoint.y + mOutRadius);
        // Android measures arc angles clockwise from the positive x axis, so 270 is straight up.
        // Starting at 270 - θ/2 and sweeping θ runs the outer arc from the left endpoint to the
        // right one.
        mClipPath.addArc(oval, 270 - (float) mArcDegree / 2, (float) mArcDegree);

        //计算最大最小值
        calculateMaxAndMin();
        // The limits use the arc center and angle already set, and are computed before the inner
        // points that depend on the inner radius.
        if(mInnerRaidus < mMinInnerRaiuds){
            mInnerRaidus = mMinInnerRaiuds;
        }


        // x2 is the vertical and y2 the horizontal distance from the arc center to an inner
        // endpoint, that is r*cos(θ/2) and r*sin(θ/2).
        float x2 = (float) ( mInnerRaidus  * cos(radian /2));
        float y2 = (float) ( x2 *tan(radian / 2)) ;

        mLeftBottomBorderP = new PointF();
        mLeftBottomBorderP.x = centerX  - y2 ;
        mLeftBottomBorderP.y = top + mOutRadius   - x2 ;

        mRightBottomBorderP = new PointF();
        mRightBottomBorderP.x = centerX + y2 ;
        mRightBottomBorderP.y = top + mOutRadius   - x2 ;



        mBottomPointRt.set(centerX - mPointRaius, top + mOutRadius   - mInnerRaidus  - mPointRaius,
                centerX + mPointRaius, top + mOutRadius   - mInnerRaidus  + mPointRaius);


        // The left and right handles sit midway along each radial edge, between the outer and
        // inner endpoints.
        float pointY = (mLeftBorderP.y/2+mLeftBottomBorderP.y/2);

        mLeftPointRt.set(left/2 +(mLeftBottomBorderP.x)/2  - mPointRaius, pointY - mPointRaius,
               left/2 +(mLeftBottomBorderP.x)/2   + mPointRaius, pointY + mPointRaius);

        mRightPointRt.set(right/2+(mRightBottomBorderP.x)/2  - mPointRaius, pointY - mPointRaius,
                right/2 +(mRightBottomBorderP.x)/2    + mPointRaius, pointY + mPointRaius);





        // Right radial edge, from the outer right endpoint down to the inner right endpoint.
        mClipPath.lineTo(mRightBottomBorderP.x, mRightBottomBorderP.y);


        RectF oval2 = new RectF(
                mArcCenterPoint.x - mInnerRaidus, mArcCenterPoint.y - mInnerRaidus,
                mArcCenterPoint.x + mInnerRaidus, mArcCenterPoint.y + mInnerRaidus
        );


        // Starting at θ/2 - 90, the inner right endpoint, a sweep of -θ runs the inner arc back to
        // the left. The next line closes the left radial edge.
        mClipPath.addArc(oval2, (float) mArcDegree / 2 - 90, -(float) mArcDegree);

        mClipPath.lineTo(mLeftBorderP.x, mLeftBorderP.y);


        // The box now follows the ring, with the top handle center as its top and the inner
        // endpoints as its bottom, so it is shorter than the box it was built from.
        mCropedRect.left = mLeftBorderP.x;
        mCropedRect.right = mRightBorderP.x;

        mCropedRect.top = mTopPointRt.centerY();
        mCropedRect.bottom = (mLeftBottomBorderP.y);

    }

    /**
     * Rebuilds the shape from mArcCenterPoint, the two radii and mArcDegree, appending the outline
     * to mClipPath; callers must reset the path first. Border points are created anew on each
     * call, while the handle rectangles are updated in place.
     */
    void reCalculate() {

        mTopPointRt.set(mArcCenterPoint.x - mPointRaius, mArcCenterPoint.y - mOutRadius - mPointRaius,
                mArcCenterPoint.x + mPointRaius, mArcCenterPoint.y - mOutRadius + mPointRaius);


        float radian = (float) Math.toRadians(mArcDegree);
        // Horizontal and vertical distances from the arc center to each outer endpoint.
        float weidthOffset = (float) (mOutRadius * sin(radian /2));
        float hOffset = (float) (mOutRadius * cos(radian /2));

        mLeftBorderP = new PointF();
        mLeftBorderP.x = mArcCenterPoint.x - weidthOffset;
        mLeftBorderP.y = mArcCenterPoint.y - hOffset;

        mRightBorderP = new PointF();
        mRightBorderP.x = mArcCenterPoint.x + weidthOffset;
        mRightBorderP.y = mArcCenterPoint.y - hOffset;


        RectF oval = new RectF(mArcCenterPoint.x - mOutRadius, mArcCenterPoint.y - mOutRadius,
                mArcCenterPoint.x + mOutRadius, mArcCenterPoint.y + mOutRadius);
        mClipPath.addArc(oval, 270 - (float) mArcDegree / 2, (float) mArcDegree);


        float x2 = (float) ( mInnerRaidus  * cos(radian /2));
        float y2 = (float) ( x2 *tan(radian / 2)) ;

        mLeftBottomBorderP = new PointF();
        mLeftBottomBorderP.x = mArcCenterPoint.x  - y2 ;

        mLeftBottomBorderP.y = mArcCenterPoint.y   - x2;

        mRightBottomBorderP = new PointF();
        mRightBottomBorderP.x = mArcCenterPoint.x + y2 ;
        mRightBottomBorderP.y = mArcCenterPoint.y   - x2;



        mBottomPointRt.set(mArcCenterPoint.x - mPointRaius, mArcCenterPoint.y - mInnerRaidus  - mPointRaius,
                mArcCenterPoint.x + mPointRaius, mArcCenterPoint.y - mInnerRaidus  + mPointRaius);


        float pointY = (mLeftBorderP.y/2+mLeftBottomBorderP.y/2);

        mLeftPointRt.set(mLeftBorderP.x/2 +(mLeftBottomBorderP.x)/2  - mPointRaius, pointY - mPointRaius,
                mLeftBorderP.x/2 +(mLeftBottomBorderP.x)/2   + mPointRaius, pointY + mPointRaius);


        mRightPointRt.set(mRightBorderP.x/2+(mRightBottomBorderP.x)/2  - mPointRaius, pointY - mPointRaius,
                mRightBorderP.x/2 +(mRightBottomBorderP.x)/2    + mPointRaius, pointY + mPointRaius);



        mClipPath.lineTo(mRightBottomBorderP.x, mRightBottomBorderP.y);


        RectF oval2 = new RectF(
                mArcCenterPoint.x - mInnerRaidus, mArcCenterPoint.y - mInnerRaidus,
                mArcCenterPoint.x + mInnerRaidus, mArcCenterPoint.y + mInnerRaidus
        );


        mClipPath.addArc(oval2, (float) mArcDegree / 2 - 90, -(float) mArcDegree);
        mClipPath.lineTo(mLeftBorderP.x, mLeftBorderP.y);
    }

    /**
     * 计算内外半径的最大最小值

     * */
    void calculateMaxAndMin() {

        // Derives the limits from the arc center position and the current angle, using the view's
        // measured size minus the handle margin on every side.
        float radian = (float) Math.toRadians(mArcDegree);
        float offset = 0;
        // Inner endpoints lie r*cos(θ/2) above the center. When the center is below the bottom
        // margin, the inner radius must therefore be at least offset / cos(θ/2). Example: a center
        // 10 px below the margin at 96.5 degrees needs about 15 px.
        if (mArcCenterPoint.y > mRootView.getMeasuredHeight() - mPointRaius) {  // over border bottom
            offset = mArcCenterPoint.y - mRootView.getMeasuredHeight() + mPointRaius;
            mMinInnerRaiuds = (float) (offset / cos(radian /2));
        } else {
            mMinInnerRaiuds = 0;
            offset = 0;
        }


        if (mMinInnerRaiuds > 0) {
            // fangle is the angle from vertical at which a circle of the inner radius reaches the
            // bottom margin line. The outer radius times its sine caps the half width in this
            // case.
            float fangle = (float) Math.acos(offset / mInnerRaidus);


            // this offset onX of center point
            float offsetX = (float) (mOutRadius * Math.sin(fangle));

            // The nearer horizontal side limits the shape because the ring is symmetric about its
            // center. centerX here is the room from the center to that side's margin.
            if (mArcCenterPoint.x < mRootView.getMeasuredWidth() /2) {
                float centerX = mArcCenterPoint.x - (mPointRaius);
                // When horizontal room exceeds the room above the center, only the top margin caps
                // the outer radius, and the half width is capped at mOutRadius - 10.
                if (centerX > mArcCenterPoint.y -  mPointRaius) {
                    mMaxOutRadius = mArcCenterPoint.y - ( mPointRaius);
                    mMaxArcHalfWidth = mOutRadius - 10;
                } else {
                    mMaxArcHalfWidth = centerX;

                    // choose min
                    mMaxArcHalfWidth = mMaxArcHalfWidth < offsetX? mMaxArcHalfWidth: offsetX;

                    // Otherwise the outer endpoints, R*sin(θ/2) from the center, must fit the
                    // horizontal room, and R may not exceed the room above the center.
                    mMaxOutRadius = (float) (centerX / sin(radian / 2));
                    mMaxOutRadius = (mMaxOutRadius > (mArcCenterPoint.y -  mPointRaius)) ? mArcCenterPoint.y -  mPointRaius : mMaxOutRadius;
                }

            } else {
                float centerX = mRootView.getMeasuredWidth() - mArcCenterPoint.x- ( mPointRaius);

                if (centerX > mArcCenterPoint.y -  mPointRaius) {
                    mMaxOutRadius = mArcCenterPoint.y - ( mPointRaius);
                    mMaxArcHalfWidth = mOutRadius - 10;
                } else {
                    mMaxArcHalfWidth = centerX;

                    // choose min
                    mMaxArcHalfWidth = mMaxArcHalfWidth < offsetX? mMaxArcHalfWidth: offsetX;

                    mMaxOutRadius = (float) (centerX / sin(radian / 2));
                    mMaxOutRadius = mMaxOutRadius > (mArcCenterPoint.y -  mPointRaius) ? mArcCenterPoint.y -  mPointRaius : mMaxOutRadius;
                }

            }


        } else {

            float centerX ;
            if (mArcCenterPoint.x < mRootView.getMeasuredWidth() / 2) {
                centerX = mArcCenterPoint.x - ( mPointRaius);
                // The half width is at most the outer radius minus 10. That keeps halfWidth /
                // mOutRadius below 1, so the asin in addSkewingPointRt gives an angle under 180
                // degrees on outward drags.
                mMaxArcHalfWidth = mOutRadius - 10 > centerX ? centerX : mOutRadius - 10;
            } else {
                centerX = mRootView.getMeasuredWidth()  - mArcCenterPoint.x - ( mPointRaius);
                mMaxArcHalfWidth = mOutRadius - 10 > centerX ? centerX : mOutRadius - 10;
            }

            // Largest outer radius whose endpoints fit the allowed half width at the current
            // angle, further capped by the room between the center and the top margin.
            mMaxOutRadius = (float) (mMaxArcHalfWidth / sin(radian / 2));
            float centerY = mArcCenterPoint.y - ( mPointRaius);
            mMaxOutRadius = centerY > mMaxOutRadius ? mMaxOutRadius : centerY;
        }

    }

    /**
     * Returns a new rectangle on each call, built from the current border points and top handle,
     * so callers may change it freely. It is only meaningful once the shape has been built.
     */
    public RectF getCropedRect(){
        RectF rt = new RectF();

        rt.left = mLeftBorderP.x;
        rt.right = mRightBorderP.x;

        rt.top = mTopPointRt.centerY();
        rt.bottom = (mLeftBottomBorderP.y);
        return rt;
    }

    /**
     * Returns the live path. It is reset and rebuilt in place on handle drags and pinches, and
     * offset on whole-shape drags.
     */
    public Path getClipPath(){
        return mClipPath ;
    }

    public float getOutRadius(){
        return mOutRadius;
    }
    public float getInnerRaidus(){
        return mInnerRaidus;
    }

    public float getArcDegree(){
        return (float) mArcDegree;
    }



}
