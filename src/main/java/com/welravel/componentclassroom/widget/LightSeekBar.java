/*
 * Draws a horizontal slider whose thumb is a 60 by 60 bitmap with the current value printed above
 * it. A left track in the progress colour runs up to the thumb, a right track in the background
 * colour runs from it, and a small dot marks the default value whenever the thumb is elsewhere.
 * Attributes are read once in the constructors, onSizeChanged derives the thumb radius and drag
 * rectangle, and onDraw maps progress to an x coordinate inside that rectangle. Touches go through
 * a GestureDetector: onDown accepts only presses near the thumb, and onScroll turns the
 * accumulated horizontal distance into a new clamped progress.
 */
package com.welravel.componentclassroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
 * 仿灯光seekbar
 */
public class LightSeekBar extends View implements GestureDetector.OnGestureListener {
    private Paint mTextPaint;
    private Paint mDragGraphPaint;

    private Path mDragGraphPath;
    private Path mLeftProgressLinePath;
    private Path mRightProgressLinePath;
    private Context mContext;
    // 滑道背景色
    private int mRightProgressLineColor;
    // 正在进度色 初始init板绘制设置颜色值
    private int mLeftProgressLineColor;

    // 正常文本色
    private int mTextNormalColor;
    // 正在滑动文本色
    private int mTextColor;
    // 文本大小
    private int mTextSize;
    // 进度滑道粗细
    private int mLineHeight;
    // 滑块直径占view高度的百分比
    private float mDragGraphRatio;
    // 滑块空心圆半径
    private float mDragGraphRadius;
    // 手势代理类
    private GestureDetector mGestureDetector;
    // 可拖拽区域
    private RectF mDragRect;
    // views的实际区域
    private RectF mViewRectF;
    // 左侧实际进度线绘制区域
    private RectF mArcRectf;

    // 最小刻度
    private int mMinProgress;
    // 最大刻度
    private int mMaxProgress;
    // 当前刻度
    private int mProgress;
    // 默认值刻度
    private int mNormalProgress;

    // 上一次刻度
    private int mLastProgress;
    /**
     * Sum of the GestureDetector scroll deltas since the last onDown; it grows when the finger
     * moves left, so onScroll subtracts it from the press-time progress.
     */
    private float mScrollDistanceX;
    // 按下时刻度值
    private int mDownProgress;
    // 暂停拖动的开始时间
    private long mPauseScrollStartTime;
    // 是否开启震动
    private boolean mEnableVibrator;
    // 震动器服务
    private Vibrator mVibratorService;

    public interface OnProgreessChangeListener {
        void onProgressChange(int progress);
    }

    /**
     * Called only from onScroll, once per change of the integer value; setProgress does not call
     * it.
     */
    private OnProgreessChangeListener mOnProgreessChangeListener;

    public LightSeekBar(Context context) {
        this(context, null);
    }

    public LightSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before initPaint, because the paints take their colours, text size and
     * stroke width from the fields it fills.
     */
    public LightSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
        initMembers(context);
    }

    @SuppressLint("NewApi")
    public LightSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
        initPaint();
        initMembers(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        mContext = context;
        // Each lookup falls back to the given default when the attribute is absent, and the array
        // is recycled at the end, so every read has to happen before that.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MSeekBar);

        mRightProgressLineColor = arr.getColor(R.styleable.MSeekBar_right_progress_line_color, context.getResources().getColor(R.color.public_color_E5E5E5));
        mLeftProgressLineColor = arr.getColor(R.styleable.MSeekBar_left_progress_line_color, context.getResources().getColor(R.color.public_color_92d639));
        mTextColor = arr.getColor(R.styleable.MSeekBar_progress_text_color, context.getResources().getColor(R.color.white));
        mTextNormalColor = arr.getColor(R.styleable.MSeekBar_progress_text_normal_color, context.getResources().getColor(R.color.public_color_92d639));

        mTextSize = arr.getColor(R.styleable.MSeekBar_progress_text_size, dp2px(context, 9));
        mDragGraphRatio = arr.getFloat(R.styleable.MSeekBar_progress_drag_graph_ratio, 0.714f);

        // Progress starts at the default value, 86 unless set; the minimum is not read here and
        // stays 0 until setMin is called.
        mProgress = mNormalProgress = arr.getInteger(R.styleable.MSeekBar_normal_progress, 86);
        mMaxProgress = arr.getInteger(R.styleable.MSeekBar_max_progress, 100);
        mLineHeight = arr.getInteger(R.styleable.MSeekBar_progress_line_height, dp2px(context, 4));
        mEnableVibrator = arr.getBoolean(R.styleable.MSeekBar_enable_vibrator, true);

        arr.recycle();
    }

    private void initPaint() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextNormalColor);
        mTextPaint.setTextSize(mTextSize);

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

    private void initMembers(Context context) {
        mGestureDetector = new GestureDetector(context, this);
        // The vibrator is fetched only when vibration is enabled, and onScroll checks the same
        // flag before using it, so the field stays null otherwise.
        if (mEnableVibrator) {
            mVibratorService = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        mDragGraphPath = new Path();
        mLeftProgressLinePath = new Path();
        mRightProgressLinePath = new Path();

        mArcRectf = new RectF();
        mTextRect = new Rect();
    }


    @Override
    protected void onSizeChanged(int w, int h, int newW, int newH) {
        super.onSizeChanged(w, h, newW, newH);
        mDragGraphRadius = mDragGraphRatio * h / 2f - mLineHeight;
        // mViewRectF and mDragRect name the same rectangle, so layout changes move both the
        // drawing and the touch mapping.
        mViewRectF = mDragRect = new RectF(mDragGraphRadius, 0, w - mDragGraphRadius, h);
    }

    private Paint mLeftProgressLinePaint;
    private Paint mRightProgressLinePaint;
    private Rect mTextRect;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Linear progress-to-x mapping: min 0, max 100, progress 86, drag width 500 and left 42
        // give 0.86 * 500 + 42 = 472.
        float  centerX = (float) (mProgress - mMinProgress) / (mMaxProgress - mMinProgress) * mDragRect.width() + mDragRect.left;
        float centerY = mDragRect.height() / 2f;

        drawDragGraph(canvas, centerX, centerY, mDragGraphRadius);
        drawPoint(canvas);
        // 裁剪出可绘制区域
        canvas.save();
        // Clipping to the drag rectangle keeps both track lines out of the inset margins at either
        // end.
        canvas.clipRect(mDragRect);

        drawLeftProcessLine(canvas, centerX, centerY, mDragGraphRadius);
        drawRightProcessLine(canvas, centerX, centerY, mDragGraphRadius);

        canvas.restore();
    }

    private void drawPoint(Canvas canvas) {
        // The default marker is drawn only while the thumb is elsewhere, at one eighth of the
        // height and at the same x mapping as the thumb.
        if (mProgress != mNormalProgress) {
            canvas.drawCircle((mNormalProgress - mMinProgress) / (float) (mMaxProgress - mMinProgress) * mDragRect.width() + mDragRect.left,
                    mDragRect.height() / 8f, mLineHeight / 4, mLeftProgressLinePaint);
        }
    }

    private void drawDragGraph(Canvas canvas, float centerX, float centerY, float radius) {
        // At either end of the range the thumb is shifted inward by half the line thickness.
        if (mProgress == mMaxProgress) {
            centerX -= mLineHeight / 2;
        }
        if (mProgress == mMinProgress) {
            centerX += mLineHeight / 2;
        }
        mDragGraphPath.reset();
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.room_light_log);
        // The image is scaled to 60 by 60 pixels whatever the screen density, and w is half that,
        // so the bitmap is centred on (centerX, centerY).
        Bitmap bitmap = Bitmap.createScaledBitmap(source, 60, 60, true);
        int w = bitmap.getWidth()/2;

        canvas.drawBitmap(bitmap, (int) centerX - w, (int) centerY - w, mDragGraphPaint);

        String text = String.valueOf(mProgress);
        mTextPaint.getTextBounds(text, 0, text.length(), mTextRect);
        // The label is centred on the thumb, nudged left by half a line thickness, with its
        // baseline at one third of the vertical centre.
        canvas.drawText(text, centerX - mTextRect.width() / 2 - mLineHeight / 2, centerY / 3f, mTextPaint);
    }

    private void drawLeftProcessLine(Canvas canvas, float centerX, float centerY, float radius) {
        // 画左侧已劵线
        mLeftProgressLinePath.reset();
        mLeftProgressLinePath.moveTo(mViewRectF.left, centerY);
        // The left track runs from the rectangle's left edge to one radius before the thumb
        // centre, leaving a gap around the thumb.
        mLeftProgressLinePath.lineTo(centerX - radius, centerY);
        mArcRectf.left   = centerX -  mDragRect.height() / 2f + mLineHeight / 2;
        mArcRectf.top  = mLineHeight / 2;
        mArcRectf.right = mArcRectf.left + mDragRect.height() - mLineHeight;
        mArcRectf.bottom = mArcRectf.top +  mDragRect.height() - mLineHeight;

        canvas.drawPath(mLeftProgressLinePath, mLeftProgressLinePaint);
    }

    private void drawRightProcessLine(Canvas canvas, float centerX, float centerY, float radius) {
        // 画右侧未劵线
        mRightProgressLinePath.reset();
        mRightProgressLinePath.moveTo(mViewRectF.right, centerY);
        // Mirrors the left track: from the right edge back to one radius past the thumb centre.
        mRightProgressLinePath.lineTo(radius + centerX, centerY);

        mArcRectf.left = centerX -  mDragRect.height() / 2f + mLineHeight / 2;
        mArcRectf.top  = mLineHeight / 2;
        mArcRectf.right = mArcRectf.left +  mDragRect.height() - mLineHeight;
        mArcRectf.bottom = mArcRectf.top + mDragRect.height() - mLineHeight;
        canvas.drawPath(mRightProgressLinePath, mRightProgressLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning the detector's result means the rest of a gesture reaches this view only when
        // onDown returned true.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Resets the drag baseline so each press measures scroll distance from the progress it
        // started at.
        mScrollDistanceX = 0;
        mDownProgress = mProgress;
        mLastProgress = mProgress;
        float x = mViewRectF.width() * ((float)(mProgress - mMinProgress) / (mMaxProgress - mMinProgress)) + mViewRectF.left;
        // The hit box is a square as wide as the view is tall, centred on the thumb: height 140
        // with the thumb at 472 accepts x from 402 to 542. A press inside it also stops the parent
        // from intercepting, so a scrolling container cannot take over the drag.
        RectF dragRect = new RectF(x - mViewRectF.height() / 2, 0, x + mViewRectF.height() / 2, mViewRectF.height());
        boolean contains = dragRect.contains(e.getX(), e.getY());
        getParent().requestDisallowInterceptTouchEvent(contains);
        return contains;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean onScroll(MotionEvent down, MotionEvent curr, float distanceX, float distanceY) {
        mScrollDistanceX += distanceX;
        // distanceX is previous x minus current x, so dragging right makes the total negative and
        // raises progress. Width 500, range 100, start 86 and a 50 px drag right give 86 + 10 +
        // 0.5 = 96.5, cast to 96.
        mProgress = (int) (mDownProgress - (mScrollDistanceX / mViewRectF.width() * (mMaxProgress - mMinProgress)) + 0.5f);
        mProgress = mProgress <= mMinProgress ? mMinProgress : mProgress >= mMaxProgress ? mMaxProgress : mProgress;
        // Unchanged values stop here, so the vibration, the listener call and the redraw happen
        // only when the integer progress changes.
        if (mLastProgress == mProgress) return true;
        mLastProgress = mProgress;

        if (mProgress == mNormalProgress) {
            // Reaching the default value records the time and, when enabled, vibrates for 300 ms.
            mPauseScrollStartTime = SystemClock.elapsedRealtime();
            if (mEnableVibrator) {
                mVibratorService.vibrate(300);
            }
        }

        if (mOnProgreessChangeListener != null) {
            mOnProgreessChangeListener.onProgressChange(mProgress);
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
     * Rounds to the nearest pixel: 9 dp at density 2.75 gives 24.75 + 0.5, cast to 25.
     */
    private int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void setOnSeekBarChangeListener(OnProgreessChangeListener onSeekBarChangeListener) {
        mOnProgreessChangeListener = onSeekBarChangeListener;
    }

    /**
     * Stores the value as given, without clamping it or notifying the listener, then redraws.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * Every x mapping divides by max minus min, so min and max must differ.
     */
    public void setMin(int min) {
        this.mMinProgress = min;
        invalidate();
    }

    public void setMax(int max) {
        this.mMaxProgress = max;
        invalidate();
    }

    public void setNormalProcess(int normal) {
        this.mNormalProgress = normal;
        invalidate();
    }

}
