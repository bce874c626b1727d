/*
 * Draws and edits a heart-shaped crop outline for a host View that forwards its own onDraw and
 * onTouchEvent here. init must run once the view has been measured: it builds the paints, fits a
 * centred rectangle whose height is 0.87 × its width inside the view (inset by the point radius),
 * and traces the heart path from that rectangle. Touch events update a down/move/up status, then
 * go to a drag detector that shifts the rectangle and a pinch detector that resizes it. Each
 * change clamps the rectangle to the view, rebuilds the path and invalidates. Drawing greys
 * everything outside the heart, except mid-drag, then strokes the outline.
 */
package com.welravel.componentclassroom.widget.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class HeartCropUtil {
    private View mRootView;
    private int mDimmerColor;
    private Paint mHelpLinePaint, mCropLinePaint;
    private DisplayMetrics mMetrics;//显示srceen参数
    private Paint mPointPaint;
    private Paint mPointPaint2;
    private int mCropLineColor = Color.CYAN;
    /**
     * Height-to-width ratio kept on every resize; mMinCropHeigh is derived from it, which works
     * because this initializer runs earlier in textual order.
     */
    private float mBestWhRatio = 0.87f;
    private RectF mLeftRt = new RectF();
    private RectF mRightRt = new RectF();
    private RectF mTopRt = new RectF();
    private RectF mBottomRt = new RectF();
    private Paint mDimmerPaint;
    private Path mClipPath;
    /**
     * Stays null until initDefaultCropRect sees a non-zero width; drawing skips while it is null.
     */
    private RectF mCropedRect;
    private float mLastDownX;
    private float mLastDownY;

    /**
     * Must run after layout, since it reads the measured size, and before any onTouchEvent call,
     * since it creates the gesture detectors used there.
     */
    public void init(View rootView) {
        mDimmerColor = Color.parseColor("#aa888888");// 半透明灰色
        mRootView = rootView;
        mMetrics = mRootView.getResources().getDisplayMetrics();// 取到显示srceen参数
        mDimmerPaint = new Paint();// 半透明笔
        mDimmerPaint.setColor(mDimmerColor);
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);// 抗锯齿
        mPointPaint.setStyle(Paint.Style.FILL);// 样式为填充
        mPointPaint.setColor(Color.WHITE);
        mPointPaint2 = new Paint();
        mPointPaint2.setAntiAlias(true);// 抗锯齿
        mPointPaint2.setStyle(Paint.Style.STROKE);// 样式为只画边框
        mPointPaint2.setStrokeWidth(1.2f * mMetrics.density);// 线宽1.2dp
        mPointPaint2.setColor(mCropLineColor);
        // Turns the 10 dp radius into pixels, e.g. density 3 gives 30; every boundary check below
        // uses this inset.
        mPointRaius *= mMetrics.density;// 把点的实际大小与屏幕相适配

        mCropLinePaint = new Paint();// 裁剪框边框pen
        mCropLinePaint.setAntiAlias(true);
        mCropLinePaint.setStrokeWidth(2 * mMetrics.density);
        mCropLinePaint.setStyle(Paint.Style.STROKE);// 空心
        mCropLinePaint.setColor(mCropLineColor);


        mHelpLinePaint = new Paint();// 辅助线pen
        mHelpLinePaint.setStrokeWidth(2);
        mHelpLinePaint.setColor(Color.WHITE);


        initDefaultCropRect(mRootView.getMeasuredWidth(), mRootView.getMeasuredHeight());
        initGuestureListener();
    }

    /**
     * 默认截图选框
     */
    void initDefaultCropRect(int width, int height) {
        // A zero width means the view is not measured yet; the rectangle and clip path are left
        // null.
        if (width == 0) {
            return;
        }
        mCropedRect = new RectF();
        mCropedRect.left = mPointRaius;// 四边都减了圆半径
        mCropedRect.top = mPointRaius;
        mCropedRect.right = width - mPointRaius;
        mCropedRect.bottom = height - mPointRaius;

        float x = mCropedRect.width(), y = mCropedRect.height();
        float cx = mCropedRect.centerX(), cy = mCropedRect.centerY();
        // The crop area is first squared to the shorter side, e.g. a 1080×1920 view with radius 30
        // gives 1020×1860, which squares to 1020×1020 around centre (540, 960).
        if (x > y) {
            mCropedRect.left = cx - y / 2;
            mCropedRect.right = cx + y / 2;
        } else {
            mCropedRect.top = cy - x / 2;
            mCropedRect.bottom = cy + x / 2;
        }
        // Then the height is set to 0.87 × width: 1020 gives half-height 443.7, so top 516.3 and
        // bottom 1403.7.
        float bestHalfHigh = mCropedRect.width() * mBestWhRatio / 2;
        mCropedRect.top = cy - bestHalfHigh;
        mCropedRect.bottom = cy + bestHalfHigh;

        mClipPath = new Path();
        caculateHeartPath();
    }

    /**
     * 滑动、缩放事件
     */
    void initGuestureListener() {
        mScrollGestureDetector = new GestureDetector(mRootView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d("HeartCrop", "onScroll: mHasFrameModeScaled = " + mHasScaled);
                // Once a pinch has happened in this gesture, dragging is ignored until the next
                // ACTION_DOWN clears the flag.
                if (mHasScaled) {
                    return true;
                }
                // distanceX/Y are the previous minus the current position, so negating them gives
                // the finger's own direction.
                addSkewingCropRt(-distanceX, -distanceY);
                return true;
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(mRootView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        Log.i("HeartCrop", "onScale: ------- ");
                        mHasScaled = true;
                        // The factor is relative to the previous scale event, so repeated calls
                        // compound on the current rectangle.
                        float scaleX = detector.getScaleFactor();
                        addScaleCropRt(scaleX);
                        return true;
                    }
                });
    }


    protected void onDraw(Canvas canvas) {
        drawDimmerLayer(canvas);
    }

    /**
     * 画遮罩层和裁剪线
     */
    void drawDimmerLayer(Canvas canvas) {
        if (mCropedRect == null) {
            return;
        }
        canvas.save();

        // DIFFERENCE limits the fill below to the area outside the heart.
        canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);// 心形以外的区域
        // Status 0, before any touch, falls into the else branch and dims normally.
        if (mTouchStatus == TOUCH_STATUS_MOVE)// 移动中 透明
            mDimmerPaint.setColor(Color.TRANSPARENT);
        else//默认和弹起 一致
            mDimmerPaint.setColor(mDimmerColor);
        canvas.drawRect(new RectF(mPointRaius, mPointRaius, mRootView.getMeasuredWidth() - mPointRaius,
                mRootView.getMeasuredHeight() - mPointRaius), mDimmerPaint);
        // The clip is undone before the outline is stroked, so the stroke is not cut off.
        canvas.restore();


        drawCropLine(canvas);
    }

    /**
     * 画心形裁剪线
     */
    void drawCropLine(Canvas canvas) {
        canvas.drawPath(mClipPath, mCropLinePaint);
    }

    static final int TOUCH_STATUS_DOWN = 1;
    static final int TOUCH_STATUS_MOVE = 2;
    static final int TOUCH_STATUS_UP = 3;
    private GestureDetector mScrollGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    private boolean mHasScaled;
    /**
     * Sizes in raw pixels; the minimum height works out to (int)(200 × 0.87) = 174.
     */
    private int mMinCropWidth = 200;
    private int mMinCropHeigh = (int) (200 * mBestWhRatio);
    private int mTouchStatus = 0;
    private int mSelectedType;

    /**
     * 手势识别
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Masking drops the pointer index; second-finger down/up actions match no case and only
        // reach the detectors.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:// 手按下去
                mHasScaled = false;// 放大标记重置
                down(motionEvent);// 记录按下位置
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:// 异常手势，中断手势
                up(motionEvent);// 重绘
                break;
            case MotionEvent.ACTION_MOVE:// 手指移动
                move(motionEvent);// 标记移动状态
                break;
        }
        // The status update runs before the detectors, so the drag callbacks see the current
        // status.
        mScrollGestureDetector.onTouchEvent(motionEvent);//收集手势信息，进行方法回调
        mScaleGestureDetector.onTouchEvent(motionEvent);
        return true;//告诉我们接受手势
    }

    /**
     * 手按下触发
     */
    void down(MotionEvent motionEvent) {
        mTouchStatus = TOUCH_STATUS_DOWN;
        mLastDownX = motionEvent.getX();// 手指按下处作为 上次按下处
        mLastDownY = motionEvent.getY();
    }

    /**
     * 手移动触发
     */
    void move(MotionEvent motionEvent) {
        mTouchStatus = TOUCH_STATUS_MOVE;
    }

    /**
     * 手按下又松开触发
     */
    void up(MotionEvent motionEvent) {
        mTouchStatus = TOUCH_STATUS_UP;
        mRootView.invalidate();// 触发重绘
    }

    /**
     * Shared tail for a drag: move the rectangle, retrace the heart, redraw.
     */
    void addSkewingCropRt(float dx, float dy) {// dx为 -distanceX
        adjustSkewingCropRt(dx, dy);
        mClipPath.reset();
        caculateHeartPath();
        mRootView.invalidate();
    }

    /**
     * 裁切框移动
     *
     * @param dx 右移正数 左移负数
     * @param dy 下移正数
     */
    void adjustSkewingCropRt(float dx, float dy) {
        // Each axis shift is clamped so the rectangle stays inside the inset view, e.g. right 1040
        // with limit 1050 and dx 25 becomes dx 10.
        if (dx > 0) {
            if (mCropedRect.right + dx >
                    mRootView.getMeasuredWidth() - mPointRaius) {
                dx = mRootView.getMeasuredWidth() - mPointRaius - mCropedRect.right;
            }
            mCropedRect.left += dx;
            mCropedRect.right += dx;
        } else {
            if (mCropedRect.left + dx < mPointRaius) {
                dx = mPointRaius - mCropedRect.left;
            }
            mCropedRect.left += dx;
            mCropedRect.right += dx;
        }
        if (dy > 0) {
            if (mCropedRect.bottom + dy >
                    mRootView.getMeasuredHeight() - mPointRaius) {
                dy = mRootView.getMeasuredHeight() - mPointRaius - mCropedRect.bottom;
            }
            mCropedRect.top += dy;
            mCropedRect.bottom += dy;
        } else {
            if (mCropedRect.top + dy < mPointRaius) {
                dy = mPointRaius - mCropedRect.top;
            }
            mCropedRect.top += dy;
            mCropedRect.bottom += dy;
        }
    }

    void addScaleCropRt(float scaleX) {
        adjustScale(scaleX);
        mClipPath.reset();
        caculateHeartPath();
        mRootView.invalidate();
    }

    /**
     * 按缩放比例调整裁切框大小
     */
    void adjustScale(float scaleX) {
        // Scales width and height by the same factor around a fixed centre, so the 0.87 ratio is
        // preserved.
        float moveOutX = mCropedRect.width();
        float moveOutY = mCropedRect.height();
        float cx = mCropedRect.centerX(), cy = mCropedRect.centerY();
        float moveOutXChange = moveOutX * scaleX, moveOutYChange = moveOutY * scaleX;// 变化后
        // Shrinking keeps the centre, so it cannot cross an edge; it is only floored at 200×174.
        if (scaleX < 1) {
            if (moveOutXChange < mMinCropWidth) {
                // Integer division gives half-sizes 100 and 87.
                mCropedRect.left = cx - mMinCropWidth / 2;
                mCropedRect.right = cx + mMinCropWidth / 2;
                mCropedRect.top = cy - mMinCropHeigh / 2;
                mCropedRect.bottom = cy + mMinCropHeigh / 2;
            } else {
                mCropedRect.left = cx - moveOutXChange / 2;
                mCropedRect.right = cx + moveOutXChange / 2;

                mCropedRect.top = cy - moveOutYChange / 2;
                mCropedRect.bottom = cy + moveOutYChange / 2;
            }
            return;
        }

        // Growing first tries the full scaled size and keeps it if no side crosses the inset
        // bounds.
        float left = cx - moveOutXChange / 2;
        float right = cx + moveOutXChange / 2;
        float top = cy - moveOutYChange / 2;
        float bottom = cy + moveOutYChange / 2;
        // A negative left/top value or a positive right/bottom value means that side crosses the
        // inset boundary by that amount.
        float moveOutX_left = left - mPointRaius,
                moveOutY_top = top - mPointRaius,
                moveOutX_right = right - mRootView.getMeasuredWidth() + mPointRaius,
                moveOutY_bottom = bottom - mRootView.getMeasuredHeight() + mPointRaius;
        //如果不会触碰边界
        if (!(moveOutX_left < 0 || moveOutY_top < 0 || moveOutX_right > 0 || moveOutY_bottom > 0)) {
            mCropedRect.left = left;
            mCropedRect.right = right;

            mCropedRect.top = top;
            mCropedRect.bottom = bottom;
            return;
        }

        final int X_LEFT = 1, X_RIGHT = 2;
        int moveTag = X_RIGHT;
        // The side that overflows more, the nearer edge, is used when both sides overflow.
        if (-moveOutX_left > moveOutX_right) {
            moveTag = X_LEFT;
        }
        float moveX = Math.abs(moveTag == X_LEFT ? moveOutX_left : moveOutX_right);
        final int Y_TOP = 1, Y_BOTTOM = 2;
        int moveTagY = Y_BOTTOM;
        if (-moveOutY_top > moveOutY_bottom) {
            moveTagY = Y_TOP;
        }
        float moveY = Math.abs(moveTagY == Y_TOP ? moveOutY_top : moveOutY_bottom);


        int heartType_leftUp = 2;
        // The y overflow is divided by 0.87 to put it in width units, e.g. moveX 20 against moveY
        // 15 → 17.2 means x overflows more.
        if (moveX > moveY / mBestWhRatio) {// x方向超出更多
            heartType_leftUp = 1;
        }
        float halfX, halfY;
        // Otherwise the size is rebuilt from the distance between centre and the crossed edge,
        // keeping height = 0.87 × width. Example: cx=300 with radius 30 gives halfX 270 and halfY
        // 234.9. If both axes overflow, the axis that needs the smaller size decides.
        if (!(moveOutX_left < 0 || moveOutX_right > 0)) {// x放得下，以y为准
            halfY = (moveTagY == Y_TOP ? cy - mPointRaius : mRootView.getMeasuredHeight() - mPointRaius - cy);
            halfX = halfY / mBestWhRatio;
        } else if (!(moveOutY_top < 0 || moveOutY_bottom > 0)) {// y放得下，以x为准
            halfX = (moveTag == X_LEFT ? cx - mPointRaius : mRootView.getMeasuredWidth() - mPointRaius - cx);
            halfY = mBestWhRatio * halfX;
        } else if (heartType_leftUp == 1) {// 都放不下，x超出更多时以x为准
            halfX = (moveTag == X_LEFT ? cx - mPointRaius : mRootView.getMeasuredWidth() - mPointRaius - cx);
            halfY = mBestWhRatio * halfX;
        } else {
            halfY = (moveTagY == Y_TOP ? cy - mPointRaius : mRootView.getMeasuredHeight() - mPointRaius - cy);
            halfX = halfY / mBestWhRatio;
        }

        // The result is centred on the old centre and touches the limiting edge exactly.
        left = cx - halfX;
        right = cx + halfX;
        top = cy - halfY;
        bottom = cy + halfY;
        mCropedRect.left = left;
        mCropedRect.right = right;

        mCropedRect.top = top;
        mCropedRect.bottom = bottom;

    }

    /**
     * 裁切框宽高扩大两倍，中心不变
     */
    RectF doubleRt(RectF originRtRegion) {
        // Returns a new rectangle of twice the width and height with the same centre; the argument
        // is not changed, e.g. 100 wide becomes 200.
        RectF rt = new RectF();
        float x = originRtRegion.width(), y = originRtRegion.height();
        rt.left = originRtRegion.left - x / 2;
        rt.right = originRtRegion.right + x / 2;
        rt.top = originRtRegion.top - y / 2;
        rt.bottom = originRtRegion.bottom + y / 2;
        return rt;
    }

    /**
     * 根据裁切框计算心形路径
     */
    void caculateHeartPath() {
        mClipPath.reset();
        float left = mCropedRect.left;
        float top = mCropedRect.top;
        float right = mCropedRect.right;
        float bottom = mCropedRect.bottom;
        float x = mCropedRect.width(), y = mCropedRect.height();

        // Each lobe is a circle of radius width/4, e.g. 1020 gives 255; the left lobe centre is
        // (left + r, top + r) and the right one is r to the right of the centre line.
        float r = x / 4;
        float circleXright = left + x / 2, circleYbottom = bottom;//心形下角
        // 左上小圆圆心
        float circleLeftX = left + r, circleLeftY = top + r;
        // Both points are truncated to int, so the distance below carries up to a pixel of
        // rounding.
        Point cirleCenter_right = new Point((int) circleLeftX, (int) circleLeftY);
        Point downPoint = new Point((int) circleXright, (int) circleYbottom);
        // 圆心到下角的距离
        float downPoint2_cirleCenter_right = (float) PointUtil.getPointsDistance(cirleCenter_right, downPoint);
        // 下角到左圆的切线长
        float tangentLength = (float) Math.sqrt(Math.pow(downPoint2_cirleCenter_right, 2) - Math.pow(r, 2));
        // 切线与水平方向的夹角
        float tangentAngle = (float) Math.toDegrees(Math.atan((bottom - top - r) / r))
                - (float) Math.toDegrees(Math.atan(r / tangentLength));
        // This is the direction from the bottom tip toward the left lobe's tangent point: the
        // slope of the tip-to-centre line minus the angle between that line and the tangent.
        double rad = Math.toRadians(tangentAngle);
        // 切线上离切点10像素的点
        float tangentX = circleXright - (float) ((tangentLength - 10) * Math.cos(rad)),
                tangentY = bottom - (float) ((tangentLength - 10) * Math.sin(rad));

        // B is the chord from the left lobe's leftmost point to that point; a chord B spans a
        // central angle of 2·asin(B / 2r), which sets where the arcs start and end.
        float B = (float) PointUtil.getPointsDistance(new Point((int) left, cirleCenter_right.y),
                new Point((int) tangentX, (int) tangentY));
        float arcAngle4CircleCenter_right = 45 - (float) Math.toDegrees(Math.asin(B / r / 2)) * 2;

        float rightCircleCenterX = circleXright + r, circleBottom = 2 * r + top;
        RectF rightCircleRect = new RectF(rightCircleCenterX - r, top, rightCircleCenterX + r, circleBottom);
        // Both lobes sweep the same angle, so the shape is mirror-symmetric.
        float sweepAngle = 180 - arcAngle4CircleCenter_right;

        // 右边圆弧，再连到下角和左边切线
        mClipPath.addArc(rightCircleRect, 225, sweepAngle);
        // From the right arc's end straight to the tip, then back up toward the left tangent.
        mClipPath.lineTo(circleXright, circleYbottom);
        mClipPath.lineTo(tangentX, tangentY);

        // 左边圆弧
        RectF leftCircleRect = new RectF(circleLeftX - r, top, circleLeftX + r, circleBottom);
        // arcTo joins the current point to the arc start with a line; the extra degree overlaps
        // the arc slightly.
        mClipPath.arcTo(leftCircleRect, arcAngle4CircleCenter_right + 135, sweepAngle + 1);
        // bian is r·cos 45°, the offset of the 225° point on each lobe from its centre.
        float bian = (float) (r / Math.sqrt(2));
        float delta = r - bian;
        // Aims for a 45° notch at the top centre, delta below the level of the lobes' 225° points.
        float topY = circleLeftY - (bian - delta);
        mClipPath.lineTo(circleXright, topY);
        // This endpoint equals the right arc's starting point (centre − bian on both axes), so the
        // outline closes without calling close().
        mClipPath.lineTo(circleXright + delta, topY - delta);
    }

    /**
     * Returns the field itself, so changes made by the caller move the crop area; it is null
     * before a measured init.
     */
    public RectF getCropedRect() {
        return mCropedRect;
    }

    public Path getClipPath() {
        return mClipPath;
    }


    /**
     * Declared last but initialised at construction, before init scales it by density.
     */
    private int mPointRaius = 10;//点半径，init后换算为像素
}
