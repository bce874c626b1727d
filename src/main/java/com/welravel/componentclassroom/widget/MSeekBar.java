/*
 * Draws a horizontal slider and lets the user drag its knob. The round knob shows the current
 * integer progress as text and sits on a track that bends into a ring segment beneath it.
 * Attributes read in the constructor set colors, sizes and starting values. onSizeChanged builds
 * the view and drag rectangles that onDraw and onDown both read, so both depend on a layout having
 * happened. Touches go through a GestureDetector: onDown decides whether a gesture starts on the
 * knob, and onScroll turns the summed horizontal travel into a clamped progress, notifies the
 * listener, optionally vibrates and redraws.
 */
package com.welravel.componentclassroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welravel.componentclassroom.R;

/**
 * 横向拖动seek bar
 */
public class MSeekBar extends View implements GestureDetector.OnGestureListener {
    //View to draw
    private RectF mViewRectF;
    //画拖动小图标的画笔
    private Paint mDragGraphPaint;
    //画文字的画笔
    private Paint mTextPaint;
    //画左侧进度条的画笔
    private Paint mLeftProgressLinePaint;
    //画右侧进度条的画笔
    private Paint mRightProgressLinePaint;
    //文字展示的区域
    private Rect mTextRect;
    //画拖动小图标的Path
    private Path mDragGraphPath;
    //画左侧进度条的Path
    private Path mLeftProgressLinePath;
    //画右侧进度条的Path
    private Path mRightProgressLinePath;
    //弧形的矩形区域
    private RectF mArcRectf;
    //拖动小图标的半径
    private float mDragGraphRadius;
    //小图标像素高度占进度条像素高度的比例
    private float mDragGraphRatio;
    //拖动小图标的矩形区域
    private RectF mDragRect;
    //右侧进度条的颜色
    private int mRightProgressLineColor;
    //左侧进度条的颜色
    private int mLeftProgressLineColor;
    //文字颜色
    private int mTextColor;
    /**
     * Text color used while progress equals the normal progress; mTextColor is used for every
     * other value.
     */
    private int mTextNormalColor;
    //文字大小
    private int mTextSize;
    //进度条正常情况下的进度
    private int mNormalProgress;
    //进度条最小进度
    private int mMinProgress;
    //进度条最大进度
    private int mMaxProgress;
    //当前进度
    private int mProgress;
    //进度条的高度,文字有补间，进度条就是真实的像素
    private int mLineHeight;
    /**
     * Elapsed-realtime timestamp taken when a drag lands on the normal progress.
     */
    private long mPauseScrollStartTime;
    private OnProgreessChangeListener mOnProgreessChangeListener;
    /**
     * When false, no Vibrator is fetched and onScroll never vibrates.
     */
    private boolean mEnableVibrator;
    private Vibrator mVibratorService;
    private GestureDetector mGestureDetector;
    /**
     * Horizontal scroll distance summed since onDown; it is positive while the finger moves left,
     * because GestureDetector reports the last position minus the current one.
     */
    private float mScrollDistanceX;
    /**
     * Progress at the start of the gesture; onScroll computes from it rather than from the running
     * value, so rounding does not pile up across events.
     */
    private int mDownProgress;
    /**
     * Last value reported in this gesture, so the listener and the redraw run once per distinct
     * value.
     */
    private int mLastProgress;

    public MSeekBar(Context context) {
        this(context, null);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
        initMembers(context);
    }
    /**
     * Same setup as the three-argument constructor, for the platform constructor that also takes a
     * default style resource.
     */
    @SuppressLint("NewApi")
    public MSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
        initPaint();
        initMembers(context);
    }

    /**
     * 获取自定义属性的值
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Each value falls back to its default when the attribute is absent; mMinProgress is not
        // read here and stays 0 until setMin.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MSeekBar);
        mRightProgressLineColor = array.getColor(R.styleable.MSeekBar_right_progress_line_color, Color.GRAY);
        mLeftProgressLineColor = array.getColor(R.styleable.MSeekBar_left_progress_line_color, Color.BLACK);
        mTextColor = array.getColor(R.styleable.MSeekBar_progress_text_color, Color.WHITE);
        mTextNormalColor = array.getColor(R.styleable.MSeekBar_progress_text_normal_color, Color.BLACK);
        mTextSize = array.getColor(R.styleable.MSeekBar_progress_text_size, dp2px(context, 13));
        mDragGraphRatio = array.getFloat(R.styleable.MSeekBar_progress_drag_graph_ratio, 0.714f);
        mProgress = mNormalProgress = array.getInteger(R.styleable.MSeekBar_normal_progress, 86);
        mMaxProgress = array.getInteger(R.styleable.MSeekBar_max_progress, 100);
        mLineHeight = array.getInteger(R.styleable.MSeekBar_progress_line_height, dp2px(context, 2));
        mEnableVibrator = array.getBoolean(R.styleable.MSeekBar_enable_vibrator, true);
        array.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextNormalColor);
        mTextPaint.setTextSize(mTextSize);

        // The knob paint starts as a stroke in the left-track color; drawDragGraph switches it
        // between stroke and fill on every draw.
        mDragGraphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDragGraphPaint.setColor(mLeftProgressLineColor);
        mDragGraphPaint.setStrokeWidth(mLineHeight);
        mDragGraphPaint.setStyle(Paint.Style.STROKE);

        mLeftProgressLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLeftProgressLinePaint.setColor(mLeftProgressLineColor);
        mLeftProgressLinePaint.setStrokeWidth(mLineHeight);
        mLeftProgressLinePaint.setStyle(Paint.Style.STROKE);

        mRightProgressLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRightProgressLinePaint.setColor(mRightProgressLineColor);
        mRightProgressLinePaint.setStrokeWidth(mLineHeight);
        mRightProgressLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 初始化成员
     *
     * @param context
     */
    private void initMembers(Context context) {
        // This view is its own gesture listener, so onDown and onScroll below receive the
        // detector's callbacks.
        mGestureDetector = new GestureDetector(context, this);
        if (mEnableVibrator) {
            mVibratorService = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        mDragGraphPath = new Path();
        mLeftProgressLinePath = new Path();
        mRightProgressLinePath = new Path();
        mArcRectf = new RectF();
        mTextRect = new Rect();
    }

    /**
     * 初始化一些数值
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example with h = 70, mDragGraphRatio 0.714 and mLineHeight 4: radius = 0.714 * 70 / 2 -
        // 4 ≈ 21, so with w = 1000 the drag rectangle spans x 21 to 979 and a whole knob fits
        // inside the view at either end.
        super.onSizeChanged(w, h, oldw, oldh);
        //小圆点的半径等于mDragGraphRatio*h/2再减去线宽
        mDragGraphRadius = mDragGraphRatio * h / 2 - mLineHeight;
        //在真实空间中，经过补间后刚好可以用于拖动的区域
        mDragRect = new RectF(mDragGraphRadius, 0, w - mDragGraphRadius, h);
        // Full view rectangle: the track lines start at its edges, and onDown and onScroll use its
        // width.
        mViewRectF = new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //x=拖动区域左侧+当前进度占比*拖动区域宽度
        float progress = (float) (mProgress - mMinProgress) / (mMaxProgress - mMinProgress);
        float x = mDragRect.left + progress * mDragRect.width();
        float y = mDragRect.height() / 2;
        //画拖动图标
        drawDragGraph(canvas, x, y, mDragGraphRadius);
        //画出初始位置的原点
        drawPoint(canvas);
        //进度条只画在拖动区域内
        canvas.save();
        // The track lines start at the view edges, and clipping cuts them off within one knob
        // radius of each side; save and restore keep the clip off anything drawn later.
        canvas.clipRect(mDragRect);
        //画左侧进度条
        drawLeftProcessLine(canvas, x, y, mDragGraphRadius);
        //画右侧进度条
        drawRightProcessLine(canvas, x, y, mDragGraphRadius);
        canvas.restore();
    }

    /**
     * 当前画布中绘制初始位置的原点
     *
     * @param canvas
     */
    private void drawPoint(Canvas canvas) {
        // The marker is a dot of diameter mLineHeight at the normal progress, a quarter of the
        // height down, and it is hidden while the knob sits on that value.
        if (mProgress != mNormalProgress) {
            canvas.drawCircle((float) (mNormalProgress - mMinProgress) / (mMaxProgress - mMinProgress) * mDragRect.width() + mDragRect.left, mDragRect.height() / 4f, mLineHeight / 2, mLeftProgressLinePaint);
        }
    }


    /**
     * 画拖动小图标
     *
     * @param canvas
     * @param X
     * @param Y
     * @param radius
     */
    private void drawDragGraph(Canvas canvas, float X, float Y, float radius) {
        // At either end the knob center moves inward by half the line width; the integer division
        // drops the remainder, so a width of 5 shifts by 2.
        if (mProgress == mMaxProgress) {
            //需要对位置进行微调
            X -= mLineHeight / 2;
        }
        if (mProgress == mMinProgress) {
            X += mLineHeight / 2;
        }
        mDragGraphPath.reset();
        //X Y是小图标的圆心
        if (mProgress == mNormalProgress) {
            //是空心圆
            mDragGraphPaint.setStyle(Paint.Style.STROKE);
            mTextPaint.setColor(mTextNormalColor);
        } else {
            //是实心圆
            mDragGraphPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setColor(mTextColor);
        }
        // The center is truncated to whole pixels before the circle is added.
        mDragGraphPath.addCircle((int) X, (int) Y, radius, Path.Direction.CCW);
        canvas.drawPath(mDragGraphPath, mDragGraphPaint);
        //画进度条上的文字
        String progressText = String.valueOf(mProgress);
        mTextPaint.getTextBounds(progressText, 0, progressText.length(), mTextRect);
        canvas.drawText(progressText, X - mTextRect.width() / 2 - mLineHeight / 2, Y + mTextRect.height() / 2, mTextPaint);
    }

    /**
     * 画左侧进度条
     *
     * @param canvas
     * @param X      图形中间m
     * @param Y      图标中的Y
     */
    private void drawLeftProcessLine(Canvas canvas, float X, float Y, float radius) {
        mLeftProgressLinePath.reset();
        //从左侧起始位置画一条线
        mLeftProgressLinePath.moveTo(mViewRectF.left, Y);
        //我们计算出来的mDragRect的第一个点，就是补间的地方，因此这里直线的终点一定要在补正的边缘上
        mLeftProgressLinePath.lineTo(X - radius * 2, Y);

        //画弧度
        //计算圆弧的位置和大小
        mArcRectf.left = X - mDragRect.height() / 2 + mLineHeight / 2;
        //超出补正的区域部分是空的
        mArcRectf.top = mLineHeight / 2;
        mArcRectf.right = mArcRectf.left + mDragRect.height() - mLineHeight;
        mArcRectf.bottom = mArcRectf.top + mDragRect.height() - mLineHeight;

        //绘制贝塞尔曲线，终点为圆弧上60度的位置
        float x1 = (float) ((X) - (mArcRectf.height() / 2.0f) * Math.sin(Math.toRadians(60)));
        float y1 = (float) ((Y) + (mArcRectf.height() / 2.0f) * Math.cos(Math.toRadians(60)));
        mLeftProgressLinePath.quadTo(X - mDragRect.height() / 2, Y, x1, y1);

        //绘制弧形部分
        mLeftProgressLinePath.addArc(mArcRectf, 90, 60);
        canvas.drawPath(mLeftProgressLinePath, mLeftProgressLinePaint);
    }

    /**
     * 绘制右侧进度条
     *
     * @param canvas
     * @param X      图形中间m
     * @param Y      图标中的Y
     */
    private void drawRightProcessLine(Canvas canvas, float X, float Y, float radius) {
        mRightProgressLinePath.reset();
        //从视图的最右侧，沿着Y轴画一条水平的直线
        //在开始绘制前，先移动到绘制的起点
        mRightProgressLinePath.moveTo(mViewRectF.right, Y);
        //绘制直线
        mRightProgressLinePath.lineTo(X + radius * 2, Y);
        //圆弧位置绘制
        mArcRectf.left = X - mDragRect.height() / 2 + mLineHeight / 2;
        mArcRectf.top = mLineHeight / 2;
        mArcRectf.right = mArcRectf.left + mDragRect.height() - mLineHeight;
        mArcRectf.bottom = mArcRectf.top + mDragRect.height() - mLineHeight;
        //画贝塞尔曲线
        float x1 = (float) ((X) + (mArcRectf.height() / 2.0f) * Math.sin(Math.toRadians(60)));
        float y1 = (float) ((Y) + (mArcRectf.height() / 2.0f) * Math.cos(Math.toRadians(60)));
        mRightProgressLinePath.quadTo(X + mDragRect.height() / 2, Y, x1, y1);
        //绘制弧线部分
        mRightProgressLinePath.addArc(mArcRectf, 30, 60);
        canvas.drawPath(mRightProgressLinePath, mRightProgressLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result becomes this view's result; for ACTION_DOWN that is onDown's
        // answer, and when it is false the view receives no further events of that gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mScrollDistanceX = 0;
        mDownProgress = mProgress;
        mLastProgress = mProgress;
        //判断当前是否在圆点对应的区域内
        float moveProgress = mViewRectF.width() * ((mProgress - mMinProgress) / ((mMaxProgress - mMinProgress) * 1.0f));
        float dragGraphMinX = moveProgress - mViewRectF.height() / 2;
        float dragGraphMaxX = moveProgress + mViewRectF.height() / 2;
        //判断是否在可点击区域内
        RectF rectF = new RectF(dragGraphMinX, 0, dragGraphMaxX, mViewRectF.height());
        boolean contain = rectF.contains(e.getX(), e.getY());
        // While the press is on the knob, the parent is asked not to intercept, so a scrolling
        // container cannot take over the drag.
        getParent().requestDisallowInterceptTouchEvent(contain);
        return contain;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mScrollDistanceX += distanceX;
        // The new value is the start value minus the travel as a share of the width times the
        // range, rounded by +0.5; for example, from 86, a 55-pixel move right (sum -55) over width
        // 1000 and range 100 gives 86 + 5.5 + 0.5 = 92.
        int progress = ((int) (mDownProgress - (mScrollDistanceX / mViewRectF.width()) * (mMaxProgress - mMinProgress) + 0.5f));
        //设置拖出边界的限制
        int currentProgress1 = progress <= mMinProgress ? mMinProgress : progress >= mMaxProgress ? mMaxProgress : progress;
        mProgress = currentProgress1;
        // A repeated value within one gesture returns here, with no notification and no redraw.
        if (mLastProgress == mProgress) {
            return true;
        }
        mLastProgress = mProgress;
        // Each time a drag lands on the normal progress, the time is recorded and, if enabled, the
        // device vibrates for 300 ms.
        if (mProgress == mNormalProgress) {
            //记录暂停拖动的时间
            mPauseScrollStartTime = SystemClock.elapsedRealtime();
            if (mEnableVibrator) {//震动提醒
                mVibratorService.vibrate(300);
            }
        }
        if (mOnProgreessChangeListener != null) {
            mOnProgreessChangeListener.onProgressChange(currentProgress1);
        }
        invalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    /**
     * dp转px
     *
     * @param context
     * @param dp
     * @return
     */
    private int dp2px(Context context, float dp) {
        // Rounds half up for positive values: 13 dp at density 2.75 is 35.75 + 0.5, truncated to
        // 36 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnSeekBarChangeListener(OnProgreessChangeListener listener) {
        mOnProgreessChangeListener = listener;
    }

    /**
     * None of the setters clamp or call the listener; the listener hears only changes made by
     * dragging.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setMin(int min) {
        this.mMinProgress = min;
        invalidate();
    }

    public void setMax(int max) {
        this.mMaxProgress = max;
        invalidate();
    }

    public void setNormalProcess(int normalProess) {
        mNormalProgress = normalProess;
        invalidate();
    }

    /**
     * 滑动监听
     */
    public interface OnProgreessChangeListener {
        void onProgressChange(int progress);
    }
}
