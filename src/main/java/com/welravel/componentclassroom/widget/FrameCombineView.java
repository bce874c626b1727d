/*
 * Composes a framed-artwork preview on a custom view. A source photo is scaled into a virtual
 * composite canvas sized from the frame strip bitmaps, an optional card paper margin and
 * drop-shadow padding, and is then drawn at a display scale. Setters store the chosen frame, card
 * paper, crop area, colors and lighting. setFrameData and setCardPaperWidth call resize, which
 * loads the frame bitmaps, picks a combine type and recomputes the composite size, while setSelfWH
 * derives mRatio from the displayed height. Call setSourceBmp before setFrameData, because the
 * size pass does nothing without a source bitmap, and call setSelfWH after them, because mRatio is
 * taken from the composite height.
 */
package com.welravel.componentclassroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropCardPaper;
import com.welravel.componentclassroom.module.compose.CropColor;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.module.compose.CropFrame;
import com.welravel.componentclassroom.module.compose.CropScale;
import com.welravel.componentclassroom.module.compose.CurrentCropData;
import com.welravel.componentclassroom.util.BitmapUtils;
import com.welravel.componentclassroom.util.BmpCombineTool;
import com.welravel.componentclassroom.widget.crop.CropAreaData;
import com.welravel.componentclassroom.widget.crop.CropAreaView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 相框合成View
 */
/****************************************
 * 功能说明：
 * 1、如果源图片长宽比>1。作品为横的构图，否则为竖构图
 */

public class FrameCombineView extends View {

    private CropFrame mSelectedFrameData; //选中相框数据对象

    /**
     * Card paper is the margin around the photo: paperType -1 means none, 1 an image, and any
     * other value a solid color.
     */
    private CropCardPaper mSelectedCardPaper;
    private CropColor mFrameColor;


    private Bitmap mSourceBmp;
    private Bitmap mCardPaperBmp;
    private String mSourceBmpPath;

    /**
     * Shadow padding in composite pixels on each side. 47×40 is the base for a 1496-pixel long
     * side, and caculateViewFromFrameSize rescales it.
     */
    public int mShadowWidth = 47; //源图阴影 宽版
    public int mShadowHeigh = 40;
    /**
     * Passed only to the regular drop-shadow path, not to the corner variant.
     */
    private static final int BMP_SHADOW_DIFF = 30;

    /**
     * Frame strip bitmaps loaded by resize. For ComType8, index 0 is a corner and index 1 an edge;
     * for ComType4, index 1 is an edge.
     */
    private Bitmap[] mFrameBmps;

    //放大新尺寸
    private int newW; //新图大小
    /**
     * After a size pass, newW and newH equal mFrameBmpWidth and mFrameBmpHeigh, and they are the
     * sizes every drawing call receives.
     */
    private int newH;
    private int mFrameBmpWidth;  //相框图片 大小。
    private int mFrameBmpHeigh;  //相框图片 大小。
    /**
     * Photo size inside the frame in composite pixels, computed only when the frame lists bitmap
     * names.
     */
    private int mSourceBmpNewW;
    private int mSourceBmpNewH;

    //源图片参数
    private float mSourceBmpWhRatio; //源图 宽比高
    /**
     * Corner width is nonzero only for eight-piece frames. Edge width is the thickness of an edge
     * strip, and edge height is its length, which sets the artwork's long side.
     */
    private int mFrameCornerWith = 0;  //四角宽度
    private int mFrameEdgeWidth = 0;   //四边宽度
    private int mFrameEdgeHeigh = 0;

    /**
     * Chosen by resize: ComType4 for cutType 2, ComType8 for exactly eight bitmaps, and ComType
     * when no frame bitmaps load. The numeric value is not read in this class.
     */
    public enum CombineType{
        ComType4(1), //四角
        ComType8(2), //八边框
        ComType(3);  //无相框
        private int value;

        CombineType(int value) {
            this.value = value;
        }

    }

    private CropScale mScale;

    private CropAreaView.CropMode mCropMode;

    private CropAreaData mCropAreaData;

    private float mRatio; //显示大小与合成大图的比例，由 mFrameBmpHeigh 计算而来
    private int mParentWidth; //框架父布局宽度
    private int mParentHeigh; //框架父布局高度
    /**
     * Displayed artwork size set by setSelfWH; only the height feeds mRatio.
     */
    private int mSelfW; //实际 作品、照片本身大小
    private int mSelfH;

    private CombineType mCombineType;

    //相片背景宽度
    private int mCardPaperWidth;
    //相片背景宽度百分比
    private int mCardPaperWidthRatio;
    private Bitmap mRefactBmp;

    //阴影的模糊度
    private float mShadowAlpha = 15;
    //高光、阴影的透明度
    private float mRefactAlpha = 20;

    //高光、光照
    private int mRefactLight= 20;

    //框架颜色
    private int mFrameColorInt;

    /**
     * Palette index, reset to 0 whenever a new frame is set.
     */
    private int mFrameColorIndex;

    public FrameCombineView(Context context) {
        super(context);
        init();
    }

    public FrameCombineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameCombineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("NewApi")
    public FrameCombineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here. It decodes the highlight bitmap, gives the view a CropScale
     * with ratio 0 and makes all later drawing use a software layer.
     */
    void init(){
        mRefactBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.room_refact);
        if(mScale ==null){
            mScale = new CropScale();
            mScale.scaleRatio = 0;
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private long mStartDrawTime = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("lhq", "FrameCombineView onDraw: mSelectedFrameData is null?" + (mSelectedFrameData == null));
        // Nothing is drawn until a frame is chosen and setSelfWH has produced a nonzero display
        // ratio; mRatio stays 0 before that.
        if(mSelectedFrameData == null || mRatio == 0){
            return;
        }
        mStartDrawTime = System.currentTimeMillis();
        drawFrameBmp(canvas);
        Log.d("lhq", "onDraw: used time = " + (System.currentTimeMillis() - mStartDrawTime));
    }


    /**
     * Each call paints over the previous one. The order is shadows, paper, photo, inner shadow, a
     * brightness-shifted second pass of the photo, and finally the frame strips on top so they
     * cover the photo's edges. With ComType, only the mark shadow and the photo are painted,
     * because drawCardPaper skips that type.
     */
    void drawFrameBmp(Canvas canvas){
        //标志线
        drawMarkShadow(canvas);
        //1. 画阴影
        if(mCombineType != CombineType.ComType) {
            drawBmpShadow(canvas);
        }
        //2. 画底纹
        drawCardPaper(canvas);
        //3. 画目标图片
        drawSourceBmp(canvas, null);
        //内阴影
        if(mCombineType != CombineType.ComType) {
            drawInnerShadow(canvas);
        }
        //高光、阴影
        if(mCombineType != CombineType.ComType) {
            drawRefactor(canvas);
        }
        //画前景框
        if(mCombineType != CombineType.ComType) {
            drawFrame(canvas);
        }
    }


    /**
     * 原生阴影绘制
     * @param canvas
     */
    void drawMarkShadow(Canvas canvas){
        int shadowW = this.mShadowWidth;
        int shadowH = this.mShadowHeigh;
        float panCornerOffetX = 0;
        // Frames with angleType 2 shift the shadow by 1.16 edge widths; for example, a 100-pixel
        // edge gives an offset of 116.
        if(mSelectedFrameData.angleType == 2){
            panCornerOffetX = (float)mFrameEdgeWidth * 1.16f;
        }
        // hasBg is true exactly when the frame lists at least one bitmap name.
        boolean hasBg = mSelectedFrameData.mFrameNames.size() > 0 ? true: false;
        BmpCombineTool.drawNativeShadow(canvas, newW, newH, shadowW, shadowH, mRatio, mShadowAlpha, panCornerOffetX, mCropAreaData, hasBg);
    }

    /**
     * 自然原生阴影
     * @param canvas
     */
    void drawBmpShadow(Canvas canvas){
        // Frames with angleType 2 use the corner shadow with half an edge width of offset. All
        // other frames get the regular shadow only on API 21 and above, so older devices draw no
        // drop shadow here.
        if(mSelectedFrameData != null && mSelectedFrameData.angleType == 2){ //柱状相框单独处理
            float panCornerOffetX = 0;
            if(mSelectedFrameData.angleType == 2){
                panCornerOffetX = (float)mFrameEdgeWidth * 0.5f;
            }
            BmpCombineTool.drawBmpShadowCorner(canvas ,getContext(), newW, newH, mShadowWidth, mShadowHeigh, mRatio, mShadowAlpha, panCornerOffetX);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            BmpCombineTool.drawBmpShadow(canvas ,getContext(), newW, newH, mShadowWidth, mShadowHeigh, BMP_SHADOW_DIFF, mRatio, mShadowAlpha);
        }

        Log.d("lhq", "drawBmpShadow: ");
    }


    void drawFrame(Canvas canvas){
        int shadowW = this.mShadowWidth;
        int shadowH = this.mShadowHeigh;
        // Only ComType4 and ComType8 paint strips. The four-piece call receives the photo aspect
        // ratio, and the eight-piece call receives the corner width.
        if(mCombineType == CombineType.ComType4){
            BmpCombineTool.drawFrame4(canvas, newW, newH, mFrameBmps, mSourceBmpWhRatio, mFrameEdgeWidth, 0, shadowW, shadowH, mFrameColorInt, mRatio);
        }else if(mCombineType == CombineType.ComType8){
            BmpCombineTool.drawFrame8(canvas, newW, newH, mFrameBmps, mFrameCornerWith, mFrameCornerWith, mFrameEdgeWidth, shadowW, shadowH, mFrameColorInt, mRatio);
        }
    }



    void drawCardPaper(Canvas canvas){
        int shadowW = this.mShadowWidth;
        int shadowH = this.mShadowHeigh;
        // Paper is drawn only when there is a frame, a decoded paper bitmap and at least one frame
        // bitmap name.
        if(mCombineType != CombineType.ComType && mCardPaperBmp != null){
            if(mSelectedFrameData.mFrameNames == null || mSelectedFrameData.mFrameNames.size() <= 0){
                return ;
            }
            BmpCombineTool.drawCardPaper(canvas, mCardPaperBmp, newW, newH, mFrameEdgeWidth, 0, shadowW, shadowH, mCardPaperWidth, mSourceBmpWhRatio, mRatio);
        }
    }


    /**
     * paint is null for the plain pass and carries the brightness filter when changeLight calls
     * this method.
     */
    void drawSourceBmp(Canvas canvas, @Nullable Paint paint){
        int shadowW = this.mShadowWidth;
        int shadowH = this.mShadowHeigh;
        int innerEdge = 0;
        int cardPaperWidth = 0;
        if(mSelectedFrameData != null){
            innerEdge = mSelectedFrameData.innerEdge;
        }
        // Without frame names the photo gets no paper margin. This matches the no-frame size
        // branch, which ignores mCardPaperWidth.
        if(mSelectedFrameData.mFrameNames == null || mSelectedFrameData.mFrameNames.size() <= 0){
            cardPaperWidth = 0;
        }else{
            cardPaperWidth = mCardPaperWidth;
        }
        BmpCombineTool.drawSourceBmp(canvas, mSourceBmp, newW, newH, mFrameEdgeWidth, shadowW, shadowH, innerEdge, cardPaperWidth, mSourceBmpWhRatio, mRatio, paint);
    }


    public void drawInnerShadow(Canvas canvas){
        int shadowW = this.mShadowWidth;
        int shadowH = this.mShadowHeigh;
        // No inner shadow is drawn without a paper bitmap. Square crops use the square variant;
        // other modes pass mCropAreaData to shape the shadow.
        if(mCardPaperBmp == null){
            return ;
        }
        int cardPaperWidth =0;
        if(mSelectedFrameData.mFrameNames != null && mSelectedFrameData.mFrameNames.size() > 0){
            cardPaperWidth = mCardPaperWidth;
        }
        //画内阴影
        if(mCropMode == CropAreaView.CropMode.Square){
            BmpCombineTool.drawSrcBmpInnerSquareShadow(canvas, newW, newH, mFrameEdgeWidth, shadowW, shadowH, 0, cardPaperWidth, mSourceBmpWhRatio, mRatio);
        }else{
            BmpCombineTool.drawSrcBmpInnerNoSquareShadow(canvas, newW, newH, mFrameEdgeWidth, shadowW, shadowH, 0, cardPaperWidth, mSourceBmpWhRatio, mRatio, mCropAreaData);
        }
    }

    //高光、阴影效果
    void drawRefactor(Canvas canvas){
        if(mSourceBmp == null ){
            return;
        }
        // Redraws the photo with each RGB channel shifted by mRefactLight.
        changeLight(canvas ,mRefactLight);
    }


    public void setParentWH(int parentW, int parentH){
        this.mParentWidth = parentW;
        this.mParentHeigh = parentH;
    }

    /**
     * Call this after the frame sizes exist, because caculateRatio divides by mFrameBmpHeigh.
     */
    public void  setSelfWH(int imgW, int imgH){
        this.mSelfW = imgW;
        this.mSelfH = imgH;
        caculateRatio();
        postInvalidate();
    }

    /**
     * Only decodes the file. Composite sizes are recomputed only when resize runs, for example
     * through setFrameData.
     */
    public void setSourceBmp(String path) {
        mSourceBmpPath = path;
        mSourceBmp = BitmapFactory.decodeFile(mSourceBmpPath);
    }

    public void setCropMode(CropAreaData cropAreaData){
        mCropAreaData = cropAreaData;
        mCropMode = mCropAreaData.mode;
        // A non-square crop gets a default white paper at 20 percent if no paper was chosen yet.
        if(mCropMode != CropAreaView.CropMode.Square && mSelectedCardPaper == null){
            setCardPaper(CropCardPaper.getWhiteCardPaper());
            setCardPaperWidth(20);
        }
    }

    /**
     *
     * @param data
     */
    public void setFrameData(CropFrame data){
        // Clears any previous color choice and reloads the frame bitmaps and sizes. It then
        // converts the stored paper percentage back to pixels against the new frame width.
        mSelectedFrameData = data;
        if(mSelectedFrameData.frameClass != 1){
            mFrameColorInt = 0;
        }
        mFrameColor = null;
        mFrameColorIndex = 0;
        mFrameColorInt = 0;
        //重置 相片宽度
        resize();
        if(mSelectedCardPaper != null) {
             calculateCardWidthFromRatio(mCardPaperWidthRatio);
        }
    }


    public CropFrame getCurrentFrame(){
        return mSelectedFrameData;
    }

    /**
     * 初始化 相框图片,及 重置 相片宽度
     */
    void resize(){
        //先加载 相框
        if(mSelectedFrameData != null) {
            // cutType 2 means a four-piece frame with edge sizes taken from bitmap 1; otherwise
            // exactly eight bitmaps make an eight-piece frame. Any other non-null array keeps the
            // previous combine type and strip sizes, and a null array clears the strip sizes and
            // selects ComType.
            mFrameBmps = BitmapUtils.getFrameArray(getContext(), mSelectedFrameData.mFrameNames, mSelectedFrameData.mFromType);
            if(mFrameBmps != null) {
                if (mSelectedFrameData.cutType == 2) {
                    mCombineType = CombineType.ComType4;
                    mFrameEdgeWidth = mFrameBmps[1].getWidth();
                    mFrameEdgeHeigh = mFrameBmps[1].getHeight();
                    mFrameCornerWith = 0;
                } else if (mFrameBmps.length == 8) {
                    mCombineType = CombineType.ComType8;
                    mFrameCornerWith = mFrameBmps[0].getWidth();
                    mFrameEdgeWidth = mFrameBmps[1].getWidth();
                    mFrameEdgeHeigh = mFrameBmps[1].getHeight();
                }
            }else{
               mFrameEdgeWidth = mFrameEdgeHeigh = mFrameCornerWith = 0;
                mCombineType = CombineType.ComType ;
            }

            caculateViewFromFrameSize();
        }
    }


    /**
     * Derives the composite canvas size from the source aspect ratio, the frame strip sizes, the
     * paper width and the shadow padding. It needs mSelectedFrameData and leaves every size
     * untouched while mSourceBmp is null.
     */
    void caculateViewFromFrameSize(){
        if(mSourceBmp == null){
            return ;
        }
        //原图高宽 , 生成的图片宽高
        int srcBmpWidth = mSourceBmp.getWidth();
        int srcBmpHeigh = mSourceBmp.getHeight();
        mSourceBmpWhRatio = srcBmpWidth*1.0f/srcBmpHeigh;
        if(mSelectedFrameData.mFrameNames == null || mSelectedFrameData.mFrameNames.size() <= 0){
            //1. 如果 没有相框
            //长边小于 1496 时放大到 1496
            int maxSize = srcBmpWidth > srcBmpHeigh? srcBmpWidth : srcBmpHeigh;
            // Upscales so the long side becomes 1496. For example, 748×500 becomes 1496×1000, and
            // with 47×40 shadows the composite is 1590×1080. Larger images keep their size.
            if(maxSize < 1496){
                float ratio = 1496f/maxSize;
                //原尺寸 变大 这样更清晰
                srcBmpHeigh *= ratio;
                srcBmpWidth *= ratio;
            }
            mShadowWidth = 47;
            mShadowHeigh = 40;
            mFrameBmpWidth = srcBmpWidth + mShadowWidth * 2;
            mFrameBmpHeigh = srcBmpHeigh + mShadowHeigh * 2;
            newW = mFrameBmpWidth;
            newH = mFrameBmpHeigh;
        }else{
            //2. 如果有 相框
            if(mSourceBmpWhRatio > 1) {
                //2.1 图片为横构图
                if(mSelectedFrameData.cutType == 1) {
                    //阴影系数, 根据相框总宽度来决定
                    float panCoffetent = 1.0f * (mFrameEdgeHeigh + mFrameCornerWith * 2) / 1496;
                    // Shadows scale with the frame's long side relative to 1496, and cutType 1
                    // adds two corners to the edge length. For example, an edge length of 1496
                    // with no corners gives a coefficient of 1 and 47×40 shadows.
                    mShadowWidth = (int)(panCoffetent * 47);
                    mShadowHeigh = (int)(panCoffetent * 40);
                    mFrameBmpWidth = mFrameEdgeHeigh + mFrameCornerWith * 2 + mShadowWidth* 2; //四边高作为宽
                }else{
                    //阴影系数
                    float panCoffetent = 1f * mFrameEdgeHeigh / 1496  ;
                    mShadowWidth = (int)(panCoffetent * 47);
                    mShadowHeigh = (int)(panCoffetent * 40);
                    mFrameBmpWidth = mFrameEdgeHeigh + mShadowWidth* 2; //四边高作为宽
                }
                // Photo width is what remains after both edges, one paper width and both shadows.
                // For example, a width of 1590 with 100-pixel edges and no paper leaves 1296; an
                // aspect ratio of 1.5 then gives a height of 864, so the frame height becomes
                // 864+200+80 = 1144.
                mSourceBmpNewW = mFrameBmpWidth - mFrameEdgeWidth * 2 - mCardPaperWidth  - mShadowWidth * 2;
                mSourceBmpNewH = (int)(mSourceBmpNewW/mSourceBmpWhRatio);
                mFrameBmpHeigh = mSourceBmpNewH + mFrameEdgeWidth * 2 + (int)(mCardPaperWidth/mSourceBmpWhRatio)  + mShadowHeigh * 2;
            }else{
                //2.2 图片为竖构图
                if(mSelectedFrameData.cutType == 1) {
                    //阴影系数, 根据相框总宽度来决定
                    float panCoffetent = 1.0f * (mFrameEdgeHeigh + mFrameCornerWith * 2) / 1496;
                    mShadowWidth = (int)(panCoffetent * 47);
                    mShadowHeigh = (int)(panCoffetent * 40);
                    mFrameBmpHeigh = mFrameEdgeHeigh + mFrameCornerWith * 2 + mShadowHeigh* 2; //四边高作为高
                }else{
                    //阴影系数
                    float panCoffetent = 1.0f * mFrameEdgeHeigh / 1496  ;
                    mShadowWidth = (int)(panCoffetent * 47);
                    mShadowHeigh = (int)(panCoffetent * 40);
                    mFrameBmpHeigh = mFrameEdgeHeigh + mShadowHeigh* 2; //四边高作为高
                }
                // The portrait branch mirrors the landscape one: the edge length sets the height,
                // and the width is derived through the aspect ratio.
                mSourceBmpNewH = mFrameBmpHeigh - mFrameEdgeWidth * 2 - mCardPaperWidth - mShadowHeigh * 2;
                mSourceBmpNewW = (int)(mSourceBmpNewH * mSourceBmpWhRatio);
                mFrameBmpWidth = mSourceBmpNewW + mFrameEdgeWidth * 2 + (int)(mCardPaperWidth * mSourceBmpWhRatio) + mShadowWidth * 2;
            }
            newW = mFrameBmpWidth ;
            newH = mFrameBmpHeigh;
        }

    }

    /**
     * mRatio scales composite pixels to screen pixels by height; for example, a 572-pixel-high
     * view over a 1144-pixel composite gives 0.5. max only feeds the log line.
     */
    public void caculateRatio(){
        int max = mSelfW > mSelfH ? mSelfW : mSelfH;
            mRatio = (float)mSelfH / mFrameBmpHeigh;
            Log.d("lhq", "FrameCombineView caculateViewFromFrameSize: max = " + max + " mRatio = " + mRatio + " mFrameBmpHeigh = " + mFrameBmpHeigh);
    }

    //边框大小
    public int getFrameBmpWidth(){
        return mFrameBmpWidth;
    }

    public int getFrameBmpHeight(){
        return mFrameBmpHeigh;
    }

    /**
     * 返回相纸宽度百分比
     * @return
     */
    public int getCardPaperWidth(){
        // Returns the percentage, not the pixel width held in mCardPaperWidth.
        return mCardPaperWidthRatio;
    }

    public CropAreaData getCropAreaData(){
        return mCropAreaData;
    }

    public void setCardPaperWidth(int newWidth){
        mCardPaperWidthRatio = newWidth;
        // The percentage is converted to pixels before resize, so the new size pass already uses
        // the new paper width.
        calculateCardWidthFromRatio(mCardPaperWidthRatio);
        resize();
        if(getMeasuredHeight() == 0){ //该View没有绘制完成后 不要触发刷新动作
            return ;
        }
        postInvalidate();
    }

    public float getShadowAlpha(){
        return mShadowAlpha;
    }

    public void setShadowAlpha(float alhpa){
        mShadowAlpha = alhpa;
        if(getMeasuredHeight() == 0){ //该View没有绘制完成后 不要触发刷新动作
            return ;
        }
        postInvalidate();
    }

    public float getRefactAlpha(){
        return mRefactAlpha;
    }

    public int getRefactLight(){
        return mRefactLight;
    }

    public void setRefactAlpha(float alhpa){
        mRefactAlpha = alhpa;
        if(getMeasuredHeight() == 0){ //该View没有绘制完成后 不要触发刷新动作
            return ;
        }
        postInvalidate();
    }

    public void setRefactLight(int light){
        // Stores the slider value minus 50, so 50 means no change and 70 brightens each channel by
        // 20. getRefactLight returns this offset value, not the slider value.
        mRefactLight= light - 50;
        if(getMeasuredHeight() == 0){ //该View没有绘制完成后 不要触发刷新动作
            return ;
        }
        postInvalidate();
    }

    /**
     * 高光 应用滤镜
     * @param type    RGB 亮度偏移量
     *
     */
    private void changeLight(Canvas canvas, int type){
        // The 4×5 matrix keeps every channel and adds value to red, green and blue, leaving alpha
        // unchanged. ColorMatrix clamps the results to the 0–255 range.
        ColorMatrix matrix = new ColorMatrix();
        float value = type;
        float[] matrixColor = { 1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0 };
        matrix.set(matrixColor);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        drawSourceBmp(canvas, paint);
    }
    //边框颜色
    public void setFrameColor(int index, CropColor color){
        mFrameColor = color;
        mFrameColorIndex = index;
        // Only the first color of the palette entry is used; a null or empty list gives 0.
        if(this.mFrameColor.colors != null && mFrameColor.colors.length > 0) {
            mFrameColorInt = mFrameColor.colors[0];
        }else{
            mFrameColorInt = 0;
        }
        if(getMeasuredHeight() == 0){ //该View没有绘制完成后 不要触发刷新动作
            return ;
        }
        postInvalidate();
    }
    public int getFrameColorIndex(){
        return mFrameColorIndex ;
    }
    public CropColor getFrameColor(){
        return mFrameColor ;
    }


    public int getFrameColorInt(){
        return mFrameColorInt ;
    }

    public CropCardPaper getSelectedCardPaper(){
        return mSelectedCardPaper;
    }

    //获取 相纸图片source
    public Bitmap getCardPaperBmp(){
        return mCardPaperBmp;
    }
    //获取源图
    public Bitmap getSourceBmp(){
        return mSourceBmp;
    }

    //getFrameBmp
    public Bitmap[] getFramesBmp(){
        return mFrameBmps;
    }

    /**
     * 设置 相纸
     * @param carpaperData
     */
    public void setCardPaper(CropCardPaper carpaperData){
        mSelectedCardPaper = carpaperData;
        // A zero percentage defaults to 20 so a newly chosen paper is visible. paperType -1 then
        // overrides this by zeroing the percentage, the width and the bitmap.
        if(mCardPaperWidthRatio == 0){
            mCardPaperWidthRatio = 20;
        }
        if(mSelectedCardPaper.paperType == -1) {
            mCardPaperWidthRatio = 0;
            mCardPaperWidth = 0;
            mCardPaperBmp = null;
        }else{
            calculateCardWidthFromRatio(mCardPaperWidthRatio);
            if(mSelectedCardPaper.paperType == 1) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    if(mSelectedCardPaper.mFromType == CropDataType.LOCAL) {
                        // Local papers come from the card folder in assets; all others are decoded
                        // from a file path. An IOException is ignored, which leaves the previous
                        // paper bitmap in place.
                        String fullPath = "card" + File.separator + mSelectedCardPaper.bigImgName;
                        InputStream in = getContext().getAssets().open(fullPath);
                        try {
                            mCardPaperBmp = BitmapFactory.decodeStream(in, null, options);
                        } finally {
                            in.close();
                        }
                    }else{
                        mCardPaperBmp = BitmapFactory.decodeFile(mSelectedCardPaper.bigImgName, options);
                    }

                } catch (IOException e) {
                }
            }else{
                //彩色相纸的背景
                Drawable colorDrawable = CropColor.getDrawableFromColor(mSelectedCardPaper.color);
                // Solid-color papers are rendered once into a 2250×3000 bitmap filled by the color
                // drawable.
                int width = 2250;
                int height = 3000;
                mCardPaperBmp = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
                Canvas canvas = new Canvas( mCardPaperBmp );
                colorDrawable.setBounds( 0, 0, width, height);
                colorDrawable.draw( canvas );
            }
        }

        if(getMeasuredHeight() == 0){ //该View没有绘制完成后 不要触发刷新动作
            return ;
        }
        // A paper change does not call resize, so only the display ratio is refreshed before the
        // redraw.
        caculateRatio();
        postInvalidate();
    }

    void calculateCardWidthFromRatio(float cardPaperWidthRatio){
        // Skipped until a size pass has produced a frame width.
        if(mFrameBmpWidth == 0){
            return ;
        }
        int width = mFrameBmpWidth - mFrameEdgeWidth * 2 - mShadowWidth * 2;
        // The paper width is half of the given percentage of the inner width; for example, 1296
        // inner pixels at 20 percent give 129 (129.6 truncated).
        mCardPaperWidth = (int)(width * cardPaperWidthRatio * 1.0f/100/2);
    }


    /**
     * 还原 状态数据
     */
    public void setCurrentCropdata(CurrentCropData currentCropdata){
        //设置边框颜色
        mFrameColorIndex = currentCropdata.mFrameColorIndex;
        // Restores the saved paper percentage, both alphas and the frame color, then redraws
        // without checking whether the view has been measured.
        mCardPaperWidthRatio = currentCropdata.mCardPaperWidth;
        calculateCardWidthFromRatio(mCardPaperWidthRatio);
        mRefactAlpha = currentCropdata.mRefactAlpha;
        mShadowAlpha = currentCropdata.mShadowAlpha;
        mFrameColor = currentCropdata.mFrameColor;
        mFrameColorInt  = currentCropdata.mFrameColorInt;

        postInvalidate();
    }

    public Bitmap getRefactBmp() {
        return mRefactBmp;
    }


    public void setRefactBmp(Bitmap mRefactBmp) {
        this.mRefactBmp = mRefactBmp;
    }

}
