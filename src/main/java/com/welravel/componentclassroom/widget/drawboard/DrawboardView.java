/*
 * Overlays freehand strokes on the image of a MATRIX-scaled ImageView. A single finger that moves
 * past the touch slop starts a PathItem; later moves extend it with midpoint-smoothed curves, and
 * lifting adds a final segment. drawLine builds strokes the same way from ratio points in
 * ClassActionInfo. onDraw replays every PathItem in list order through mGestureMatrix, clipped to
 * the drawable bounds. Touch and replay share one list, one undo order and one clear, but each
 * keeps its own current item and last point, so the two can interleave.
 */
package com.welravel.componentclassroom.widget.drawboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welravel.componentclassroom.model.bean.ClassActionInfo;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

/**
 * 自定义的画板View
 */

public class DrawboardView extends AppCompatImageView {
    /**
     * The starting value of mPenWidth. Every stroke, whether touched or replayed, uses mPenWidth,
     * and nothing in this class changes it.
     */
    public static final float SIZE_DEFAULT_LINE_WIDTH = 5;

    private Disposable disposable = null;
    /*-------------------------------------画笔------------------------------------------*/
    private PaintFlagsDrawFilter mDrawFilter; //画布绘制过滤器
    private int mPenAlpha; //画笔透明度
    private String mPenColor = "#ff1000"; //画笔的颜色
    private int mPenStyle = 0; //画笔的风格，0:普通，5：橡皮
    private float mPenWidth = SIZE_DEFAULT_LINE_WIDTH; //画笔初始默认大小

    /**
     * Strokes in draw order. Later items paint over earlier ones, and EraserPen items clear
     * whatever lies beneath them.
     */
    private List<PathItem> mPathList;
    /**
     * Receives the items removed by undo. cleanDrawBoard empties it, and nothing in this class
     * puts items back.
     */
    private List<PathItem> mUndoPathList; //撤销队列

    //当前是否处理清除画板状态
    private boolean mIsCleanDrawBoard;
    //当前是否处理清除集合里面的元素
    private boolean mIsCleanLinesData;

    /* -------- 是否允许手动画线 -----------*/
    private boolean mIsCanDrawLine = true;

    /**
     * 初始按下点
     */
    private PointF mDownPointF;

    /* --------------------------手势绘制-----------------*/

    //缩放最大值
    private static final float SCALE_MAX_VALUE = 4;

    //当前画笔的行为
    private int action = MotionEvent.ACTION_UP;

    //当前画线对象
    private PathItem mPathItem;

    //当前系统的距离
    private final int mTouchSlop;

    //上次的坐标点
    private float[] mLastLinePoint = new float[2];

    //回放的画线对象
    private PathItem mRemotePathItem;

    //回放上次的坐标点
    private float[] mRemoteLastLinePoint = new float[2];

    //当前画布的手势矩阵
    private Matrix mGestureMatrix = new Matrix();
    private float[] mGestureMatrixArray = new float[9];


    //当前手势坐标矩阵
    private Matrix mLineMatrix = new Matrix();

    //当前是否在绘制线的手势状态
    private boolean mIsDrawLineGesture;

    /*-----------------------构造-----------------------------*/

    public DrawboardView(Context context) {
        this(context, null);
    }

    public DrawboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    private void init() {
        // 抗锯齿
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        // A software layer renders the view into its own bitmap, which is what the CLEAR mode of
        // EraserPen works against.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setBackgroundColor(Color.TRANSPARENT);
        setScaleType(ImageView.ScaleType.MATRIX);
        mPathList = new LinkedList<>();
        mUndoPathList = new LinkedList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so the whole frame, strokes included, is skipped while
        // the drawable's bitmap is recycled.
        if(getDrawable() != null && getDrawable() instanceof BitmapDrawable) {
            if(((BitmapDrawable) getDrawable()).getBitmap().isRecycled()) {
                return;
            }
        }
        super.onDraw(canvas);

        // The clean flags are read once. A full clean skips the stroke loop for one frame and ends
        // any stroke gesture in progress. A clean without data removal falls through and redraws
        // the strokes.
        if (mIsCleanDrawBoard) {
            canvas.drawColor(Color.TRANSPARENT);
            mIsCleanDrawBoard = false;
            if (mIsCleanLinesData) {
                mIsCleanLinesData = false;
                mIsDrawLineGesture = false;
                return;
            }
        }
        canvas.save();
        canvas.setDrawFilter(mDrawFilter);

        // Strokes are stored in the space given by the inverse of mGestureMatrix, so concatenating
        // the matrix here puts them back under the finger.
        canvas.concat(mGestureMatrix);
        // Clipping to the drawable bounds hides any part of a stroke that falls outside the image.
        canvas.clipRect(getRealDrawableBounds());

        //画画
        PathItem temp;
        for (int i = 0; i < mPathList.size(); i++) {
            temp = mPathList.get(i);
            temp.getPen().draw(canvas, temp);
        }

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a one-finger press sets the point that the slop test in ACTION_MOVE
                // measures from. Returning true keeps the following events coming to this view.
                if (event.getPointerCount() == 1) {
                    mDownPointF = new PointF(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && mIsCanDrawLine) {
                    // Example with a slop of 8: a press at (100, 100) that moves to (105, 110)
                    // passes on y, since 10 > 8. The stroke then starts at the current point, not
                    // at the press point.
                    if (!mIsDrawLineGesture
                            && (Math.abs(event.getX() - mDownPointF.x) > mTouchSlop // move滑动位置超过系统所认为的滑动的距离
                            || Math.abs(event.getY() - mDownPointF.y) > mTouchSlop)) {
                        mIsDrawLineGesture = true;
                        float[] p = mapPoint2Line(event.getX(), event.getY());
                        // The item captures color, width, alpha and style at this moment, so later
                        // setPenColor calls affect only new strokes. An unparsable color string
                        // throws here.
                        mPathItem = new PathItem(Color.parseColor(mPenColor), mPenWidth,
                                mPenAlpha, mPenStyle);
                        mPathList.add(mPathItem);
                        mPathItem.getPath().moveTo(p[0], p[1]);
                        getRealDrawableBounds();

                        mLastLinePoint[0] = p[0];
                        mLastLinePoint[1] = p[1];

                        action = MotionEvent.ACTION_MOVE;
                        return true;
                    } else if (mIsDrawLineGesture) {
                        float[] p = mapPoint2Line(event.getX(), event.getY());
                        // 划线
                        float endX = (mLastLinePoint[0] + p[0]) / 2;
                        float endY = (mLastLinePoint[1] + p[1]) / 2;
                        // The previous point is the control point and the midpoint is the end
                        // point, which smooths the line. For example, last (0, 0) and new (10, 20)
                        // end the curve at (5, 10).
                        mPathItem.getPath().quadTo(mLastLinePoint[0], mLastLinePoint[1], endX, endY);
                        invalidate();
                        getRealDrawableBounds();

                        mLastLinePoint[0] = p[0];
                        mLastLinePoint[1] = p[1];

                        action = MotionEvent.ACTION_MOVE;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The last half segment is added only when the lift point lies inside the drawable
                // bounds. The gesture flag is reset either way, so the next stroke must pass the
                // slop test again.
                if (mIsDrawLineGesture && mIsCanDrawLine) {
                    float[] p = mapPoint2Line(event.getX(), event.getY());
                    if (withInDrawable(p)) {
                        float endX = (mLastLinePoint[0] + p[0]) / 2;
                        float endY = (mLastLinePoint[1] + p[1]) / 2;
                        mPathItem.getPath().quadTo(mLastLinePoint[0], mLastLinePoint[1], endX, endY);
                        invalidate();
                        getRealDrawableBounds();
                    }
                    mIsDrawLineGesture = false;
                    action = MotionEvent.ACTION_UP;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setIsCanDrawLine(boolean isCanDrawLine) {
        mIsCanDrawLine = isCanDrawLine;
    }

    /**
     * Inverts mGestureMatrix into mLineMatrix on every call, then maps the view point into stroke
     * space.
     */
    private float[] mapPoint2Line(float x, float y) {
        float[] p = new float[]{x, y};
        mGestureMatrix.invert(mLineMatrix);
        mLineMatrix.mapPoints(p);
        return p;
    }


    /**
     * 当前的点是否在图片里面
     * @param p 坐标
     * @return
     */
    private boolean withInDrawable(float[] p) {
        return getRealDrawableBounds().contains(p[0], p[1]);
    }

    /**
     * 获取画板的大小限制
     *
     * @return
     */
    private RectF getRealDrawableBounds() {
        RectF drawableBounds;
        // With no drawable, or one that reports -1 as its intrinsic size, the view's own size is
        // used instead.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() != -1 && getDrawable().getIntrinsicHeight() != -1) {
            drawableBounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        } else {
            drawableBounds = new RectF(0, 0, getWidth(), getHeight());
        }
        // When the matrix holds only scale and translation, mapping the rect and then removing
        // translate and scale returns the starting rect. Example: 800 by 600 under scale 2 and
        // translate (100, 50) maps to left 100 and right 1700, and then (100 - 100) / 2 = 0 and
        // (1700 - 100) / 2 = 800.
        mGestureMatrix.mapRect(drawableBounds);
        mGestureMatrix.getValues(mGestureMatrixArray);
        float left = (drawableBounds.left - mGestureMatrixArray[Matrix.MTRANS_X]) / mGestureMatrixArray[Matrix.MSCALE_X];
        float right = (drawableBounds.right - mGestureMatrixArray[Matrix.MTRANS_X]) / mGestureMatrixArray[Matrix.MSCALE_X];
        drawableBounds.set(left, (drawableBounds.top - mGestureMatrixArray[Matrix.MTRANS_Y]) / mGestureMatrixArray[Matrix.MSCALE_Y],
                right, (drawableBounds.bottom - mGestureMatrixArray[Matrix.MTRANS_Y]) / mGestureMatrixArray[Matrix.MSCALE_Y]);
        return drawableBounds;
    }

    private static final float[] MATRIX_IDENTITY_MATRIX_ARRAY = new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1};

    /**
     * 清除画板数据
     * @param isCleanLinesData 是否清除画笔数据
     */
    private void cleanDrawBoard(boolean isCleanLinesData) {
        // The next onDraw picks up these flags. When isCleanLinesData is false, nothing is
        // invalidated here, so the flag waits for the next redraw.
        mIsCleanLinesData = isCleanLinesData;
        mIsCleanDrawBoard = true;
        if (mIsCleanLinesData) {
            try {
                mPathList.clear();
                mUndoPathList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This sits in finally so a redraw is requested even if clearing throws.
                // postInvalidate may be called off the UI thread.
                postInvalidate();
            }
        }
    }

    /**
     * The string is parsed only when a stroke starts, so a bad value fails then, not here.
     * drawLine also overwrites it.
     */
    public void setPenColor(String color) {
        mPenColor = color;
    }

    public void undo() {
        // Removes the newest stroke, whether local or replayed. On an empty list this does
        // nothing.
        if (mPathList.size() > 0) {
            PathItem lastPath = mPathList.remove(mPathList.size() - 1);
            mUndoPathList.add(lastPath);
            invalidate();
        }
    }



    public void cleanDrawBoard() {
        cleanDrawBoard(true);
    }


    public interface OnDrawLineListener {
        void onDrawLine(DrawboardView drawboardView, int flag, float x, float y);
    }
    private OnDrawLineListener mOnDrawLineListener;

    public void setOnDrawLineListener(OnDrawLineListener onDrawLineListener) {
        mOnDrawLineListener = onDrawLineListener;
    }

    /**
     * Rebuilds a stroke from relative coordinates. Ratios are multiplied by the width and height
     * of the drawable bounds, so 0.5 and 0.25 on 800 by 600 give (400, 150). pTag 0 starts a new
     * common-pen stroke, 1 and 2 extend it with the same midpoint curve as touch, and other tags
     * only redraw. The line's color becomes mPenColor and stays in effect for later touch strokes.
     */
    public void drawLine(ClassActionInfo lineInfo, float ratioW, float ratioH ) {
        RectF drawableBounds = getRealDrawableBounds();
        mPenColor = lineInfo.getColor();
        switch (lineInfo.getpTag()){
            case 0:
                mRemotePathItem = new PathItem(Color.parseColor(mPenColor), mPenWidth,
                        mPenAlpha, BasePen.BASEPEN_COMMON);
                mPathList.add(mRemotePathItem);
                mRemotePathItem.getPath().moveTo(drawableBounds.width() * ratioW, drawableBounds.height() * ratioH);
                mRemoteLastLinePoint[0] = drawableBounds.width() * ratioW;
                mRemoteLastLinePoint[1] = drawableBounds.height() * ratioH;
                break;
            case 1:
            case 2:
                float[] p = new float[]{drawableBounds.width() * ratioW, drawableBounds.height() * ratioH};
                // An extension is skipped when no replayed stroke has been started or the point
                // falls outside the drawable bounds. A start point is not checked against the
                // bounds.
                if(mRemotePathItem == null || !withInDrawable(p)){
                    break;
                }
                float endX = (mRemoteLastLinePoint[0] + drawableBounds.width() * ratioW) / 2;
                float endY = (mRemoteLastLinePoint[1] + drawableBounds.height() * ratioH) / 2;
                mRemotePathItem.getPath().quadTo(mRemoteLastLinePoint[0], mRemoteLastLinePoint[1], endX, endY);
                mRemoteLastLinePoint[0] = drawableBounds.width() * ratioW;
                mRemoteLastLinePoint[1] = drawableBounds.height() * ratioH;
                break;
            default:
                break;
        }

        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }

}
