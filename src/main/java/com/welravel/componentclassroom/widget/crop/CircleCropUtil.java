/*
 * Draws and edits an oval crop area over a host view that forwards its draw and touch calls here.
 * init sets up paints, scales the handle radius by density and fits the oval inside the measured
 * view. On touch, down picks one of four edge handles or the whole oval. move then resizes or
 * shifts mCropedRect by each step's clamped delta, rebuilds mClipPath and the handle squares, and
 * invalidates the view. Drawing dims the area outside the oval except during a move, then adds the
 * border, handles and center cross lines.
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

public class CircleCropUtil {
    /**
     * 裁剪线的颜色
     */
    private int mCropLineColor = 0xff00ffff;

    /**
     * 获取蒙层的颜色值
     */
    private int mDimmerColor;

    /**
     * 缓存裁剪软件显示的最大的视图
     */
    private View mRootView;

    /**
     * 记录手按下去时的坐标
     */
    private float mLastDownX, mLastDownY;

    /**
     * 储存4个小圆点矩形
     */
    private RectF mLeftRt = new RectF();
    /**
     * Each handle square, mLeftRt included, has a side of twice mPointRaius and is centered on one
     * edge midpoint of mCropedRect; caculatePointRt rewrites all four after every change.
     */
    private RectF mRightRt = new RectF();
    private RectF mTopRt = new RectF();
    private RectF mBottomRt = new RectF();


    /**
     * 点的半径
     */
    private int mPointRaius = CropAreaView.PointRadius;

    /**
     * 图片显示的设备屏幕信息
     */
    private DisplayMetrics mMetrics;

    /**
     * 裁剪的最小宽度
     */
    private int mMinCropWidth = 200;

    /**
     * 裁剪的最小高度
     */
    private int mMinCropHeigh = 200;


    /**
     * 手势状态的标识,初始默认为0,按下事件为1，move事件为2，up事件为3
     */
    private int mTouchStatus = 0;


    /**
     * 记录当前选择的是四个角的哪个点
     *
     * @see #touchType(MotionEvent)
     * 1,2,3,4就是手势选中四个小圆点的类型，5就是裁剪区域
     */
    private int mSelectedType;

    /**
     * 蒙层画笔
     */
    private Paint mDimmerPaint;
    /**
     * Stroke paint for each handle's outline ring in the crop line color, 1.2 dp wide.
     */
    private Paint mPointPaint2;

    /**
     * 手势点阵画笔
     */
    private Paint mPointPaint;

    /**
     * 裁剪线画笔的属性设置
     */
    private Paint mCropLinePaint;
    /**
     * Thin white paint for the cross lines drawn through the oval's center while it is moved or
     * resized.
     */
    private Paint mHelpLinePaint;
    /**
     * Bounding rectangle of the oval in view pixels; it stays null until initDefaultCropRect gets
     * a nonzero width, and drawDimmerLayer draws nothing while it is null.
     */
    private RectF mCropedRect;
    /**
     * Oval path built from mCropedRect; it is reset and refilled after every change so the dimmer
     * hole follows the border.
     */
    private Path mClipPath;


    /**
     * Call after the view is measured, since the default oval comes from its measured size. Each
     * call multiplies mPointRaius by density again; a radius of 8 at density 2.75 becomes 22.
     */
    public void init(View rootView) {

        this.mDimmerColor = Color.parseColor("#aa888888");

        mRootView = rootView;

        mMetrics = mRootView.getResources().getDisplayMetrics();

        //初始化蒙层的画笔
        mDimmerPaint = new Paint();
        mDimmerPaint.setColor(mDimmerColor);

        //初始化中间点的画笔
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);//设置抗锯齿
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(Color.WHITE);//设置点的填充颜色

        //初始化小圆点描边的画笔
        mPointPaint2 = new Paint();
        mPointPaint2.setAntiAlias(true);
        mPointPaint2.setStyle(Paint.Style.STROKE);
        mPointPaint2.setStrokeWidth(1.2f * mMetrics.density);
        mPointPaint2.setColor(mCropLineColor);

        //屏幕像素得比例，用于矫正小圆点的半径
        mPointRaius = (int) (mPointRaius * mMetrics.density);

        //初始化裁剪框画笔的描述，包含style等
        mCropLinePaint = new Paint();
        mCropLinePaint.setAntiAlias(true);
        mCropLinePaint.setStrokeWidth(2 * mMetrics.density);
        mCropLinePaint.setStyle(Paint.Style.STROKE);
        mCropLinePaint.setColor(Color.WHITE);
        mCropLinePaint.setColor(mCropLineColor);


        //设置辅助线
        mHelpLinePaint = new Paint();
        mHelpLinePaint.setStrokeWidth(2);
        mHelpLinePaint.setColor(Color.WHITE);

        //默认装饰4个小圆点的位置，等待调用者进行拖动
        initDefaultCropRect(mRootView.getMeasuredWidth(), mRootView.getMeasuredHeight());
    }

    /**
     * 根据View的大小确定默认裁剪矩形，必须要在View绘制以后才进行，比如在View的onWindowFocusChanged调用
     *
     * @param width  默认宽度
     * @param height 默认高度
     */
    void initDefaultCropRect(int width, int height) {
        // An unmeasured view reports width 0, which leaves mCropedRect null; height is not
        // checked.
        if (width == 0) {
            return;
        }
        mCropedRect = new RectF();
        // Insetting by the radius keeps the handles on the edges inside the view; a 1080 by 600
        // view with radius 22 gives (22, 22, 1058, 578).
        mCropedRect.left = mPointRaius;
        mCropedRect.top = mPointRaius;
        mCropedRect.right = width - mPointRaius;
        mCropedRect.bottom = height - mPointRaius;

        mClipPath = new Path();
        mClipPath.reset();
        mClipPath.addOval(mCropedRect, Path.Direction.CCW);


        caculatePointRt();

    }


    protected void onDraw(Canvas canvas) {
        drawDimmerLayer(canvas);
    }

    /**
     * 蒙层变成不同的颜色
     *
     * @param canvas
     */
    void drawDimmerLayer(Canvas canvas) {

        if (mCropedRect == null) {
            return;
        }
        //保存画布的原始信息,以备裁剪矩形区域信息
        canvas.save();

        //从画布裁剪掉一个椭圆的蒙层中间空间,或者说从整块画布上挖掉这一块
        canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);

        // Status 2 lasts from the first move until up or cancel sets 3, so the dimmer vanishes
        // while dragging and returns on the redraw that up requests.
        if (mTouchStatus == 2) {
            //手势在移动的时候，把蒙层颜色设置成透明
            mDimmerPaint.setColor(Color.TRANSPARENT);
        } else {
            //默认状态下设置成全蒙层
            mDimmerPaint.setColor(mDimmerColor);
        }

        //从整块画布裁剪掉一个板子内部矩形区域将图片顶部露出来
        RectF rect = new RectF(mPointRaius,
                mPointRaius,
                mRootView.getMeasuredWidth() - mPointRaius,
                mRootView.getMeasuredHeight() - mPointRaius);

        //填充这个裁剪区域
        canvas.drawRect(rect, mDimmerPaint);

        //恢复画布的原始信息,以备绘制长按新的点和外边框
        canvas.restore();
        // These are drawn after restore, so the DIFFERENCE clip no longer applies and the parts of
        // the border and handles inside the oval are not cut off.
        drawCropLine(canvas);
        drawPoint(canvas);

        //处于移动的时候，出现裁剪辅助线
        if (mTouchStatus == 2) {
            drawCropHelpLine(canvas);
        }

    }

    /**
     * 绘制裁剪区域上下左右4个小点
     *
     * @param canvas
     */
    void drawPoint(Canvas canvas) {
        //由于是画圆所以宽高都是一样的长度

        //绘制左右两个圆点，圆点分两部分，里面是白色实心圆而外面是裁剪线颜色的圆圈
        canvas.drawOval(mLeftRt, mPointPaint);//绘制实心圆
        // Strokes are centered on the outline, so insetting by half the stroke width keeps the
        // ring's outer edge on the filled circle's edge.
        canvas.drawOval(reduceRt(mLeftRt, mPointPaint2.getStrokeWidth()), mPointPaint2);//绘制描边圆
        canvas.drawOval(mRightRt, mPointPaint);//绘制实心圆
        canvas.drawOval(reduceRt(mRightRt, mPointPaint2.getStrokeWidth()), mPointPaint2);//绘制描边圆

        //上下两个圆点
        canvas.drawOval(mTopRt, mPointPaint);
        canvas.drawOval(reduceRt(mTopRt, mPointPaint2.getStrokeWidth()), mPointPaint2);
        canvas.drawOval(mBottomRt, mPointPaint);
        canvas.drawOval(reduceRt(mBottomRt, mPointPaint2.getStrokeWidth()), mPointPaint2);
    }


    /**
     * 绘制裁剪区域的椭圆边框
     *
     * @param canvas
     */
    void drawCropLine(Canvas canvas) {
        float leftX = mCropedRect.left;
        float topY = mCropedRect.top;
        float rightX = mCropedRect.right;
        float bottomY = mCropedRect.bottom;

        canvas.drawOval(mCropedRect, mCropLinePaint);
    }

    /**
     * 绘制裁剪时的辅助线
     *
     * @param canvas
     */
    void drawCropHelpLine(Canvas canvas) {

        float leftX = mCropedRect.left;
        float topY = mCropedRect.top;
        float rightX = mCropedRect.right;
        float bottomY = mCropedRect.bottom;

        // The horizontal line runs at y = top + height / 2 and the vertical one at x = left +
        // width / 2; for (100, 200, 500, 600) they cross at (300, 400).
        float centerHeight = mCropedRect.width();
        float centerWidth = mCropedRect.height() / 2 + topY;

        canvas.drawLine(leftX, centerWidth, rightX, centerWidth, mHelpLinePaint);//横向中心辅助线

        centerHeight = centerHeight / 2 + leftX;
        canvas.drawLine(centerHeight, topY, centerHeight, bottomY, mHelpLinePaint);//纵向中心辅助线

    }


    public boolean onTouchEvent(final MotionEvent event) {

        // ACTION_MASK drops the pointer index. Cancel ends the gesture as up does; other actions
        // leave the state unchanged, and returning true keeps the whole gesture coming here.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                up(event);
                break;

            case MotionEvent.ACTION_MOVE:
                move(event);
                break;
        }
        return true;
    }

    /**
     * touch down时记录坐标并判断选中的是小圆点还是裁剪区域
     *
     * @param event
     */
    void down(MotionEvent event) {

        //标记手势状态是down
        mTouchStatus = 1;

        //记录按下的时的坐标
        mLastDownX = event.getX();
        mLastDownY = event.getY();

        //看看手是点到什么类型了
        mSelectedType = touchType(event);
    }


    /**
     * 手指移动了，改变裁剪矩形大小或者移动裁剪矩形位置
     *
     * @param event
     */
    void move(MotionEvent event) {

        //手势状态也变更为move
        mTouchStatus = 2;

        // Deltas are taken from the previous event, because the last coordinates are updated at
        // the end of each move, so each step applies only its own increment.
        float deltaX = event.getX() - mLastDownX;
        float deltaY = event.getY() - mLastDownY;


        // Type 5 shifts the whole oval; types 1 to 4 move only one edge.
        if (mSelectedType == 5) {
            //移动裁剪矩形位置
            addSkewingCropRt(deltaX, deltaY);
        } else {
            //改变裁剪矩形大小
            //deltaX>0的话表示手势是从左向右滑动，反之就是从右向左滑动
            //deltaY>0的话就是手势是从上向下滑动，反之就是自下向上滑动
            //另外：mSelectedType==1，2，3，4分别是左右上下4个小圆点的手势滑动
            addSkewingPointRt(deltaX, deltaY);
        }

        mLastDownX = event.getX();
        mLastDownY = event.getY();
    }


    /**
     * 手指离开了屏幕
     *
     * @param event 这个参数木有用上
     */
    void up(MotionEvent event) {

        // Status 3 brings back the dimmer and hides the cross lines on the redraw requested here.
        mTouchStatus = 3;

        mRootView.invalidate();
    }

    /**
     * 移动裁剪矩形
     *
     * @param deltaX 手势滑动在X轴的距离
     * @param deltaY 手势滑动在Y轴的距离
     */
    void addSkewingCropRt(float deltaX, float deltaY) {

        //限制不让把裁剪矩形移出屏幕
        //由于裁剪区域的4个小点是在边界上所以不能超过半个小点
        //也就是大于4个小点中心点的距离为小点的半径
        adjustSkewingCropRt(deltaX, deltaY);

        // The path and handle squares are derived from mCropedRect, so both are rebuilt before the
        // redraw.
        mClipPath.reset();
        mClipPath.addOval(mCropedRect, Path.Direction.CCW);

        caculatePointRt();
        mRootView.invalidate();
    }

    /**
     * 限制不让把裁剪矩形移出屏幕,由于裁剪区域的4个小点是在边界上所以不能超过半个小点
     *
     * @param deltaX 手势滑动在X轴的距离
     * @param deltaY 手势滑动在Y轴的距离
     */
    void adjustSkewingCropRt(float deltaX, float deltaY) {

        // Both edges move by the same clamped delta, so the oval keeps its size; with width 1080,
        // radius 22 and right at 1000, a delta of 100 is cut to 58 and right stops at 1058.
        if (deltaX > 0) {// 向右滑动
            if (mCropedRect.right + deltaX > mRootView.getMeasuredWidth() - mPointRaius) {
                deltaX = mRootView.getMeasuredWidth() - mPointRaius - mCropedRect.right;
            }

            //更新缓存矩形的左右边的位置，移动就是改变left和right的值
            mCropedRect.left += deltaX;
            mCropedRect.right += deltaX;

        } else {//向左滑动
            if (mCropedRect.left + deltaX < mPointRaius) {
                deltaX = mPointRaius - mCropedRect.left;
            }

            mCropedRect.left += deltaX;
            mCropedRect.right += deltaX;

        }

        if (deltaY > 0) {//向下滑动
            if (mCropedRect.bottom + deltaY > mRootView.getMeasuredHeight() - mPointRaius) {
                deltaY = mRootView.getMeasuredHeight() - mPointRaius - mCropedRect.bottom;
            }

            //更新缓存矩形的上下边的位置
            mCropedRect.top += deltaY;
            mCropedRect.bottom += deltaY;

        } else {
            //向上滑动
            if (mCropedRect.top + deltaY < mPointRaius) {
                deltaY = mPointRaius - mCropedRect.top;
            }

            mCropedRect.top += deltaY;
            mCropedRect.bottom += deltaY;

        }

    }


    /**
     * 滑动point移动，改变裁剪矩形大小
     *
     * @param deltaX 手势在X方向的变化
     * @param deltaY 手势在Y方向的变化
     */
    void addSkewingPointRt(float deltaX, float deltaY) {

        // Outward moves stop mPointRaius from the view bound, and inward moves stop at the
        // 200-pixel minimum, which is not scaled by density. With left 100, right 350 and a delta
        // of +80, the width would fall to 170, so the delta becomes 50 and the width ends at 200.
        if (mSelectedType == 1) {
            //左边小圆点

            //向左滑动
            if (deltaX < 0) {

                if (mCropedRect.left + deltaX < mPointRaius) {
                    deltaX = mPointRaius - mCropedRect.left;

                }
            } else {//向右滑动
                if ((mCropedRect.right - mCropedRect.left) - deltaX < mMinCropWidth) {
                    deltaX = (mCropedRect.right - mCropedRect.left) - mMinCropWidth;
                }

            }

            mCropedRect.left += deltaX;
        } else if (mSelectedType == 2) {
            //右边小圆点

            //向左滑动
            if (deltaX < 0) {
                // Moving the right edge left keeps the width at least mMinCropWidth; the clamped
                // delta stays negative or zero.
                if (mCropedRect.right + deltaX - mCropedRect.left < mMinCropWidth) {
                    deltaX = mMinCropWidth - mCropedRect.right + mCropedRect.left;
                }
            } else {
                if (mCropedRect.right + deltaX > mRootView.getMeasuredWidth() - mPointRaius) {
                    deltaX = mRootView.getMeasuredWidth() - mPointRaius - mCropedRect.right;
                }
            }
            mCropedRect.right += deltaX;
        } else if (mSelectedType == 3) {
            //顶部小圆点

            //向下滑动
            if (deltaY > 0) {
                // Moving the top edge down keeps the height at least mMinCropHeigh; with top 200,
                // bottom 450 and a delta of 100, the delta becomes 50.
                if ((mCropedRect.bottom - mCropedRect.top) - deltaY < mMinCropHeigh) {
                    deltaY = (mCropedRect.bottom - mMinCropHeigh) - mCropedRect.top;
                }
            } else {
                if (mCropedRect.top + deltaY < mPointRaius) {
                    deltaY = mPointRaius - mCropedRect.top;
                }
            }
            mCropedRect.top += deltaY;
        } else if (mSelectedType == 4) {
            if (deltaY > 0) {
                if (mCropedRect.bottom + deltaY > mRootView.getMeasuredHeight() - mPointRaius) {

                    deltaY = mRootView.getMeasuredHeight() - mPointRaius - mCropedRect.bottom;
                }
            } else {
                // Same minimum-height rule from the bottom edge: top 200, bottom 450 and a delta
                // of -100 give -50.
                if (mCropedRect.bottom + deltaY - mCropedRect.top < mMinCropHeigh) {

                    deltaY = mMinCropHeigh - (mCropedRect.bottom - mCropedRect.top);
                }
            }
            mCropedRect.bottom += deltaY;
        }

        mClipPath.reset();
        mClipPath.addOval(mCropedRect, Path.Direction.CCW);

        caculatePointRt();
        mRootView.invalidate();

    }

    /**
     * 检测触摸是点到到小圆点还是裁剪区域内部
     *
     * @param event 手势事件
     * @return 1=left, 2=right, 3=top, 4=bottom 5=other
     */
    int touchType(MotionEvent event) {
        // Each handle's hit area is doubled around its center and tested left, right, top, bottom,
        // so the first match wins where enlarged areas overlap on a small oval. Any other touch,
        // inside or outside the oval, returns 5 and moves the whole oval.
        float i = event.getX();
        float t = event.getY();

        RectF beLeft = doubleRt(mLeftRt);
        RectF beRight = doubleRt(mRightRt);
        RectF beTop = doubleRt(mTopRt);
        RectF beBottom = doubleRt(mBottomRt);


        if (beLeft.contains(i, t)) {
            //左边
            return 1;
        } else if (beRight.contains(i, t)) {
            //右边
            return 2;
        } else if (beTop.contains(i, t)) {
            //顶部
            return 3;
        } else if (beBottom.contains(i, t)) {
            //底部
            return 4;
        }
        return 5;
    }

    /**
     * 计算矩形的外边框
     *
     * @param rt 原始矩形
     * @return 由原始矩形中点扩大两倍后的新矩形
     */
    RectF doubleRt(RectF rt) {

        // Grows the rectangle by half its size on each side, keeping its center; a 44 by 44 square
        // at (0, 0) becomes (-22, -22, 66, 66).
        RectF rectF = new RectF();

        float width = rt.width();
        float height = rt.height();

        rectF.left = rt.left - width / 2;
        rectF.right = rt.right + width / 2;
        rectF.top = rt.top - height / 2;
        rectF.bottom = rt.bottom + height / 2;

        return rectF;
    }

    /**
     * 计算矩形的窄边边框
     *
     * @param rt  原始矩形
     * @param gap 圆笔的描边宽度
     * @return 返回窄边的矩形
     */
    RectF reduceRt(RectF rt, float gap) {

        // Shrinks each side by half of gap; a gap of 3.3 moves every edge 1.65 inward.
        RectF rectF = new RectF();
        //圆笔宽度为gap
        rectF.left = rt.left + gap / 2;
        rectF.right = rt.right - gap / 2;
        rectF.top = rt.top + gap / 2;
        rectF.bottom = rt.bottom - gap / 2;

        return rectF;
    }


    /**
     * 计算裁剪区域上下左右四个点的位置
     */
    void caculatePointRt() {

        // Handle centers are the left and right edge midpoints at top + height / 2 and the top and
        // bottom edge midpoints at the horizontal center; for (100, 200, 500, 600) with radius 22
        // the left square is (78, 378, 122, 422).
        float left = mCropedRect.left;
        float top = mCropedRect.top;
        float right = mCropedRect.right;
        float bottom = mCropedRect.bottom;

        float width = mCropedRect.width();
        float heigt = mCropedRect.height();

        //设置左小圆点的矩形边框
        mLeftRt.set(left - mPointRaius,
                top + heigt / 2 - mPointRaius,
                left + mPointRaius,
                top + heigt / 2 + mPointRaius);
        //设置右小圆点的矩形边框
        mRightRt.set(right - mPointRaius,
                top + heigt / 2 - mPointRaius,
                right + mPointRaius,
                top + heigt / 2 + mPointRaius);

        //设置上小圆点的矩形边框
        mTopRt.set(
                right - width / 2 - mPointRaius,
                top - mPointRaius,
                right - width / 2 + mPointRaius,
                top + mPointRaius);

        //设置下小圆点的矩形边框
        mBottomRt.set(
                left + width / 2 - mPointRaius,
                bottom - mPointRaius,
                left + width / 2 + mPointRaius,
                bottom + mPointRaius);
    }


    /**
     * Returns the field itself rather than a copy; it is null until initDefaultCropRect has run
     * with a nonzero width.
     */
    public RectF getCropedRect() {
        return mCropedRect;
    }

    /**
     * Returns the live path, which is reset and refilled on each change.
     */
    public Path getClipPath() {
        return mClipPath;
    }
}
