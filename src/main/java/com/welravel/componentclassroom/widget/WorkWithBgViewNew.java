/*
 * A FrameLayout that shows the framed work (a FrameCombineView) over a background image and lets
 * the user drag and pinch them. The background can be a colour, a wall picture, a scene picture or
 * plain white. mMode picks the gesture set. Modes 2, 3, 4 and 7 pan and zoom the work and
 * background together through view scale and translation. Other modes move and resize the work
 * alone through its margins and layout size. onMeasure fixes a portrait content box that all
 * sizing reads. A background change runs prepareAnim, replaces mBgBmp, then restarts a cross-fade.
 * Scene mode maps frame rectangles from a 2250x3000 canvas into margins and animates the work
 * there.
 */
package com.welravel.componentclassroom.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropCardPaper;
import com.welravel.componentclassroom.module.compose.CropColor;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.module.compose.CropFrame;
import com.welravel.componentclassroom.module.compose.CropScale;
import com.welravel.componentclassroom.module.compose.CurrentCropData;
import com.welravel.componentclassroom.widget.crop.CropAreaData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WorkWithBgViewNew extends FrameLayout {
    /**
     * Size of each generated background bitmap, and the reference canvas in which scene frame
     * areas are given; view sizes come from it as mContentWidth / 2250, for example 1080 / 2250 =
     * 0.48.
     */
    private static final int BGW_W = 2250;
    private static final int BGW_H = 3000;

    private View mRootView;
    private FrameCombineView mFrameComFcbv;
    private ImageView mBgImgIv;
    private ImageView mBgTmpImgIv;
    private FrameLayout mWorkContainerFl;

    /**
     * Detectors for the non-frame modes; mMatrix holds only the accumulated drag translation of
     * the work view.
     */
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mScrollGestureDetector;
    private float[] mMatrixArray;
    private Matrix mMatrix;

    /**
     * Portrait content box set in onMeasure, width always the shorter side; both are zero until
     * the first measure pass, so sizing done earlier yields zero-sized layouts.
     */
    private int mContentWidth;
    private int mContentHeight;
    /**
     * Equal to the content box; checkTranslateXY uses them as the unscaled size of the zoomed
     * background.
     */
    private int mBgIvW;
    private int mBgIvH;
    private DisplayMetrics metrics;

    /**
     * Read only by the non-frame branch of onTouchEvent; frame modes pan and zoom regardless of
     * these flags.
     */
    private boolean mCanMove = false;
    private boolean mCanScale = false;
    private boolean mHasScaled = false; //本次手势是否已缩放，缩放后不再响应移动
    /**
     * Frame-mode counterpart of mHasScaled; cleared on every ACTION_DOWN, so a pinch blocks
     * panning only until the fingers lift.
     */
    private boolean mHasFrameModeScaled = false;

    /**
     * Frame requested before the view had a measured width; onMeasure replays it once the content
     * box is known.
     */
    private CropFrame mCacheSelectedFrame;

    /**
     * Last background mode chosen (3 colour, 4 wall, 6 scene); unlike mMode it is left alone when
     * frame mode 2 or card-paper mode 7 is entered, so the background type survives those changes.
     */
    private int mBgMode;
    private String mFrameBmpPath;

    private Bitmap mBgBmp;
    private int mWorkImgW;
    private int mWorkImgH;
    private int mOrignalImgW;
    private int mOrignalImgH;

    private Bitmap mFrameBgBmp;
    /**
     * Light level as a percentage; setLight divides it by 100 for the overlay alpha.
     */
    private float mLightValue;
    private ImageView mLightIv;
    private int mLastMode;
    private int mMode;
    private int mWallOrColor;
    private CropScene mCurrentScene;
    private CropWall mCurrentWall;
    private CropColor mCurrentColor;
    private CropScale mSelectedScale;

    /**
     * Frame-mode gesture state: the scroll matrix holds the shared translation, and the scale
     * matrix holds the running pinch scale kept within 1 to 2.
     */
    private Matrix mFrameScrollMatrix;
    private GestureDetector mFrameScrollGestureDetector;
    private float[] mFrameScrollMatrixArray;
    private ScaleGestureDetector mFrameScaleGestureDetector;
    private float[] mFrameScaleMatrixArray;
    private Matrix mFrameScaleMatrix;
    /**
     * Most recent white background made by getWhiteBg, kept so clear can recycle it.
     */
    private Bitmap res;
    private boolean mIsFrame;
    /**
     * Scene move animation, 0 to 1 over 400 ms, created on first use in moveWorkPositionForScene.
     */
    private ValueAnimator mChangeSceneAnim;
    private String mSourcePath;

    /**
     * Every constructor inflates the layout first, because initListeners reads mFrameComFcbv and
     * the other child views that initView looks up.
     */
    public WorkWithBgViewNew(@NonNull Context context) {
        super(context);
        initView();
        initListeners();
    }

    public WorkWithBgViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListeners();
    }

    public WorkWithBgViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListeners();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WorkWithBgViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        initListeners();
    }

    /**
     * The content box is forced to portrait, so a 1920x1080 measure gives 1080x1920, the same as a
     * 1080x1920 measure. Background, temporary and light views and the work container are sized to
     * it. A frame cached before the first measure is then applied.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        if(measuredWidth > measuredHeight){ //保证画布为竖向，宽取较短边
            mContentWidth = measuredHeight;
            mContentHeight = measuredWidth;
        }else{
            mContentWidth = measuredWidth;
            mContentHeight = measuredHeight;
        }

        // mBgIvW and mBgIvH are taken from these params so that the pan limits in checkTranslateXY
        // match the background view's size.
        FrameLayout.LayoutParams p = (LayoutParams) mBgImgIv.getLayoutParams();
        p.width = mContentWidth;
        p.height = mContentHeight;
        mBgIvW = p.width;
        mBgIvH = p.height;
        mBgImgIv.setLayoutParams(p);

        p = (LayoutParams) mBgTmpImgIv.getLayoutParams();
        p.width = mBgIvW - 2;
        p.height = mBgIvH - 2;
        mBgTmpImgIv.setLayoutParams(p);

        p = (LayoutParams) mLightIv.getLayoutParams();
        p.width = mBgIvW - 2;
        p.height = mBgIvH - 2;
        mLightIv.setLayoutParams(p);

        p = (LayoutParams) mWorkContainerFl.getLayoutParams();
        p.width = mContentWidth;
        p.height = mContentHeight;
        mWorkContainerFl.setLayoutParams(p);

        if (mCacheSelectedFrame != null) {
            // Posted so the frame is applied after this measure pass instead of changing layout
            // params in the middle of it; by then getMeasuredWidth is non-zero, so changeFrame
            // applies the frame and clears the cache.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFrameComFcbv.setParentWH(mContentWidth, mContentHeight);
                    // Checked again because the field may have been cleared between posting and
                    // running.
                    if (mCacheSelectedFrame !=null) {
                        changeFrame(mCacheSelectedFrame,true);
                    }
                }
            });
        }

    }

    void initView(){
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.room_layout_work_with_bg_new, this, true);
        mWorkContainerFl = mRootView.findViewById(R.id.work_bg_container_fl);
        mFrameComFcbv = mRootView.findViewById(R.id.work_bg_work_fcbv);
        mBgImgIv = mRootView.findViewById(R.id.work_bg_bg_iv);
        mBgTmpImgIv = mRootView.findViewById(R.id.work_bg_tmp_iv);
        mLightIv = mRootView.findViewById(R.id.work_light_iv);
        metrics = getResources().getDisplayMetrics();
        // mLightValue is still 0 here, so the light overlay starts fully transparent until
        // setLight is called.
        mLightIv.setAlpha(mLightValue/100f);

        // dismissAnim must exist before any background setter calls prepareAnim, which adds it to
        // the animator set.
        initAnim();
    }

    private void initListeners() {
        mMatrix = new Matrix();
        mMatrixArray = new float[9];
        mMatrix.setScale(1, 1);
        initFrameMatrix();
        // Records the work view's size from its first layout; the non-frame pinch uses it as the
        // aspect ratio and the minimum size, until scene placement overwrites it.
        mFrameComFcbv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPicFrameIvWidth = mFrameComFcbv.getWidth();
                mPicFrameIvHeight = mFrameComFcbv.getHeight();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Frame-mode panning: the work and background move together. It is ignored after a pinch
        // in the same gesture, and at scale 1, where checkTranslateXY would force the translation
        // back to 0 anyway.
        mFrameScrollGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if(mHasFrameModeScaled){
                    return false;
                }
                if(mFrameComFcbv.getScaleX() == 1){
                    return false;
                }

                // GestureDetector reports distance as previous position minus current, so it is
                // negated to follow the finger.
                mFrameScrollMatrix.postTranslate(-distanceX ,-distanceY);
                mFrameScrollMatrix.getValues(mFrameScrollMatrixArray);
                float transX = mFrameScrollMatrixArray[Matrix.MTRANS_X];
                float transY = mFrameScrollMatrixArray[Matrix.MTRANS_Y];
                float scale = mFrameComFcbv.getScaleX();
                float[] newRet = checkTranslateXY(transX, transY, scale);
                transX = newRet[0];
                transY = newRet[1];
                // The clamped value is written back into the matrix, so dragging past the edge
                // does not build up hidden translation that would have to be undone before the
                // view moves back.
                mFrameScrollMatrix.setTranslate(transX, transY);
                mFrameComFcbv.setTranslationX(transX);
                mFrameComFcbv.setTranslationY(transY);
                mBgImgIv.setTranslationX(transX);
                mBgImgIv.setTranslationY(transY);
                return true;
            }
        });

        // Frame-mode pinch: scales the work and background by the same factor, kept between 1x and
        // 2x.
        mFrameScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener(){
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mHasFrameModeScaled = true;
                float factor = detector.getScaleFactor();
                LoggerUtil.e("onScale: factor="+factor+" mHasFrameModeScaled = " +mHasFrameModeScaled
                        +" bgiv.transY = " +mBgImgIv.getTranslationY()
                        +" bgiv.transX" +mBgImgIv.getTranslationX()
                        +" fcbv.trannX = " +mFrameComFcbv.getTranslationX()
                        +" fcbv.trannY = " +mFrameComFcbv.getTranslationY()
                );

                float afterScale;
                FrameLayout.LayoutParams p = (LayoutParams) mFrameComFcbv.getLayoutParams();
                float fcbvTransX;
                float fcbvTransY;

                float scaleBefore = mFrameComFcbv.getScaleX();

                // Margins are divided by the current scale to recover their unscaled values, then
                // multiplied by the new scale below. For example a left margin of 60 at 1.5x
                // becomes 40, and then 80 at 2x.
                float tmpPRm = p.rightMargin/scaleBefore;
                float tmpPLm = p.leftMargin/scaleBefore;
                float tmpPTm = p.topMargin/scaleBefore;
                float tmpPBm = p.bottomMargin/scaleBefore;

                // The scale factor is per event, so it is multiplied into the running matrix. For
                // example 1.9 times 1.2 gives 2.28, which is clamped to 2. The matrix is reset to
                // the clamped value so that later pinches start from the visible scale.
                mFrameScaleMatrix.postScale(factor, factor);
                mFrameScaleMatrix.getValues(mFrameScaleMatrixArray);
                afterScale = mFrameScaleMatrixArray[Matrix.MSCALE_X];
                if (afterScale > 2) {
                    afterScale = 2;
                    mFrameScaleMatrix.setScale(afterScale, afterScale);
                }else if(afterScale < 1){
                    afterScale = 1;
                    mFrameScaleMatrix.setScale(afterScale, afterScale);
                }
                // Only when shrinking: the allowed pan range is (size * scale - size) / 2, which
                // gets smaller as the scale falls, so the current translation is clamped again; at
                // scale 1 it becomes 0.
                if(factor < 1){
                    fcbvTransX = mFrameComFcbv.getTranslationX();
                    fcbvTransY = mFrameComFcbv.getTranslationY();

                    float[] result = checkTranslateXY(fcbvTransX, fcbvTransY, afterScale);
                    fcbvTransX = result[0];
                    fcbvTransY = result[1];
                    mFrameScrollMatrix.setTranslate(fcbvTransX, fcbvTransY);

                    mFrameComFcbv.setTranslationY(fcbvTransY);
                    mFrameComFcbv.setTranslationX(fcbvTransX);
                    mBgImgIv.setTranslationY(fcbvTransY);
                    mBgImgIv.setTranslationX(fcbvTransX);
                }
                p.leftMargin = (int) (tmpPLm*afterScale);
                p.rightMargin = (int) (tmpPRm*afterScale);
                p.topMargin = (int) (tmpPTm*afterScale);
                p.bottomMargin = (int) (tmpPBm*afterScale);
                mFrameComFcbv.setLayoutParams(p);

                // Background and work get the same scale, so the pan limits computed from the
                // background size also fit the work.
                mFrameComFcbv.setScaleX(afterScale);
                mFrameComFcbv.setScaleY(afterScale);
                mBgImgIv.setScaleX(afterScale);
                mBgImgIv.setScaleY(afterScale);

                return true;
            }
        });

        // Non-frame drag of the work view alone, from single-pointer events only; once a pinch has
        // happened in the gesture it stops responding.
        mScrollGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if(mHasScaled){
                    return false;
                }

                if(e2.getPointerCount()==1 && e1.getPointerCount()==1){
                    mMatrix.postTranslate(-distanceX ,-distanceY);
                    mMatrix.getValues(mMatrixArray);
                    float transX = mMatrixArray[Matrix.MTRANS_X];
                    float transY = mMatrixArray[Matrix.MTRANS_Y];

                    LoggerUtil.i("----------------------onScroll-----begin------------------------------------------");
                    FrameLayout.LayoutParams pm = (LayoutParams) mFrameComFcbv.getLayoutParams();
                    LoggerUtil.e( "onScroll: transX ="+transX+" tranY = " +transY+" lm= "
                            + pm.leftMargin +" rm = " +pm.rightMargin +" tm = " +pm.topMargin +" bm = " +pm.bottomMargin
                            +" maxW =  "+mContentWidth
                            +" IvTranX = " +mFrameComFcbv.getTranslationX()
                            +" IvTranY = " +mFrameComFcbv.getTranslationY()
                    );
                    LoggerUtil.e( "onScroll: Iv mw = " +mFrameComFcbv.getMeasuredWidth() + " Iv mh = " +mFrameComFcbv.getMeasuredHeight() +" Iv w = " +mFrameComFcbv.getWidth() +" Iv h = " +mFrameComFcbv.getHeight() +" distanceX = " +distanceX +" distanceY = "+distanceY);
                    // The horizontal centre offset is transX + leftMargin - rightMargin. Moving
                    // right, the right edge is that offset plus half the width, and it is kept
                    // within half the content width. Example: content width 1080 (half 540), view
                    // width 400, no margins, transX 400: the edge would be 600, so transX becomes
                    // 340.
                    float totalXSkew;
                    float viewSelfExcessX = mFrameComFcbv.getMeasuredWidth()/2F;
                    if(distanceX < 0){
                        totalXSkew = transX +pm.leftMargin+pm.rightMargin*-1;
                        float totalX = totalXSkew +viewSelfExcessX;
                        if(totalX > (mContentWidth/2F)){
                            transX -= (totalX - (mContentWidth/2F));
                        }
                    }else{
                        // Moving left, the left edge is the offset minus half the width. Example:
                        // transX -400 gives a left edge of -600, which is 60 past -540, so transX
                        // becomes -340.
                        totalXSkew = transX +pm.leftMargin+pm.rightMargin*-1;
                        float totalX = totalXSkew -viewSelfExcessX;
                        if(Math.abs(totalX) > (mContentWidth/2F)){
                            transX += (Math.abs(totalX) - (mContentWidth/2F));
                        }
                    }
                    float totalYSkew;
                    float viewSelfExcessY = mFrameComFcbv.getMeasuredHeight()/2F;
                    // Vertical check: positive distanceY means the finger moved up. On a downward
                    // move the bottom edge is kept within half the content height. Example: height
                    // 1920 (half 960), view height 600, transY 700: the edge would be 1000, so
                    // transY becomes 660.
                    if(distanceY < 0){
                        totalYSkew = transY +pm.topMargin + pm.bottomMargin*-1;
                        float totalY = Math.abs(totalYSkew) + viewSelfExcessY;
                        if(totalY > (mContentHeight/2F)){
                            transY -= (totalY - (mContentHeight/2F));
                        }
                    }else{
                        // On an upward move the top edge is checked against -960 in the same way,
                        // and transY is raised by any overshoot.
                        totalYSkew = transY +pm.topMargin + pm.bottomMargin*-1;
                        float totalY = totalYSkew - viewSelfExcessY;
                        if(Math.abs(totalY) > (mContentHeight/2F)){
                            transY += ((-mContentHeight/2F) + Math.abs(totalY));
                        }
                    }
                    // The clamped position is stored, so the next scroll event continues from what
                    // is on screen.
                    mMatrix.setTranslate(transX, transY);

                    LoggerUtil.e("onScroll: transX = " +transX +" transY = "+transY +" totalXSkew = " +totalXSkew + " totalYSkew = "+ totalYSkew);
                    mFrameComFcbv.setTranslationX(transX);
                    mFrameComFcbv.setTranslationY(transY);
                    return true;
                }
                return false;
            }
        },null, true);


        // Non-frame pinch: the work view is resized through its layout params instead of its scale
        // properties, and setSelfWH passes the new size to the combine view.
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener(){

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                mHasScaled = true;
                FrameLayout.LayoutParams p = (LayoutParams) mFrameComFcbv.getLayoutParams();
                FrameLayout.LayoutParams np = new LayoutParams(p);
                //按缩放因子计算的新宽高
                int w = (int) (p.width *factor);
                int h = (int) (p.height *factor);

                LoggerUtil.i("lhq"," scale p.w = "+p.width+" p.h = "+p.height+" tmpW = " +w +" tmpH = "+h+" factor = " +factor);
                float tmpEdgeX = 0;
                float yEdge = 0;
                float edgeYm = 0;
                float edgeXm = 0;
                float changedViewW = w;
                float changedViewH = h;

                // Horizontal and vertical extents are both checked against half the content width,
                // and shrinking stops at half of the recorded frame width.
                float maxEdgeH = mContentWidth/2F;
                float maxEdgeW = mPicFrameIvWidth/2F;

                int lm = p.leftMargin;
                int rm = p.rightMargin;
                int um = p.topMargin;
                int dm = p.bottomMargin;

                float transX = mFrameComFcbv.getTranslationX();
                float transY = mFrameComFcbv.getTranslationY();
                // tmpEdgeX and edgeYm are the view centre's offsets; edgeXm and yEdge are how far
                // the farther edge would reach after this scale step.
                tmpEdgeX = lm + rm*-1 + transX;
                edgeXm = Math.abs(tmpEdgeX)+changedViewW/2F;
                edgeYm = (dm*-1) + um + transY;
                yEdge = Math.abs(edgeYm)+changedViewH/2F;

                LoggerUtil.e("onScale: >>>>>  xEdge "+edgeXm+" xM = "+tmpEdgeX +" yEdge = "+yEdge +" ym = "+edgeYm+" maxHalfW = " +maxEdgeH);
                // When growing past the horizontal limit, the width is chosen so that edge just
                // touches it, and the height follows the frame ratio. Example: content width 1080
                // and centre offset 100 give width (540 - 100) * 2 = 880.
                if(factor > 1F){
                    if(edgeXm >= maxEdgeH){
                        LoggerUtil.e("onScale:  横向超了");
                        // When both axes overshoot, a size limited by the vertical offset is also
                        // computed, and the one with the smaller width is kept. Example: vertical
                        // offset 300 gives height 480; with a square ratio its width 480 is below
                        // 880, so 480 x 480 is used.
                        if(yEdge >= maxEdgeH){
                            LoggerUtil.e("onScale:  横向超了  竖向也超");
                            changedViewW = (mContentWidth/2F - Math.abs(tmpEdgeX))*2F;
                            changedViewH = changedViewW * mPicFrameIvHeight/mPicFrameIvWidth;

                            float previewCahngedViewH = (maxEdgeH-Math.abs(edgeYm))*2F;
                            float previewCahngedViewW = (previewCahngedViewH * mPicFrameIvWidth/mPicFrameIvHeight);

                            if(!(changedViewW < previewCahngedViewW)){
                                changedViewW = previewCahngedViewW;
                                changedViewH = previewCahngedViewH;
                            }

                        }else{
                            changedViewW = (mContentWidth/2F - Math.abs(tmpEdgeX))*2F;
                            changedViewH = changedViewW * mPicFrameIvHeight/mPicFrameIvWidth;
                        }
                    }else{
                        LoggerUtil.e("lhq","onScale:  竖向超了");
                        // Only the vertical extent is over: the height is cut to fit and the width
                        // follows the ratio. Otherwise the factor-scaled size is kept.
                        if(yEdge >= maxEdgeH){
                            changedViewH = (maxEdgeH - Math.abs(edgeYm))*2F;
                            changedViewW = changedViewH * mPicFrameIvWidth/mPicFrameIvHeight;
                        }else{
                            changedViewW = w;
                        }
                    }
                }else{
                    // Shrinking stops at half the recorded frame size. Example: a frame recorded
                    // at 800x1000 shrunk to width 350 is held at 400x500.
                    if(changedViewW < maxEdgeW){
                        changedViewH = mPicFrameIvHeight/2F;
                        changedViewW = maxEdgeW;
                    }else{
                        changedViewW = w;
                    }
                }

                // A size that truncates to 0 is stored as 1, so the work view never gets a zero
                // layout size.
                np.width = (int) changedViewW==0?1:(int) changedViewW;
                np.height = (int) changedViewH==0?1:(int) changedViewH;
                mFrameComFcbv.setLayoutParams(np);
                mFrameComFcbv.setSelfWH(np.width, np.height);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
                LoggerUtil.e("lhq"," onScaleEnd " );

            }

        });
    }

    //边界检查
    float[] checkTranslateXY(float transX, float transY, float scale){
        // Limits the pan so the zoomed background, scaled about its centre, still covers the
        // content box; the largest offset is (size * scale - size) / 2. Example: width 1080 at
        // scale 1.5 allows ±270, so 400 becomes 270 and -300 becomes -270. At exactly scale 1 both
        // values are 0.
        float[] result = new float[2];
        Log.d("lhq", "checkTranslateXY: scale = " +scale +" fcbv.transX = "+transX+" fcbv.transY = " +transY);
        if(scale == 1){
            result[0] = 0;
            result[1] = 0;
            return result;
        }else{

            float totalW = mBgIvW * scale;
            float totalH = mBgIvH * scale;
            if(transX > 0){
                float flag = transX - (totalW - mBgIvW)/2F;
                if(flag >0 ){
                    transX = transX - flag;
                }
            }else{
                float flag = transX + (totalW-mBgIvW)/2F;
                if(flag <0 ){
                    transX = transX - flag;
                }
            }
            if(transY > 0){
                float flag = transY - (totalH - mBgIvH)/2F;
                if(flag >0 ){
                    transY = transY - flag;
                }
            }else{
                float flag = transY + (totalH-mBgIvH)/2F;
                if(flag <0 ){
                    transY = transY - flag;
                }
            }
            result[0] = transX;
            result[1] = transY;
            return result;
        }

    }

    /**
     * Resets both frame-mode matrices to identity; callers also reset or re-place the views' scale
     * and translation, so the next gesture starts from what is shown.
     */
    void initFrameMatrix(){
        mFrameScaleMatrix = new Matrix();
        mFrameScaleMatrixArray = new float[9];
        mFrameScaleMatrix.setScale(1,1);

        mFrameScrollMatrix = new Matrix();
        mFrameScrollMatrixArray = new float[9];
        mFrameScrollMatrix.setTranslate(0,0);
    }

    /**
     * The gesture set is chosen again from mMode on every event, so a mode change takes effect at
     * the next touch. The frame branch consumes every event. The non-frame branch returns false
     * when neither moving nor scaling is allowed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initIsFrame();
        // The mask removes the pointer index bits, so only the first finger down resets the
        // per-gesture flags.
        if ((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN){
            mHasScaled = false;
            mHasFrameModeScaled = false;
        }
        if(mIsFrame){
            int pointCnt = event.getPointerCount();
            mFrameScrollGestureDetector.onTouchEvent(event);
            mFrameScaleGestureDetector.onTouchEvent(event);

            return true;
        }else{
            if(mCanMove){
                if(mCanScale){
                    mScrollGestureDetector.onTouchEvent(event);
                    mScaleGestureDetector.onTouchEvent(event);
                }else{
                    mScrollGestureDetector.onTouchEvent(event);
                }
                return true;
            }else if(mCanScale){
                mScaleGestureDetector.onTouchEvent(event);
                return true;
            }else{
                return false;
            }
        }

    }

    /**
     * True for the modes set by setCropFrameBitmapUri (2), setColorModeBg (3), setWalleModeBg (4)
     * and setCardPaper (7); scene mode 6 and the cleared mode 0 use the non-frame gestures.
     */
    void initIsFrame(){
        mIsFrame = mMode == 2 || mMode == 4 || mMode == 3 || mMode ==7;
    }

    /**
     * Every touch is taken from the children and handled by onTouchEvent here, so the work view
     * never receives touches directly.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Created during construction with the no-argument constructor, so it posts to the
     * constructing thread's looper; it is used to defer frame and scene changes until after the
     * current pass.
     */
    Handler mMainHandler = new Handler();

    //////////////////////////uniform interface
    public void setCanMove(boolean canMove){
        // Affects only the non-frame modes; see onTouchEvent.
        mCanMove = canMove;
    }

    public void setCanScale(boolean canScale){
        mCanScale = canScale;
    }

    public void setCardPaper(CropCardPaper paper){
        // Card-paper mode 7 keeps the current background; mBgMode is left unchanged so a scene
        // background is still recognised below.
        mLastMode =mMode;
        mMode = 7;
        mFrameComFcbv.setCardPaper(paper);

        // The frame-mode matrices are reset together with the view scale and translation below, so
        // a later pinch does not start from a stale scale.
        initFrameMatrix();
        if(mBgMode==6){ //历史mode有图框切换，为了保持现场，此处需要重绘一遍场景的图框位置
            calculateSceneForFrame(mCurrentScene);
            if(mBgImgIv.getScaleX() > 1){
                resetBgScale();
            }
        }else{
            initWorkIvSizeAndPositionCenter();
        }

    }

    /**
     * Switches to a solid or gradient colour background. The order matters: end any scene move,
     * cancel the running fade, re-centre the work, paint the new bitmap, then restart the fade
     * with it.
     */
    public void setColorModeBg(CropColor color){
        mLastMode = mMode;
        mMode = 3;
        mBgMode = mMode;
        mWallOrColor = mMode;
        mCurrentColor = color;

        // Only acts when mLastMode, just set to the previous mode, is scene mode 6; it jumps the
        // scene move to its end before the work is re-centred.
        stopChangeSceneAnim(); //停止场景模式的动画
        prepareAnim();

        mFrameComFcbv.setVisibility(VISIBLE);
        initFrameMatrix();
        initWorkIvSizeAndPositionCenter();

        // A transparent colour is shown as the white background; any other colour's drawable is
        // painted over a full 2250x3000 bitmap.
        if(color.isTransparent){
            mBgBmp = getWhiteBg();
        }else{
            Drawable drawable = CropColor.getDrawableFromColor(color);
            mBgBmp = Bitmap.createBitmap(BGW_W, BGW_H, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBgBmp);
            drawable.setBounds(0,0,mBgBmp.getWidth(),mBgBmp.getHeight());
            drawable.draw(canvas);
            mFrameBgBmp = mBgBmp;
        }
        mFrameBgBmp = mBgBmp;

        // Stopping before starting makes the fade run again from full opacity, even if a previous
        // fade was still running.
        stopAnim();
        startAnim();
    }

    /**
     * Switches to a wall picture, in the same order as setColorModeBg. Local walls come from the
     * assets "wall" folder and others from a file path. If an IOException is thrown the previous
     * mBgBmp is kept, and the fade replays it.
     */
    public void setWalleModeBg(CropWall wall){
        mLastMode = mMode;
        mMode = 4;
        mWallOrColor = mMode;
        mBgMode = mMode;
        mCurrentWall = wall;

        stopChangeSceneAnim(); //停止场景模式的动画
        prepareAnim();

        mFrameComFcbv.setVisibility(VISIBLE);
        initFrameMatrix();
        initWorkIvSizeAndPositionCenter();
        try {
            if (wall.isTransparent) {
                mBgBmp = getWhiteBg();
                mFrameBgBmp = mBgBmp;
            } else {

                if (wall.mFromType == CropDataType.LOCAL) {
                    String assetsName = "wall" + File.separator + wall.bigImgName;
                    InputStream in = getContext().getAssets().open(assetsName);
                    try {
                        mBgBmp = BitmapFactory.decodeStream(in);
                    } finally {
                        // The stream is closed in finally, so it is released even when decoding
                        // throws.
                        in.close();
                    }
                } else {
                    mBgBmp = BitmapFactory.decodeFile(wall.bigImgName);
                }
                mFrameBgBmp = mBgBmp;
            }
        }catch (IOException e){

        }

        stopAnim();
        startAnim();
    }

    /**
     * Sizes the work from a CropScale percentage of the content width: width for a wide image,
     * height otherwise. Example: content 1080, 75%, work 1200x800 gives 810x540. Translation and
     * scale of the work and background are reset to identity.
     */
    private void scaleWorkImg(CropScale scale) {
        mSelectedScale = scale;

        // A zero original size defaults to three quarters of the content width, square.
        if(mOrignalImgW == 0){
            mOrignalImgW = (int) (mContentWidth*3*1F/4);
        }
        if(mOrignalImgH ==0){
            mOrignalImgH = mOrignalImgW;
        }

        FrameLayout.LayoutParams p = (LayoutParams) mFrameComFcbv.getLayoutParams();

        float scaleFactor = scale.scaleRatio*1f/100;

        float baseW = mContentWidth;
        if(mWorkImgW*1F/mWorkImgH>1f){//宽图
            p.width = (int) (baseW*scaleFactor);
            p.height = (int) (mWorkImgH * p.width *1F/mWorkImgW);
        }else{
            p.height = (int) (baseW*scaleFactor);
            p.width = (int) (mWorkImgW * p.height *1F/mWorkImgH);
        }

        if(mLastMode == 6){
            mFrameComFcbv.setTranslationX(0);
            mFrameComFcbv.setTranslationY(0);
        }

        mFrameComFcbv.setTranslationX(0);
        mFrameComFcbv.setTranslationY(0);
        mFrameComFcbv.setScaleX(1);
        mFrameComFcbv.setScaleY(1);
        mBgImgIv.setTranslationX(0);
        mBgImgIv.setTranslationY(0);
        mBgImgIv.setScaleX(1);
        mBgImgIv.setScaleY(1);

        mFrameComFcbv.setLayoutParams(p);
        mFrameComFcbv.setSelfWH(p.width, p.height);
    }

    /**
     * Scene mode 6: the bitmap load and the repositioning are posted to the handler instead of
     * running inside this call. mLastMode is not updated here.
     */
    public void setSceneModeBg(final CropScene scene, final int index){
        mCurrentScene = scene;
        mMode = 6;
        mBgMode =mMode;
        mFrameComFcbv.setVisibility(VISIBLE);
        initFrameMatrix();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                setImgSceneReal(scene, index);
            }
        });

    }

    /**
     * mMatrix.setScale replaces the whole matrix, so any drag translation left over from non-frame
     * mode is dropped. Scenes load from the assets "scene" folder when local, otherwise from a
     * file path. On an IOException the rest is skipped.
     */
    void setImgSceneReal(final CropScene scene, int index){
        try {
            mMatrixArray = new float[9];
            mMatrix.setScale(1, 1);
            prepareAnim();

            LoggerUtil.d("setImgSceneReal>>>>>>>>>>>>>>>>>"+scene.mFromType);
            if(scene.mFromType == CropDataType.LOCAL){
                String assetsName = "scene" + File.separator + scene.bigImgName;
                InputStream in = getContext().getAssets().open(assetsName);
                try {
                    mBgBmp = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }else{
                mBgBmp = BitmapFactory.decodeFile(scene.bigImgName);
            }

            moveWorkPositionForScene(scene, index);

            stopAnim();
            startAnim();
        }catch (IOException e1){

        }
    }

    /**
     * Target margins for the scene move: one of each horizontal or vertical pair is zero, as
     * moveWorkPositionForScene sets them.
     */
    int mNewLm, mNewRm, mNewTm, mNewBm;
    /**
     * Fits the work's aspect ratio inside the scene's frame area, scales the result to view units,
     * and turns the area's centre offset into margins. Then it animates from the current placement
     * to that target.
     */
    void moveWorkPositionForScene(CropScene scene, int index){
        int picAreaX = scene.frameAreaX;
        int picAreaY = scene.frameAreaY;
        int picAreaW = scene.frameAreaW;
        int picAreaH = scene.frameAreaH;
        int defaultW = picAreaW;
        int defaultH = picAreaH;
        int bgW = mContentWidth;
        int bgH = mContentHeight;
        sceneIndex = index;

        LoggerUtil.e("[**************************begin**************************]");
        LayoutParams p = (LayoutParams) mFrameComFcbv.getLayoutParams();
        LoggerUtil.e("moveWorkPositionForScene>>>>>>>>>>>>>>>>>"+picAreaX +">>>>>>>>>>>>>"+picAreaY+">>>>>");

        float maxWidth;
        float maxHeight;
        float defalutWHRatio = defaultW*1F / defaultH; //场景图框比
        float mWorkWHRatio = mWorkImgW*1F / mWorkImgH; //原图比
        // Example: area 1000x500 (ratio 2.0) and a square work give 500x500 limited by height;
        // area 600x800 (0.75) and a square work give 600x600 limited by width.
        if(defalutWHRatio > mWorkWHRatio){ //原图比图框比高  以图片高为基础缩放
            maxHeight = picAreaH;
            maxWidth = (int) (maxHeight * mWorkWHRatio);
        }else{ //原图比图框比宽  以图片宽作为基础缩放
            maxWidth = picAreaW;
            maxHeight = (int) (maxWidth /mWorkWHRatio);
        }
        LoggerUtil.e("moveWorkPosition mWorkImgW = "+mWorkImgW +" mWorkImgH = "+ mWorkImgH +" defaultW = " +defaultW +" defaultH = " +defaultH +" bgW = " +bgW + " x = " +picAreaX +" y = " +picAreaY +" defalutWH = " + defalutWHRatio + " workWH = "+ mWorkWHRatio);

        // Start size for the interpolation in updateWorkIvSizeAndPosition.
        mLastW = p.width;
        mLastH = p.height;
        int lm = p.leftMargin;
        int rm = p.rightMargin;
        int tm = p.topMargin;
        int bm = p.bottomMargin;
        int lastTransX = (int) mFrameComFcbv.getTranslationX();
        int lastTransY = (int) mFrameComFcbv.getTranslationY();

        //恢复init状态
        if(lastTransX>0){
            // Folds the drag translation into the margins so that lm - rm keeps the same net
            // offset. Example: lm 0, rm 100, transX 150 gives rm -50, so lm becomes 50 and rm 0;
            // the net offset stays 0 - 100 + 150 = 50.
            if(lm==0){
                rm-=lastTransX;
                if(rm>0){
                    lm = 0;
                }else{
                    lm = Math.abs(rm);
                    rm = 0;
                }
            }else{
                lm+=lastTransX;
                rm = 0;
            }
        }else{
            if(lm==0){
                rm-=lastTransX;
                lm=0;
            }else{
                lm+=lastTransX;
                if(lm>0){
                    rm = 0;
                }else{
                    rm = Math.abs(lm);
                    lm = 0;
                }
            }
        }

        // Same folding for the vertical translation into the top and bottom margins.
        if(lastTransY > 0){
            if(tm == 0){
                bm-= lastTransY;
                if(bm>0){
                    tm = 0;
                }else{
                    tm = Math.abs(bm);
                    bm = 0;
                }
            }else{
                tm += lastTransY;
                bm = 0;
            }
        }else{
            if(tm == 0){
                bm-= lastTransY;
                tm =0;
            }else{
                tm+= lastTransY;
                if(tm>0){
                    bm = 0;

                }else{
                    bm = Math.abs(tm);
                    tm = 0;
                }
            }
        }

        // The start values are then reduced to one signed left margin and one signed top margin,
        // the same form the animation interpolates, with right and bottom set to 0.
        mLastLm = lm;
        mLastRm = rm;
        mLastTm = tm;
        mLastBm = bm;

        //以按比例自适应center 为start值
        mLastLm -=mLastRm;
        mLastRm = 0;
        mLastTm -=mLastBm;
        mLastBm = 0;

        p.leftMargin = mLastLm;
        p.rightMargin = mLastRm;
        p.topMargin = mLastTm;
        p.bottomMargin = mLastBm;

        // The translation now lives in the margins, so clearing it leaves the view where it was;
        // the background zoom is also undone for the scene layout.
        mFrameComFcbv.setScaleX(1);
        mFrameComFcbv.setScaleY(1);
        mFrameComFcbv.setTranslationX(0);
        mFrameComFcbv.setTranslationY(0);
        mFrameComFcbv.setLayoutParams(p);

        mBgImgIv.setScaleX(1);
        mBgImgIv.setScaleY(1);
        mBgImgIv.setTranslationX(0);
        mBgImgIv.setTranslationY(0);

        // Example: content width 1080 gives ratio 0.48, so a 600-unit frame area becomes 288
        // pixels wide.
        float scaleRatio = bgW*1F/BGW_W;
        mNewW = (int) (maxWidth* scaleRatio);
        mNewH = (int) (maxHeight*scaleRatio);
        mPicFrameIvWidth = mNewW;
        mPicFrameIvHeight = mNewH;
        //计算偏移量
        picAreaX -= BGW_W/2; //减半坐标系 绝对坐标系转相对坐标系画布中点为基准点
        // cx and cy are the area centre relative to the canvas centre. Example: x 825 and width
        // 600 give 825 - 1125 + 300 = 0, which is centred. Example: y 600, height 800 and content
        // height 1920 give -500 canvas units, which becomes -320 pixels.
        int cx = picAreaX + picAreaW/2;
        picAreaY -= BGW_H/2; //减半坐标系  绝对坐标系转相对坐标系画布中点为基准点
        int cy = picAreaY + picAreaH/2;

        int np =  (cx * bgW/BGW_W);
        int np2 =  (cy * bgH/BGW_H);
        // A positive offset becomes a left or top margin; otherwise the magnitude goes to the
        // right or bottom margin, so one of each pair is always zero.
        if(np>0){
            mNewLm = Math.abs(np);
            mNewRm = 0;
        }else{
            mNewLm = 0;
            mNewRm = Math.abs(np);

        }
        LoggerUtil.d("lhq","moveWorkPosition translateX = "+np +" translateY = "+np2);

        if(np2 < 0){
            mNewBm = Math.abs(np2);
            mNewTm = 0;
        }else{
            mNewTm = Math.abs(np2);
            mNewBm = 0;

        }

        // Signed targets matching the signed start margins, so the interpolation moves along one
        // value per axis.
        mTmpLm = mNewLm - mNewRm;
        mTmpTm = mNewTm - mNewBm;

        LoggerUtil.e("lhq","[-------------------end------------------------------]");
        // When the animator already exists, end() jumps any run in progress to its last frame
        // before the new start values take effect.
        if(mChangeSceneAnim == null){
            mChangeSceneAnim = ObjectAnimator.ofFloat(0,1);
            mChangeSceneAnim.addUpdateListener(mSceneUdateListener);
            mChangeSceneAnim.setDuration(400);
        }else{
            mChangeSceneAnim.end();
        }

        mChangeSceneAnim.start();
    }

    int mLastW, mLastH, mLastTm, mLastBm, mLastLm, mLastRm;
    /**
     * Forwards the animated fraction from 0 to 1 together with whether the animator is still
     * running.
     */
    ValueAnimator.AnimatorUpdateListener mSceneUdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatedFraction = (float) animation.getAnimatedValue();
            updateWorkIvSizeAndPosition(animatedFraction, animation.isRunning());
        }
    };
    int mNewH, mNewW, mTmpLm, mTmpTm;
    int mPicFrameIvHeight;
    int mPicFrameIvWidth;
    /**
     * Interpolates margins and size between the recorded start and the target. Example: start left
     * margin -50, target 200, fraction 0.5 gives 75; width 400 to 288 gives 344. On the final
     * running frame the exact split margins are applied instead of the signed ones.
     */
    void updateWorkIvSizeAndPosition(float value, boolean isRun){
        LayoutParams p = (LayoutParams) mFrameComFcbv.getLayoutParams();

        int offestTm = mTmpTm - mLastTm;
        int offestLm = mTmpLm - mLastLm;
        int offestW = mNewW - mLastW;
        int offestH = mNewH - mLastH;
        if(value == 1 && isRun){
            p.leftMargin = mNewLm;
            p.topMargin = mNewTm;
            p.rightMargin = mNewRm;
            p.bottomMargin = mNewBm;
            p.width = mNewW;
            p.height = mNewH;
        }else{
            p.leftMargin = mLastLm + (int) (offestLm*value);
            p.topMargin = mLastTm + (int) (offestTm*value);
            p.rightMargin = 0;
            p.bottomMargin = 0;
            p.width = mLastW + (int) (offestW*value);
            p.height = mLastH + (int) (offestH*value);
        }


        mFrameComFcbv.setScaleX(1);
        mFrameComFcbv.setScaleY(1);
        mFrameComFcbv.setTranslationX(0);
        mFrameComFcbv.setTranslationY(0);
        mFrameComFcbv.setLayoutParams(p);
        mFrameComFcbv.setSelfWH(p.width, p.height);



        LoggerUtil.e("updateWorkIvSizeAndPosition>>>>>>>>>>"+mFrameComFcbv.getLeft()+"::::"+mFrameComFcbv.getTop());
    }

    public View getShowWorkIv(){
        return mFrameComFcbv;
    }

    public Drawable getWorkBgDrawable(){

        return mBgImgIv.getDrawable();
    }

    public Bitmap getBgBmp(){
        // Mode 5 returns the frame background bitmap; every other mode returns the current
        // background bitmap.
        if(mMode == 5){
            return mFrameBgBmp;
        }
        return mBgBmp;
    }


    ValueAnimator dismissAnim;

    /**
     * Alpha counts from 100 to 0 over 700 ms: the main background fades out while the temporary
     * view fades in. At the start the temporary view takes the new mBgBmp; at the end the main
     * view shows it at full opacity.
     */
    void initAnim(){ //消失动画 背景淡出，临时背景淡入
        dismissAnim = ValueAnimator.ofInt(100, 0);
        dismissAnim.setDuration(700);
        dismissAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mBgImgIv.setAlpha(value/100f);
                mBgTmpImgIv.setAlpha(1-value/100f);
                LoggerUtil.d("anim_hq", "onAnimationUpdate: dismissAnim value = " + value);
            }
        });
        dismissAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBgTmpImgIv.setAlpha(1f);
                mBgTmpImgIv.setImageBitmap(mBgBmp);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBgTmpImgIv.setImageBitmap(mBgBmp);
                mBgImgIv.setImageBitmap(mBgBmp);
                mBgImgIv.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    AnimatorSet mChangeBgAnim;
    /**
     * Cancels any fade in progress. The listeners read mBgBmp only when the fade starts and ends,
     * so callers replace the bitmap after this and before startAnim. Both branches build a set
     * that plays dismissAnim.
     */
    void prepareAnim(){ //准备切换背景动画
        stopAnim();

        if(mBgBmp !=null){
            LoggerUtil.e("lhq", "prepareAnim: mBgBmp != null");
            mChangeBgAnim = new AnimatorSet();
            mChangeBgAnim.playTogether(dismissAnim);
        }else{
            LoggerUtil.e("lhq", "prepareAnim: mBgBmp == null");
            mChangeBgAnim = new AnimatorSet();
            mChangeBgAnim.play(dismissAnim);
        }

    }
    /**
     * mChangeBgAnim is created only in prepareAnim, which must have run at least once before this.
     */
    void startAnim(){ //开启动画播放
        mChangeBgAnim.start();
    }
    void stopAnim(){ //停止动画
        if(mChangeBgAnim !=null){
            mChangeBgAnim.cancel();
        }
    }

    /**
     * Sizes the work from the selected scale, 75% by default. A wide image gets width = content
     * width * factor; otherwise height = content height * factor. Example: content 1080x1920 at
     * 0.75 gives 810x540 for a 1200x800 work and 960x1440 for an 800x1200 one. Margins,
     * translation and zoom are then cleared.
     */
    void initWorkIvSizeAndPositionCenter() { //初始化生成图位置
        FrameLayout.LayoutParams p = (LayoutParams) mFrameComFcbv.getLayoutParams();

        if(mSelectedScale == null){
            mSelectedScale = new CropScale(75);
        }

        float scaleFactor = 0;
        if(mSelectedScale != null){
            scaleFactor = mSelectedScale.scaleRatio*1f/100;
        }

        float baseW = mContentWidth;
        float baseH = mContentHeight;
        if (mWorkImgW * 1F / mWorkImgH > 1f) {//宽图
            p.width = (int) (baseW * scaleFactor);
            p.height = (int) (mWorkImgH * p.width * 1F / mWorkImgW);
        } else {
            p.height = (int) (baseH * scaleFactor);
            p.width = (int) (mWorkImgW * p.height * 1F / mWorkImgH);
        }
        Log.d("lhq", "initWorkIvSizeAndPositionCenter: mWorkImgH = " + mWorkImgH + " mWorkImgW = " + mWorkImgW + " p.w = " + p.width + " p.h = " + p.height);
        p.leftMargin = 0;
        p.rightMargin = 0;
        p.topMargin = 0;
        p.bottomMargin = 0;
        mFrameComFcbv.setTranslationY(0);
        mFrameComFcbv.setTranslationX(0);
        mFrameComFcbv.setScaleX(1);
        mFrameComFcbv.setScaleY(1);
        mFrameComFcbv.setLayoutParams(p);
        mFrameComFcbv.setSelfWH(p.width, p.height);
        // Called after setSelfWH so the combine view computes its ratio from the new size.
        mFrameComFcbv.caculateRatio();

        resetBgScale();
    }

    /**
     * Undoes any frame-mode zoom or pan of the background.
     */
    void resetBgScale(){
        mBgImgIv.setScaleX(1f);
        mBgImgIv.setScaleY(1f);
        mBgImgIv.setTranslationX(0f);
        mBgImgIv.setTranslationY(0f);
    }

    /**
     * Enters frame mode 2. When the previous mode was 0, meaning just started or cleared, the
     * white background is created once, kept in mFrameBgBmp, and loaded into the background view
     * through Glide. Any running scene move or background fade is ended first.
     */
    public void setCropFrameBitmapUri(String sourceBmpPath, CropFrame frame, CropAreaData data){ //设置新框
        LoggerUtil.e("lhq", "setBitmap: "+(sourceBmpPath == null));
        // Captured before mLastMode is overwritten; it is passed on as whether the mode before the
        // previous one was 0.
        int lastMode =  mLastMode;
        mLastMode = mMode;
        mMode = 2;

        mSourcePath = sourceBmpPath;
        stopChangeSceneAnim();
        stopChangebgAnim();

        if(mLastMode ==0){
            if(mFrameBgBmp==null){
                mFrameBgBmp = getWhiteBg();
            }
            mBgBmp = mFrameBgBmp;
            Glide.with(getContext()).asBitmap().load(mFrameBgBmp).into(mBgImgIv);
        }

        mFrameComFcbv.setVisibility(VISIBLE);
        mFrameComFcbv.setSourceBmp(mSourcePath);
        mFrameComFcbv.setCropMode(data);
        startChangeFrame(frame, lastMode == 0);
    }

    /**
     * The frame-mode matrices are reset before the frame is applied, matching the scale reset done
     * in changeFrame.
     */
    public void startChangeFrame(CropFrame frame, boolean fromPicCut){ //开始切换框
        initFrameMatrix();
        changeFrame(frame, fromPicCut);
    }

    /**
     * The work size comes from the combine view after setFrameData. Before the first measure the
     * frame is cached for onMeasure to apply. Otherwise the work is placed in the scene's frame
     * area when the background is a scene, or centred at the selected scale.
     */
    private void changeFrame(CropFrame frame, boolean fromPicCut) {

        mFrameComFcbv.setFrameData(frame);

        mWorkImgW = mFrameComFcbv.getFrameBmpWidth();
        mWorkImgH = mFrameComFcbv.getFrameBmpHeight();

        if(getMeasuredWidth() == 0){
            mCacheSelectedFrame = frame;
        }else{
            mCacheSelectedFrame = null;
            if(mBgMode==6){ //历史mode有图框切换，为了保持现场，此处需要重绘一遍场景的图框位置
                calculateSceneForFrame(mCurrentScene);
                resetBgScale();
            }else{
                initWorkIvSizeAndPositionCenter();
            }
        }
    }

    //计算场景模式替换框后的图片信息
    void calculateSceneForFrame(CropScene scene){
        // Same fitting and centre-offset math as moveWorkPositionForScene, but applied at once
        // without animation. Any drag translation is discarded instead of folded into the margins.
        // The recorded frame size is updated so the non-frame pinch limits follow the new frame.
        int x = scene.frameAreaX;
        int y = scene.frameAreaY;
        int defaultW = scene.frameAreaW;
        int defaultH = scene.frameAreaH;
        int bgW = mContentWidth;
        int bgH = mContentHeight;
        LayoutParams p = (LayoutParams) mFrameComFcbv.getLayoutParams();

        float maxWidth;
        float maxHeight;
        float defalutWHRatio = defaultW*1F / defaultH; //场景图框比
        float mWorkWHRatio = mWorkImgW*1F / mWorkImgH; //原图比
        if(defalutWHRatio > mWorkWHRatio){ //原图比图框比高  以图片高为基础缩放
            maxHeight = defaultH;
            maxWidth = (int) (maxHeight * mWorkWHRatio);
        }else{ //原图比图框比宽  以图片宽作为基础缩放
            maxWidth = defaultW;
            maxHeight = (int) (maxWidth /mWorkWHRatio);
        }

        float scaleRatio = bgW*1F/BGW_W;
        int newW = (int) (maxWidth* scaleRatio);
        int newH = (int) (maxHeight*scaleRatio);
        mPicFrameIvWidth = newW;
        mPicFrameIvHeight = newH;

        p.width = newW;
        p.height = newH;
        //计算偏移量
        x -= BGW_W/2; //减半坐标系 绝对坐标系转相对坐标系画布中点为基准点
        int cx = x + defaultW/2;
        y -= BGW_H /2; //减半坐标系  绝对坐标系转相对坐标系画布中点为基准点
        int cy = y + defaultH/2;

        int np =  (cx * bgW/BGW_W);
        int np2 =  (cy * bgH/BGW_H);
        int lm;
        int rm;
        int tm;
        int bm;
        if(np>0){
            lm = Math.abs(np);
            rm = 0;
        }else{
            lm = 0;
            rm = Math.abs(np);

        }
        LoggerUtil.d("lhq","moveWorkPosition translateX = "+np +" translateY = "+np2);

        if(np2 < 0){
            bm = Math.abs(np2);
            tm = 0;
        }else{
            tm = Math.abs(np2);
            bm = 0;

        }

        p.leftMargin = lm;
        p.rightMargin = rm;
        p.topMargin = tm;
        p.bottomMargin = bm;

        mFrameComFcbv.setScaleX(1);
        mFrameComFcbv.setScaleY(1);
        mFrameComFcbv.setTranslationX(0);
        mFrameComFcbv.setTranslationY(0);
        mFrameComFcbv.setLayoutParams(p);
        mFrameComFcbv.setSelfWH(p.width, p.height);
    }

    public void setCardWidth(int paperWidth){ //设置卡纸最大宽高
        mFrameComFcbv.setCardPaperWidth(paperWidth);
    }

    public void setShadowAlpha(float alpha){ //设置卡纸阴影的明暗度
        mFrameComFcbv.setShadowAlpha(alpha);
    }

    public void setFrameColor(int colorIndex, CropColor color){ //设置照片框背景的颜色
        mFrameComFcbv.setFrameColor(colorIndex, color);
    }

    public void setRefactAlpha(float refactAlpha){ //设置照片反光的透明度
        mFrameComFcbv.setRefactAlpha(refactAlpha);
    }

    public void setRefactLight(int refactLight){ // 设置照片反光的光源位置
        mFrameComFcbv.setRefactLight(refactLight);
    }

    public void setLight(float value){ //设置作品页面灯光参数
        // Stored so that getCurrentCropData reports the level.
        mLightValue = value;
        mLightIv.setAlpha(value/100f);
    }

    public void setScale(float scaleValue){ //设置作品页面的缩放
        stopChangeSceneAnim();
        stopChangebgAnim();

        CropScale scale = new CropScale();
        scale.scaleRatio = (int) scaleValue;
    }

    public String getFrameBmpPath(){
        return mFrameBmpPath;

    }

    public int getLastMode(){
        return mLastMode;
    }

    void stopChangeSceneAnim(){
        // Only when leaving scene mode: end() puts the work at its scene target at once, instead
        // of leaving the move running while another layout is applied.
        if(mLastMode == 6){ //上一个为场景模式
            if(mChangeSceneAnim !=null && mChangeSceneAnim.isRunning()){
                mChangeSceneAnim.end();
            }
        }
    }
    void stopChangebgAnim(){
        // end() completes the fade, so the listener shows mBgBmp at full opacity in the main view.
        if(mChangeBgAnim !=null && mChangeBgAnim.isRunning()){
            mChangeBgAnim.end();
        }
    }

    public int getWallOrColorSelected(){
        return mWallOrColor;
    }

    /**
     * Scene index from the last moveWorkPositionForScene call.
     */
    int sceneIndex;
    /**
     * Recycles the held bitmaps and resets the modes to 0, so the next setCropFrameBitmapUri
     * builds a fresh white background. mWallOrColor becomes -1, unlike the 3 or 4 the setters
     * store.
     */
    public void clear(){
        if(mFrameBgBmp!=null){
            mFrameBgBmp.recycle();
            mFrameBgBmp = null;
        }

        if(mBgBmp !=null){
            mBgBmp.recycle();
            mBgBmp = null;
        }
        mFrameBmpPath = null;
        mLastMode = 0;
        mMode = 0;
        mWallOrColor = -1;

        if(res != null){
            res.recycle();
            res = null;
        }

    }

    private Bitmap getWhiteBg(){

        // Each call allocates a new 2250x3000 ARGB_8888 bitmap (2250 * 3000 * 4 = 27,000,000
        // bytes) and points res at it.
        res = Bitmap.createBitmap(BGW_W, BGW_H, Bitmap.Config.ARGB_8888);
        Drawable drawable = getResources().getDrawable(R.drawable.room_white_bg);
        Canvas canvas = new Canvas(res);
        drawable.setBounds(0,0,res.getWidth(),res.getHeight());
        drawable.draw(canvas);

        return res;
    }

    /**
     * Snapshot of the current settings for restoring later. A missing scale is given the 75%
     * default, which is also stored in mSelectedScale.
     */
    public CurrentCropData getCurrentCropData(){
        CurrentCropData data  = new CurrentCropData();
        data.mCardPaperWidth = mFrameComFcbv.getCardPaperWidth();
        data.mFrameColorIndex = mFrameComFcbv.getFrameColorIndex();
        data.mRefactAlpha = mFrameComFcbv.getRefactAlpha();
        data.mShadowAlpha = mFrameComFcbv.getShadowAlpha();
        data.mSelectedFrameData = mFrameComFcbv.getCurrentFrame();
        data.mFrameColor = mFrameComFcbv.getFrameColor();
        data.mFrameColorInt = mFrameComFcbv.getFrameColorInt();
        data.mSelectedCardPaper = mFrameComFcbv.getSelectedCardPaper();

        data.mLightValue = mLightValue;
        if(mSelectedScale == null){
            mSelectedScale = new CropScale(75);
        }

        data.mBgMode = mBgMode;
        data.mSelectedScale = mSelectedScale;

        return data;
    }

    /**
     * Snapshot with the bitmaps needed to compose the final image. The reflection alpha is fixed
     * at 0, and the light bitmap is decoded again on every call. The card paper width is zeroed
     * when there is no card bitmap.
     */
    public CurrentCropData getCurrentCropDataForCombine(){
        CurrentCropData data  = new CurrentCropData();

        data.mCardPaperWidth = mFrameComFcbv.getCardPaperWidth();
        data.mFrameColorIndex = mFrameComFcbv.getFrameColorIndex();
        data.mRefactAlpha = 0f;
        data.mLightAlpha = mFrameComFcbv.getRefactLight();
        data.mShadowAlpha = mFrameComFcbv.getShadowAlpha();
        data.mSelectedFrameData = mFrameComFcbv.getCurrentFrame();
        data.mFrameColor = mFrameComFcbv.getFrameColor();
        data.mFrameColorInt = mFrameComFcbv.getFrameColorInt();

        //获取灯光层
        data.mLightValue = mLightValue;
        data.mLightBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.room_work_bg_light);

        data.mSourceBmp = mFrameComFcbv.getSourceBmp();
        data.mCardBmp = mFrameComFcbv.getCardPaperBmp();
        if(data.mCardBmp ==null){
            data.mCardPaperWidth = 0;
        }
        data.mRefactBmp = mFrameComFcbv.getRefactBmp();
        data.mFramesBmp = mFrameComFcbv.getFramesBmp();
        data.mSelectedScale = mSelectedScale;
        data.cropAreaData  = mFrameComFcbv.getCropAreaData();
        data.mBgMode = mBgMode;
        data.mSelectedCardPaper = mFrameComFcbv.getSelectedCardPaper();
        data.frameCombineWidth = mFrameComFcbv.getFrameBmpWidth();
        data.frameCombineHeight = mFrameComFcbv.getFrameBmpHeight();

        return data;
    }

    /**
     * The light level is always restored, but the scale only outside scene mode, where the scene's
     * frame area sets the work size; the rest is handed to the combine view.
     */
    public void setCurrentCropData(CurrentCropData data){
        setLight(data.mLightValue);
        if(mBgMode != 6){
            setScale(data.mSelectedScale.scaleRatio);
        }
        mFrameComFcbv.setCurrentCropdata(data);
    }

    public CropWall getCurrentWall() {
        return mCurrentWall;
    }

    public CropColor getCurrentColor() {
        return mCurrentColor;
    }

    public CropScene getCurrentScene(){
        return mCurrentScene;
    }

    public void setIsFrame(boolean isFrame) {
    }
}
