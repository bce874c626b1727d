/*
 * Draws a rectangular crop frame over a host View and lets the user resize it by dragging its
 * corners or move it as a whole. The drawing is a dimmed layer outside the frame, edge lines, four
 * round handles, and thirds guides while a drag is in progress. The host calls init once the view
 * is measured, then forwards its onDraw and onTouchEvent here. On each touch, down picks a corner
 * or whole-frame mode, move applies a clamped delta to mCropedRect, and then mClipPath and the
 * four handle rectangles are rebuilt from that rectangle before the view is invalidated. The frame
 * is limited to the view inset by the handle radius, and corner drags are clamped against a
 * minimum size of 200 by 200 pixels.
 */
package com.welravel.componentclassroom.widget.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

// 四边形的裁切框
public class SquareCropUtil {

    /**
     * Host view that supplies the measured size and resources, and receives invalidate calls after
     * each change.
     */
    private View mRootView;

    /**
     * Frame in view pixels and the source of the clip path and handle rectangles. It stays null
     * until initDefaultCropRect runs with a nonzero width, and drawDimmerLayer skips drawing while
     * it is null.
     */
    private RectF mCropedRect;//切图区域
    private int mCropLineColor = Color.CYAN;

    /**
     * Set once on each down and read on every following move, so a gesture never switches mode
     * partway through.
     */
    private int mSelectedType; //选中点类型       1:左上 2:右上 3:右下 4:左下 5:整体移动
    /**
     * Square of side twice the handle radius, centred on the frame's corner. It is used both to
     * draw the handle and, doubled, as the touch target.
     */
    private RectF mLeftTopRt = new RectF();//角点所在矩形区域，以裁切框角点为中心
    private RectF mRightTopRt = new RectF();
    private RectF mRightBottomRt = new RectF();
    private RectF mLeftBottomRt = new RectF();
    /**
     * Starts as CropAreaView.PointRadius and is multiplied by the display density in init.
     */
    private int mPointRaius = CropAreaView.PointRadius;

    private Path mClipPath;

    private DisplayMetrics mMetrics;
    /**
     * Raw pixels, not scaled by density.
     */
    private int mMinCropWidth = 200;//最小宽度
    private int mMinCropHeigh = 200;//最小高度

    /**
     * Value 2 hides the dimmer and shows the thirds guides; both down and up bring the dimmer
     * back.
     */
    private int mTouchStatus = 0;//手指触摸状态 0:手指未触及当前view 1:按下 2:move 3:up
    /**
     * Updated after every move, so each move handles only the distance since the previous event.
     */
    private float mLastDownX;//上一次按下或者移动的锚点
    private float mLastDownY;
    private Paint mPointPaint,mPointPaint2,mCropLinePaint,mHelpLinePaint;//点画笔、边框线画笔、辅助线画笔
    private Paint mDimmerPaint;//阴影
    private int mDimmerColor;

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
        // The ring stroke scales with density, so the ring looks the same on every screen.
        mPointPaint2.setStrokeWidth(mMetrics.density * 1.2f);
        mPointPaint2.setColor(mCropLineColor);

        // Compound assignment of an int by a float truncates the result; for example, 10 at
        // density 2.75 becomes 27, not 27.5.
        mPointRaius *= mMetrics.density;

        mCropLinePaint = new Paint();
        mCropLinePaint.setAntiAlias(true);
        mCropLinePaint.setStrokeWidth(mMetrics.density * 2);
        mCropLinePaint.setColor(mCropLineColor);

        mHelpLinePaint = new Paint();
        // A fixed 2 pixels, unlike the other strokes.
        mHelpLinePaint.setStrokeWidth(2);
        mHelpLinePaint.setColor(Color.WHITE);

        // Before layout the measured width is 0, so no frame is created and nothing is drawn.
        initDefaultCropRect(mRootView.getMeasuredWidth(), mRootView.getMeasuredHeight());
    }

    /**
     * Places the frame at the view's edges, inset by the handle radius so the corner handles stay
     * fully on screen.
     */
    void initDefaultCropRect(int width, int height) {
        if (width == 0) {
            return;
        }

        mCropedRect = new RectF();
        mCropedRect.left = mPointRaius;
        mCropedRect.top = mPointRaius;
        mCropedRect.right = width - mPointRaius;
        mCropedRect.bottom = height - mPointRaius;
        mClipPath = new Path();
        mClipPath.reset();
        mClipPath.addRect(mCropedRect, Path.Direction.CCW);

        // Handle rectangles must follow every change to the frame.
        caculatePointRt();
    }

    protected void onDraw(Canvas canvas) {
        drawDimmerLayer(canvas);
    }

    //除去裁切区域，剩下的显示阴影层
    void drawDimmerLayer(Canvas canvas) {
        if (mCropedRect == null) {
            return;
        }

        canvas.save();
        // DIFFERENCE clips away the frame, so the fill below covers only the area around it.
        canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);
        // While a drag is in progress the dimmer is painted transparent, which shows the full
        // image under the frame.
        if (mTouchStatus == 2) {
            mDimmerPaint.setColor(Color.TRANSPARENT);
        } else {
            mDimmerPaint.setColor(mDimmerColor);
        }
        // The dimmed area uses the same radius-inset bounds that the frame is confined to.
        canvas.drawRect(new RectF(mPointRaius, mPointRaius, mRootView.getMeasuredWidth() - mPointRaius , mRootView.getMeasuredHeight() - mPointRaius), mDimmerPaint);
        canvas.restore();

        // Drawing order puts lines over the dimmer and handles over the lines.
        drawCropLine(canvas);
        drawPoint(canvas);
        if (mTouchStatus == 2) {
            drawCropHelpLine(canvas);
        }
    }

    //画点
    void drawPoint(Canvas canvas) {
        canvas.drawOval(mLeftTopRt, mPointPaint);
        // A stroke is centred on its path, so insetting the oval by half the stroke width keeps
        // the coloured ring inside the white disk.
        canvas.drawOval(reduceRt(mLeftTopRt, mPointPaint2.getStrokeWidth()), mPointPaint2);

        canvas.drawOval(mRightTopRt, mPointPaint);
        canvas.drawOval(reduceRt(mRightTopRt, mPointPaint2.getStrokeWidth()), mPointPaint2);

        canvas.drawOval(mRightBottomRt, mPointPaint);
        canvas.drawOval(reduceRt(mRightBottomRt, mPointPaint2.getStrokeWidth()), mPointPaint2);

        canvas.drawOval(mLeftBottomRt, mPointPaint);
        canvas.drawOval(reduceRt(mLeftBottomRt, mPointPaint2.getStrokeWidth()), mPointPaint2);
    }

    //画中心点连线
    void drawCropLine(Canvas canvas) {
        float left = mCropedRect.left;
        float top = mCropedRect.top;
        float right = mCropedRect.right;
        float bottom = mCropedRect.bottom;

        // Edges are drawn as four separate lines from the frame's corner coordinates.
        canvas.drawLine(left, top, left, bottom, mCropLinePaint);
        canvas.drawLine(right, top, right, bottom, mCropLinePaint);
        canvas.drawLine(left, top, right, top, mCropLinePaint);
        canvas.drawLine(left, bottom, right, bottom, mCropLinePaint);
    }

    //裁切区域内的三等分辅助线
    void drawCropHelpLine(Canvas canvas) {
        float left = mCropedRect.left;
        float top = mCropedRect.top;
        float right = mCropedRect.right;
        float bottom = mCropedRect.bottom;

        float cropWidth = mCropedRect.width();
        float cropHeigh = mCropedRect.height();


        // For a frame from top 100 to bottom 400, the horizontal guides fall at 200 and 300.
        canvas.drawLine(left, top + cropHeigh / 3, right, top + cropHeigh / 3, mHelpLinePaint);
        canvas.drawLine(left, bottom - cropHeigh / 3, right, bottom - cropHeigh / 3, mHelpLinePaint);

        canvas.drawLine(left + cropWidth / 3, top, left + cropWidth / 3, bottom, mHelpLinePaint);
        canvas.drawLine(right - cropWidth / 3, top, right - cropWidth / 3, bottom, mHelpLinePaint);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer index, but secondary-pointer actions match no case and are
        // ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                break;
            case MotionEvent.ACTION_MOVE:
                move(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                up(event);
                break;
        }

        // Returning true for every action, including down, keeps the rest of the gesture coming to
        // this code.
        return true;
    }


    void down(MotionEvent event) {
        mTouchStatus = 1;

        mLastDownX = event.getX();
        mLastDownY = event.getY();

        // Hit-testing happens only here, so a drag that starts on a corner stays a corner drag.
        mSelectedType = touchType(event);
    }

    void move(MotionEvent event) {
        mTouchStatus = 2;

        // Delta since the previous event, not since the down.
        float deltaX = event.getX() - mLastDownX;
        float deltaY = event.getY() - mLastDownY;

        if (mSelectedType == 5) {//全部移动
            addSkewingCropRt(deltaX, deltaY);
        } else {
            addSkewingPointRt(deltaX, deltaY);
        }

        // The anchor takes the raw finger position rather than the clamped one, so distance lost
        // against a border is not replayed later.
        mLastDownX = event.getX();
        mLastDownY = event.getY();
    }

    void up(MotionEvent event) {
        mTouchStatus = 3;
        // Redraws with status 3 so the dimmer returns and the guides disappear.
        mRootView.invalidate();
    }

    //移动
    void addSkewingCropRt(float deltaX, float deltaY) {
        // The clamp must happen before the path and handles are rebuilt from the new frame.
        adjustSkewingCropRt(deltaX, deltaY);

        mClipPath.reset();
        mClipPath.addRect(mCropedRect, Path.Direction.CCW);
        caculatePointRt();

        mRootView.invalidate();
    }

    //整体移动裁切框，限制不超出可用边界
    void adjustSkewingCropRt(float deltaX, float deltaY) {
        // With a measured width of 1000, a radius of 30 and right at 950, a delta of 40 would pass
        // the 970 limit, so it becomes 20 and right stops at 970.
        if (deltaX > 0f) {//向右滑动
            if (mCropedRect.right + deltaX > mRootView.getMeasuredWidth() - mPointRaius) {
                deltaX = mRootView.getMeasuredWidth() - mPointRaius - mCropedRect.right;
            }
            mCropedRect.left += deltaX;
            mCropedRect.right += deltaX;

        } else {//向左滑动
            if (mCropedRect.left + deltaX < mPointRaius) {//立即停靠
                deltaX = mPointRaius - mCropedRect.left;
            }
            mCropedRect.left += deltaX;
            mCropedRect.right += deltaX;
        }


        if (deltaY > 0f) {//向下滑动
            if (mCropedRect.bottom + deltaY > mRootView.getMeasuredHeight() - mPointRaius) {
                deltaY = mRootView.getMeasuredHeight() - mPointRaius - mCropedRect.bottom;
            }
            mCropedRect.top += deltaY;
            mCropedRect.bottom += deltaY;
        } else {//向上滑动
            if (mCropedRect.top + deltaY < mPointRaius) {//立即停靠
                deltaY = mPointRaius - mCropedRect.top;
            }
            mCropedRect.top += deltaY;
            mCropedRect.bottom += deltaY;
        }


    }

    void addSkewingPointRt(float deltaX, float deltaY) {
        // Each corner moves only its two adjacent edges, and the opposite edges stay put.
        if (mSelectedType == 1) {//左上角移动

            if (deltaX < 0) {//向左移动
                if (mCropedRect.left + deltaX < mPointRaius) {
                    deltaX = mPointRaius - mCropedRect.left;
                }
            } else {

                // Moving right shrinks the width. With width 300, a delta of 150 would leave 150,
                // under 200, so the delta is cut to 100.
                if (mCropedRect.right - mCropedRect.left - deltaX < mMinCropWidth) {
                    deltaX = mCropedRect.right - mCropedRect.left - mMinCropWidth;
                }
            }


            if (deltaY > 0f) {//向下移动
                if (mCropedRect.bottom - mCropedRect.top - deltaY < mMinCropHeigh) {
                    deltaY = mCropedRect.bottom - mMinCropHeigh - mCropedRect.top;
                }
            } else {//向上移动
                if (mCropedRect.top + deltaY < mPointRaius) {
                    deltaY = mPointRaius - mCropedRect.top;
                }
            }

            mCropedRect.left += deltaX;
            mCropedRect.top += deltaY;

        } else if (mSelectedType == 2) {
            if (deltaX < 0) {
                // Dragging the right edge left is clamped the same way, so the width does not drop
                // below the minimum.
                if (mCropedRect.right + deltaX - mCropedRect.left < mMinCropWidth) {
                    deltaX = mMinCropWidth - mCropedRect.right + mCropedRect.left;
                }
            } else {
                if (mCropedRect.right + deltaX > mRootView.getMeasuredWidth() - mPointRaius) {
                    deltaX = mRootView.getMeasuredWidth() - mPointRaius - mCropedRect.right;
                }
            }


            if (deltaY > 0f) {//向下移动
                if (mCropedRect.bottom - mCropedRect.top - deltaY < mMinCropHeigh) {
                    deltaY = mCropedRect.bottom - mMinCropHeigh - mCropedRect.top;
                }
            } else {//向上移动
                if (mCropedRect.top + deltaY < mPointRaius) {
                    deltaY = mPointRaius - mCropedRect.top;
                }
            }

            mCropedRect.right += deltaX;
            mCropedRect.top += deltaY;
        } else if (mSelectedType == 3) {//右下移动

            if (deltaX < 0) {//向左移动
                if (mCropedRect.right + deltaX - mCropedRect.left < mMinCropWidth) {
                    deltaX = mMinCropWidth - mCropedRect.right + mCropedRect.left;
                }
            } else {
                if (mCropedRect.right + deltaX > mRootView.getMeasuredWidth() - mPointRaius) {
                    deltaX = mRootView.getMeasuredWidth() - mPointRaius - mCropedRect.right;
                }
            }


            if (deltaY > 0f) {//向下移动
                if (mCropedRect.bottom + deltaY > mRootView.getMeasuredHeight() - mPointRaius) {
                    deltaY = mRootView.getMeasuredHeight() - mPointRaius - mCropedRect.bottom;
                }
            } else {//向上移动
                if (mCropedRect.bottom + deltaY - mCropedRect.top < mMinCropHeigh) {
                    // With height 250, a delta of -80 would leave 170, so the delta becomes 200 -
                    // 250 = -50 and the height ends at 200.
                    deltaY = mMinCropHeigh - (mCropedRect.bottom - mCropedRect.top);
                }
            }

            mCropedRect.right += deltaX;
            mCropedRect.bottom += deltaY;

        } else if (mSelectedType == 4) {//左下角移动
            if (deltaX < 0) {//向左移动
                if (mCropedRect.left + deltaX < mPointRaius) {
                    deltaX = mPointRaius - mCropedRect.left;
                }
            } else {
                if (mCropedRect.right - mCropedRect.left - deltaX < mMinCropWidth) {
                    deltaX = mCropedRect.right - mCropedRect.left - mMinCropWidth;
                }
            }


            if (deltaY > 0f) {//向下移动
                if (mCropedRect.bottom + deltaY > mRootView.getMeasuredHeight() - mPointRaius) {
                    deltaY = mRootView.getMeasuredHeight() - mPointRaius - mCropedRect.bottom;
                }
            } else {//向上移动
                if (mCropedRect.bottom + deltaY - mCropedRect.top < mMinCropHeigh) {
                    deltaY = mMinCropHeigh - (mCropedRect.bottom - mCropedRect.top);
                }
            }

            mCropedRect.left += deltaX;
            mCropedRect.bottom += deltaY;
        }

        // Same rebuild order as whole-frame movement: path, handles, then redraw.
        mClipPath.reset();
        mClipPath.addRect(mCropedRect, Path.Direction.CCW);
        caculatePointRt();
        mRootView.invalidate();
    }

    //获取点击事件在哪个区域  1:左上 2:右上 3:右下 4:左下 5:整体移动 追加移动事件为了方便点选
    int touchType(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        // Doubled rectangles give each corner a touch target twice as wide as the drawn handle.
        RectF leftTopRt = doubleRt(mLeftTopRt);
        RectF rightTopRt = doubleRt(mRightTopRt);
        RectF rightBottomRt = doubleRt(mRightBottomRt);
        RectF leftBottomRt = doubleRt(mLeftBottomRt);
        // When targets overlap on a small frame, the earlier corner in this order wins; a touch
        // outside every corner, even outside the frame, means moving the whole frame.
        if (leftTopRt.contains(eventX, eventY)) {
            return 1;
        } else if (rightTopRt.contains(eventX, eventY)) {
            return 2;
        } else if (rightBottomRt.contains(eventX, eventY)) {
            return 3;
        } else if (leftBottomRt.contains(eventX, eventY)) {
            return 4;
        } else {
            return 5;
        }
    }

    //将边框扩大两倍
    RectF doubleRt(RectF rt) {
        // Grows by half the size on each side; a 60-wide square from 100 to 160 becomes 120 wide,
        // from 70 to 190.
        RectF rectF = new RectF();

        float width = rt.width();
        float height = rt.height();

        rectF.left = rt.left - width / 2;
        rectF.right = rt.right + width / 2;
        rectF.top = rt.top - height / 2;
        rectF.bottom = rt.bottom + height / 2;

        return rectF;
    }

    //将边框向内收缩线宽的一半
    RectF reduceRt(RectF rt, float width) {
        // Returns a new rectangle, leaving the handle rectangle passed in untouched.
        RectF rectF = new RectF();

        float halfSW = width / 2;

        rectF.left = rt.left + halfSW;
        rectF.right = rt.right - halfSW;
        rectF.top = rt.top + halfSW;
        rectF.bottom = rt.bottom - halfSW;

        return rectF;
    }

    /**
     * Must run after every change to mCropedRect, or the handles and their touch targets lag
     * behind the frame.
     */
    void caculatePointRt() {
        float left = mCropedRect.left;
        float top = mCropedRect.top;
        float right = mCropedRect.right;
        float bottom = mCropedRect.bottom;

        mLeftTopRt.set(left - mPointRaius, top - mPointRaius, left + mPointRaius, top + mPointRaius);
        mRightTopRt.set(right - mPointRaius, top - mPointRaius, right + mPointRaius, top + mPointRaius);
        mRightBottomRt.set(right - mPointRaius, bottom - mPointRaius, right + mPointRaius, bottom + mPointRaius);
        mLeftBottomRt.set(left - mPointRaius, bottom - mPointRaius, left + mPointRaius, bottom + mPointRaius);
    }

    /**
     * Returns the live rectangle; null before a nonzero-width init.
     */
    public RectF getCropedRect() {
        return mCropedRect;
    }

    /**
     * Rebuilt in place on each change, so the same Path object reflects the current frame.
     */
    public Path getClipPath() {
        return mClipPath;
    }


}
