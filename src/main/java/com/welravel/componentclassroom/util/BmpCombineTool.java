/*
 * Composes framed photo bitmaps and a captioned share image on Android canvases. combineFrameBmp
 * picks combinateFrame8 (corner and edge pieces) or combinateFrame4 (four strips) from the frame's
 * cutType. Each sizes a transparent canvas from the source photo fitted inside the frame, then
 * draws layers in a fixed order: outer shadow, card paper, photo, inner shadow, drop shadow, frame
 * on top. createResultWork then places that bitmap on a 2250-wide work image. composeBitmap adds a
 * footer with a circular avatar, a name and a quoted date. The static ratio, mTypeFrame and
 * mInnerShadowPaint are shared by every call.
 */
package com.welravel.componentclassroom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CurrentCropData;
import com.welravel.componentclassroom.widget.crop.CropAreaData;
import com.welravel.componentclassroom.widget.crop.CropAreaView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Disc：合图配置类
 * Des：对合图
 */
public class BmpCombineTool {


    /**
     * Size of the saved work image, 2250 by 3000; createResultWork may shorten the height by twice
     * widthAndHeightSize.
     */
    public static final int RESULT_WORK_WIDTH = 750 * 3;//保存的工作结果图尺寸
    public static final int RESULT_WORK_HEIGHT = 1000 * 3;
    /**
     * Base shadow size: combinateFrame8 scales it by ratio into bShadowHeight, and
     * drawSrcBmpInnerSquareShadow uses it as the inner gradient stroke width (30 px at ratio 1).
     */
    private static final int BMP_SHADOW_DIFF_S = 30;


    /**
     * Bitmap filtering plus dithering; used by mInnerShadowPaint, the default photo paint in
     * drawSourceBmp and the untinted frame paint in drawFrame8.
     */
    public static final int DEFAULT_PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;//默认的位图抗锯齿
    /**
     * Reference frame width: scale = frame size / 1496, and RShadowWidth and BShadowHeight are
     * multiplied by that scale, so a 748-px frame gets shadow margins of 23 and 20 px.
     */
    public static final int FRAME_W = 1496;//边框图样图片宽
    public static final int RShadowWidth = 47;//边框绘制出来之后阴影右侧宽
    public static final int BShadowHeight = 40;//边框绘制出来之后阴影下边高
    /**
     * Read by combinateFrame8 to scale the frame piece sizes and the photo fit width; the draw
     * helpers take their own ratio parameter, which all calls here pass as 1.
     */
    public static float ratio = 1.0f;//展示在页面上时的缩放比例
    /**
     * Pixel format of the composed frame canvases in both combinate methods.
     */
    public static Bitmap.Config mTypeFrame =  Bitmap.Config.ARGB_8888;//合图的时候
    /**
     * Single paint shared by every drawSrcBmpInnerNoSquareShadow call, so changing it changes all
     * later inner outlines.
     */
    public static Paint mInnerShadowPaint = new Paint(DEFAULT_PAINT_FLAGS);//合图区域内圈阴影

    static {
        // Gray 3-px stroke with a 5-px black shadow layer centred on it, which gives a soft dark
        // line along the crop outline.
        mInnerShadowPaint.setAntiAlias(true);
        mInnerShadowPaint.setStyle(Paint.Style.STROKE);
        mInnerShadowPaint.setColor(Color.GRAY);
        mInnerShadowPaint.setStrokeWidth(3);
        mInnerShadowPaint.setShadowLayer(5, 0, 0, Color.parseColor("#000000"));
    }
    /**
     * Dispatches on the selected frame's cutType: 1 builds an eight-piece frame with photo margin
     * 0, 2 builds a four-strip frame.
     */
    public static Bitmap combineFrameBmp(Context context, CurrentCropData previewCropData){
        //相框大图
        if(previewCropData.mSelectedFrameData.cutType == 1){
            //合边框,resId Bitmap
            return combinateFrame8(context, previewCropData.mSourceBmp, previewCropData.mCardBmp, previewCropData.mRefactBmp, previewCropData.mFramesBmp, previewCropData.mLightBmp, 0,
                    previewCropData.mShadowAlpha,previewCropData.mLightValue,
                    previewCropData.mCardPaperWidth,previewCropData.mFrameColorInt,
                    previewCropData.mRefactAlpha,previewCropData.mSelectedFrameData.angleType,previewCropData.cropAreaData,previewCropData.mLightAlpha);
        }else if(previewCropData.mSelectedFrameData.cutType == 2){
            //4边框
            //合边框,resId Bitmap
            return combinateFrame4(context,previewCropData.mSourceBmp, previewCropData.mCardBmp, previewCropData.mRefactBmp, previewCropData.mFramesBmp, previewCropData.mLightBmp,
                    previewCropData.mShadowAlpha,previewCropData.mLightValue,
                    previewCropData.mCardPaperWidth,previewCropData.mFrameColorInt,
                    previewCropData.mRefactAlpha,previewCropData.cropAreaData,previewCropData.mLightAlpha);
        }
        // Any other cutType gives null, so callers must check the result.
        return null;
    }
    //边框大图
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap combinateFrame8(Context context, Bitmap source,Bitmap cardPaper,Bitmap refactBmp, Bitmap[] frameBmp, Bitmap mLightBmp, int margin,
                                         float mShadowAlpha,
                                         float mLightValue,
                                         float mCardPaperWidth,
                                         int mFrameColorInt,
                                         float mRefactAlpha,
                                         int angleType,
                                         CropAreaData cropAreaData,
                                         int mLightAlpha
    ){
        long startT = System.currentTimeMillis();
        //根据ratio 缩放
        float mBitmapOptions = ratio;
        float originWidthLimit = 1.0F;
        float originHeightLimit = 1.0F;

        // Passed on as bShadowHeight to drawBmpShadow; 30 px at ratio 1.
        int bShadowHeight = (int) (ratio * BMP_SHADOW_DIFF_S);

        int sourceW = source.getWidth();
        int sourceH = source.getHeight();
        float scale;
        int edgeTop = 0;
        int edgeLeft = 0;
        int bmpTopLeftWidth = 0;
        int newW;
        int newH;
        int edgeLeftAndRight;
        float rateRS = RShadowWidth;
        float rateBS = BShadowHeight;
        if(frameBmp != null) {
            // Frame pieces are expected in the order used by drawFrame8: [0] top-left corner, [1]
            // left edge, and so on, so the array needs at least eight entries.
            Bitmap leftTopBmp = frameBmp[0];//用单位宽度计算 原边框大小。左上左下 边框宽度计算
            Bitmap leftBMp = frameBmp[1];

            // Corner width and height scale by ratio, and so does the edge thickness (left edge
            // width); the edge length (left edge height) is used unscaled.
            bmpTopLeftWidth = (int) (leftTopBmp.getWidth() * ratio);
            edgeTop = (int) (leftTopBmp.getHeight() * ratio);

            edgeLeftAndRight = (int) (leftBMp.getWidth() * ratio);
            edgeLeft = leftBMp.getHeight();

            // Frame size is two corners plus one edge length, and the frame is square: a 200-px
            // corner and a 1096-px edge give 1496.
            newW = bmpTopLeftWidth * 2 + edgeLeft;
            newH = bmpTopLeftWidth * 2 + edgeLeft;

            // With newW 1496 the scale is 1 and the shadow margins stay 47 and 40; with newW 748
            // they become 23.5 and 20.
            scale = 1.0F * newW /FRAME_W;

            rateRS = scale * RShadowWidth;
            rateBS = scale * BShadowHeight;
        }else{
            // Without frame pieces the photo fits a 1500-px square with no edge, and the shadow
            // margins keep their 47 and 40 px defaults.
            scale = 1;
            newW = 1500;
            newH = 1500;
            edgeLeftAndRight = 0;
        }
        int sourceNewW;
        int sourceNewH;
        // The longer side of the photo is fitted to the frame size minus two edge thicknesses; the
        // other side follows the aspect ratio.
        float wh = 1.0f *  sourceW / sourceH;
        float sourceScale = 1;//元图的缩放比例
        // Example: a 3000x2000 photo, newW 1496, ratio 1 and edge 100 give (1496 - 200) / 3000 =
        // 0.432, so the photo becomes 1296x864.
        if(wh > 1){
            //缩放比例
            sourceScale = ((newW * ratio)-(2 * edgeLeftAndRight)) * 1.0F / sourceW * originWidthLimit;
        }else{
            //缩放比例
            sourceScale = ((newH * ratio)-(2 * edgeLeftAndRight)) * 1.0F / sourceH * originHeightLimit;
        }

        // Truncated shadow margins added on every side of the canvas, so the drop shadow has room
        // outside the frame.
        int hW_source = (int) (rateRS);//绘制出来一张带阴影图的广度与无阴影图片的比例
        int vH_source = (int) (rateBS);
        // Canvas size is the scaled photo plus two edges plus two shadow margins: 1296 + 200 + 94
        // = 1590 wide and 864 + 200 + 80 = 1144 high in the example above.
        sourceNewW = (int) (sourceW * sourceScale + edgeLeftAndRight * 2 + hW_source * 2);
        sourceNewH = (int) (sourceH * sourceScale + edgeLeftAndRight * 2 + vH_source * 2);
        float mCardShowWidth = 0;

        if(frameBmp != null){
            // mCardPaperWidth is a percentage of the inner photo width, and half of it becomes the
            // card border on each side: 1296 * 20 / 100 / 2 = 129.6 px.
            mCardShowWidth = (sourceNewW - (edgeLeftAndRight * 2) - (hW_source * 2)) * mCardPaperWidth / 100.0F / 2;
        }

        long createStart = System.currentTimeMillis();
        // Each call allocates a new full-size bitmap and returns it to the caller.
        Bitmap bmp = Bitmap.createBitmap(sourceNewW, sourceNewH, mTypeFrame);//新建绘图
        Canvas canvas = new Canvas(bmp);
        LoggerUtil.e("lhq","@ ……  @  combinateFrame creatBmp used time = "+(System.currentTimeMillis() - createStart));
        // Adds anti-aliasing and bitmap filtering to every paint drawn on this canvas, including
        // the null-paint bitmap draws.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Paint clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(new Rect(0, 0, sourceNewW, sourceNewH), clearPaint);
        // 绘制原生阴影
        long shadowStart = System.currentTimeMillis();
        // Angle type 2 gives the outer shadow rounded corners with radius 1.16 x edge thickness;
        // other types use 0, a sharp rectangle. Passing frameBmp != null makes framed photos
        // always use the rectangle and never the crop path.
        drawNativeShadow(canvas, sourceNewW, sourceNewH, hW_source, vH_source, 1.0f,mShadowAlpha,angleType == 2 ? edgeLeftAndRight * 1.16f : 0,cropAreaData,frameBmp != null);
        LoggerUtil.e("lhq","@ ……  @  combinateFrame drawNativeShadow used time = "+(System.currentTimeMillis() - shadowStart));

        /**
         * draw 3
         * 绘制相片自身下方背景图(卡纸)
         */
        if(frameBmp != null) {
            // Card paper fills the area inside the frame edges and is drawn before the photo, so
            // only the mCardShowWidth border stays visible.
            drawCardPaper(canvas, cardPaper, sourceNewW, sourceNewH, edgeLeftAndRight, edgeLeft, hW_source, vH_source, mCardShowWidth, wh, 1.0f);
        }

        /**
         * draw 4
         * 绘制主图，元图source
         */

        long sourceStart = System.currentTimeMillis();
        // The photo goes over the shadow and card paper, inset by the card border, with the given
        // margin widening it outward.
        drawSourceBmp(canvas,source,sourceNewW,sourceNewH,edgeLeftAndRight,hW_source,vH_source,margin,mCardShowWidth,wh,1.0F,null);
        LoggerUtil.e("lhq"," > _ < combinateFrame draw Source Bmp used time = "+(System.currentTimeMillis() - sourceStart));
        /**
         * draw 5
         * 绘制相片内圈阴影,注意一定是在相片之上，边框之下
         * 其中寄存了裁剪、相框选择后保存了一些数据，在此使用
         */
        if(frameBmp != null){
            // The inner shadow needs both a frame and a card paper, and it must come after the
            // photo but before the frame so the frame covers its outer ends.
            if(cardPaper != null){
                // Square crops get four gradient strokes along the photo edges; other crop shapes
                // get an outline that follows the crop path.
                if(cropAreaData.mode == CropAreaView.CropMode.Square) {
                    drawSrcBmpInnerSquareShadow(canvas, sourceNewW, sourceNewH,edgeLeftAndRight, hW_source, vH_source, margin,mCardShowWidth,wh,1.0f);
                }else{
                    drawSrcBmpInnerNoSquareShadow(canvas,sourceNewW,sourceNewH,edgeLeftAndRight,hW_source,vH_source,margin,mCardShowWidth,wh,1.0f,cropAreaData);
                }
            }
        }
        long shadowCornerStart = System.currentTimeMillis();
        /**
         * draw 6
         * 绘制相片里层阴影四边，大相框，或者倒角的相框，阴影要更深，比较震撼，这里只需传参边框size和angleType就够了
         */
        if(frameBmp != null){
            float depth = 1.0F;
            // Angle type 2 uses the corner shadow drawables offset by half the edge thickness;
            // other types use the straight set with depth 1.
            if(angleType == 2){
                drawBmpShadowCorner(canvas, context, sourceNewW, sourceNewH,hW_source, vH_source, depth,mShadowAlpha,edgeLeftAndRight * 0.5f);
            }else{
                drawBmpShadow(canvas, context, sourceNewW, sourceNewH,hW_source, vH_source,bShadowHeight, depth,mShadowAlpha);
            }
        }
        LoggerUtil.e("lhq"," > _ < combinateFrame drawBmpShadow used time = "+(System.currentTimeMillis() - shadowCornerStart));

        /**
         * draw 8
         * 绘制倒角边框
         */
        startT = System.currentTimeMillis();
        // The frame is drawn last so its pieces cover the seams at the edges of the photo, card
        // paper and inner shadow.
        if(frameBmp != null)
            drawFrame8(canvas,sourceNewW,sourceNewH,frameBmp,edgeTop,bmpTopLeftWidth,edgeLeftAndRight,hW_source,vH_source,mFrameColorInt,1.0f);
        return bmp;
    }
    public static Bitmap combinateFrame4(Context context, Bitmap source,Bitmap cardPaper,Bitmap refactBmp,Bitmap[] frameBmp,Bitmap mLightBmp,
                                         float mShadowAlpha,
                                         float mLightValue,
                                         float mCardPaperWidth,
                                         int mFrameColorInt,
                                         float mRefactAlpha,
                                         CropAreaData cropAreaData,
                                         int mLightAlpha
    ){
        //根据ratio 缩放
        float mBitmapOptions = ratio;
        float originWidthLimit = 1.0F;
        float originHeightLimit = 1.0F;

        // Only frameBmp[1] sets the sizes: its width is the strip thickness, its height the strip
        // length. The static ratio is not applied here.
        int edgeTop = 0,edgeLeft = 0;
        // frameBmp must be non-null here: otherwise both sizes stay 0, the photo scale and margins
        // become 0, and createBitmap receives a zero width, which it rejects with
        // IllegalArgumentException.
        if(frameBmp != null) {
            Bitmap leftBMp = frameBmp[1];
            edgeTop = leftBMp.getWidth();
            edgeLeft = leftBMp.getHeight();
        }

        int sourceW = source.getWidth();
        int sourceH = source.getHeight();
        int sourceNewW;
        int sourceNewH;
        float wh = 1.0f * sourceW / sourceH;
        float sourceScale = 0;

        // Shadow margins scale with strip length over 1496; a 1496-px strip gives 47 and 40.
        float scale = 1.0F * edgeLeft/FRAME_W;

        // Example: a 3000x2000 photo with 80-px strips 1496 long scales by (1496 - 160) / 3000 ≈
        // 0.4453, giving about 1336x890.
        if(wh > 1){
            //缩放比例
            sourceScale = ((edgeLeft)-(2 * edgeTop)) * 1.0F / sourceW;
        }else{
            //缩放比例
            sourceScale = ((edgeLeft)-(2 * edgeTop)) * 1.0F / sourceH;
        }

        int hW_source = (int) (RShadowWidth * scale);//绘制出来一张带阴影图的广度与无阴影图片的比例
        int vH_source = (int) (BShadowHeight * scale);
        // In the example above the canvas becomes 1336 + 160 + 94 = 1590 wide and 890.67 + 160 +
        // 80, truncated to 1130, high.
        sourceNewW = (int) (sourceW * sourceScale + edgeTop * 2 + hW_source * 2);
        sourceNewH = (int) (sourceH * sourceScale + edgeTop * 2 + vH_source * 2);

        LoggerUtil.e("lhq","combinateFrame 4: newW = "+sourceNewW+" newH = "+sourceNewH+" sourceW = "+sourceW+" sourceH = "+sourceH+" edgeW = "+edgeTop+" edgeH = "+edgeLeft+" scale = "+sourceScale);
        long createStart = System.currentTimeMillis();
        // Canvas format comes from the shared mTypeFrame.
        Bitmap northTapeBitmap = Bitmap.createBitmap(sourceNewW, sourceNewH,mTypeFrame);
        LoggerUtil.e("lhq","combinateFrame 4: creatBmp used time = "+(System.currentTimeMillis() - createStart));
        Canvas canvas = new Canvas(northTapeBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        Paint clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(new Rect(0, 0, sourceNewW, sourceNewH), clearPaint);
        // The card border only shrinks the photo here; no card paper is drawn in the four-strip
        // layout, so the gap shows the transparent canvas.
        float mCardShowWidth = frameBmp == null ? 0 : (sourceNewW - (edgeTop * 2) - (hW_source * 2)) * mCardPaperWidth / 100.0F / 2;

        /**
         * draw 4
         * 绘制主图，元图source
         */
        drawSourceBmp(canvas,source,sourceNewW,sourceNewH,edgeTop,hW_source,vH_source,0,mCardShowWidth,wh,1.0F,null);

        // Strips are drawn after the photo so they cover its outer band.
        if(frameBmp != null) {
            drawFrame4(canvas, sourceNewW, sourceNewH, frameBmp,wh, edgeTop, edgeLeft, hW_source, vH_source, mFrameColorInt,1.0f);
        }
        return northTapeBitmap;
    }

    /**
     * Draws a blurred halo outside a rectangle that sits 2 px inside the shadow margins. The blur
     * is 0.6 x vH, and its strength comes from the 0-100 percentage alb. When ratio is not 1, all
     * geometry including the corner radius is multiplied first.
     */
    public static void drawNativeShadow(Canvas canvas,float width,float height,float hW,float vH,float ratio,float alb,float margin, CropAreaData cropAreaData,boolean isFrames){
        float originVH = vH;
        if(ratio != 1){
            width *= ratio;
            height *= ratio;
            hW *= ratio;
            vH *= ratio;
            margin *= ratio;
        }
        RectF sRect = new RectF();
        // The 2-px inset lets the halo start just under the edge of the photo or frame, so no gap
        // shows between them.
        sRect.left = hW + 2;
        sRect.top = vH + 2;
        sRect.right = width - hW - 2;
        sRect.bottom = height - vH - 2;
        LoggerUtil.d("lhq","drawNativeShadow: bShadowHeight = "+vH+" ratio = "+ratio+" bh = "+originVH);
        canvas.save();
        RectF sRectShadow = sRect;
        Paint nativeShadowPaint = new Paint();
        nativeShadowPaint.setColor(Color.parseColor("#99000000"));
        // Converts a percentage to 0-255: 50 gives 127 and 100 gives 255.
        int alpha = (int) ((alb / 100.0F) * 255);
        // setAlpha replaces the 0x99 alpha set by the colour above, so the final opacity depends
        // only on alb.
        nativeShadowPaint.setAlpha(alpha);
        // OUTER blur paints only outside the shape, so the inner area stays transparent for the
        // layers drawn on top.
        nativeShadowPaint.setMaskFilter(new BlurMaskFilter (vH * 0.60F, BlurMaskFilter.Blur.OUTER)); // 设置画笔的蒙版滤镜
        // A zero margin gives a sharp rectangle; non-square crops without a frame take their
        // outline from BitmapUtils.getClipPath instead.
        if(isFrames || cropAreaData.mode == CropAreaView.CropMode.Square)
            canvas.drawRoundRect(sRectShadow, margin, margin, nativeShadowPaint);
        else{
            Path noSquarePath = BitmapUtils.getClipPath(sRectShadow,cropAreaData);
            Path path = new Path(noSquarePath);
            canvas.drawPath(path,nativeShadowPaint);
        }
        canvas.restore();
    }
    /**
     * Computes the photo destination rectangle and stretches the whole source into it. Each side
     * is inset by the edge thickness, the shadow margin and the card border, and moved outward by
     * margin. The vertical card inset is divided by wh so the photo keeps its aspect ratio.
     */
    public static void drawSourceBmp(Canvas canvas,Bitmap source,float width,float height,float edgeMargin,float hW,float vH,float margin,float mCardShowWidth,float wh,float ratio,Paint sourcePaint){
        RectF rectf = new RectF();
        float adjust = 0;
        // Scaled calls with no card border grow the rectangle by 2 px on every side.
        if(ratio != 1){
            width *= ratio;
            height *= ratio;
            hW *= ratio;
            vH *= ratio;
            edgeMargin *= ratio;
            mCardShowWidth *= ratio;
            margin *= ratio;
            if(mCardShowWidth == 0)
                adjust = 2;
        }
        // Example: card border 129.6 and wh 1.5 give a vertical inset of 86.4, and (1296 - 259.2)
        // / (864 - 172.8) = 1.5 keeps the photo's aspect ratio.
        float widthM = mCardShowWidth / wh;
        // A paint supplied by the caller is used as given but gets anti-aliasing switched on, so
        // the caller's paint is changed.
        if(sourcePaint == null)
            sourcePaint = new Paint(DEFAULT_PAINT_FLAGS);//默认的位图抗锯齿
        sourcePaint.setAntiAlias(true);
        /**
         *
         * draw 4 :以下注释说明的状态：
         *               在绘制具体size的边框的时候，应该选择洗相应的选取，这里就会处理好合图的位移问题，
         *               绘制的时候应该注意top，left，right，bottom不可对换
         *               调整元图图片的位置
         */
        rectf.left = edgeMargin - margin + hW + mCardShowWidth - adjust;//元图图片左
        // Without a card border: width 1590, edge 100 and hW 47 give left 147 and right 1443,
        // which is exactly the 1296-px scaled photo.
        rectf.top = edgeMargin - margin + vH + widthM - adjust;//元图图片上
        rectf.right = width - edgeMargin + margin - hW - mCardShowWidth + adjust;//元图图片右
        rectf.bottom = height - edgeMargin + margin - vH - widthM + adjust;//元图图片下
        canvas.drawBitmap(source, null, rectf, sourcePaint);
    }
    /**
     * Draws an inner shadow along the four edges of the photo rectangle, which is computed as in
     * drawSourceBmp but without the 2-px adjustment. Each edge is one stroke whose gradient fades
     * inward from the edge.
     */
    public static void drawSrcBmpInnerSquareShadow(Canvas canvas,float width,float height,float edgeMargin,float hW,float vH,float margin,float mCardShowWidth,float wh,float ratio){
        if(ratio != 1){
            width *= ratio;
            height *= ratio;
            hW *= ratio;
            vH *= ratio;
            edgeMargin *= ratio;
            mCardShowWidth *= ratio;
            margin *= ratio;
        }
        RectF rectf = new RectF();
        float widthM = mCardShowWidth / wh;
        rectf.left = edgeMargin - margin + hW + mCardShowWidth;
        rectf.top = edgeMargin - margin + vH + widthM;
        rectf.right = width - edgeMargin + margin - hW - mCardShowWidth;
        rectf.bottom = height - edgeMargin + margin - vH - widthM;
        // 30 px at ratio 1; every stroke is centred half a stroke inside its edge, so it covers
        // exactly this band inward from the edge.
        float innerStroke = BMP_SHADOW_DIFF_S * ratio;
        Paint bookShelfEditPaint = new Paint();
        bookShelfEditPaint.setStrokeWidth(innerStroke);
        bookShelfEditPaint.setStyle(Paint.Style.STROKE);
        // Four colours with null positions are spaced evenly at 0, 1/3, 2/3 and 1, so the shade
        // goes from dark to light over the first 20 of 30 px and is transparent after that. CLAMP
        // holds the end colours past the gradient ends.
        bookShelfEditPaint.setShader(new LinearGradient(rectf.left , rectf.top, rectf.left, rectf.top + innerStroke, new  int[] {Color.parseColor("#aa000000"),Color.parseColor("#33000000"), 0,0}, null, Shader.TileMode.CLAMP));
        canvas.drawLine(rectf.left , rectf.top + innerStroke / 2 , rectf.right,rectf.top + innerStroke / 2,bookShelfEditPaint);
        bookShelfEditPaint.setShader(new LinearGradient(rectf.left , rectf.top, rectf.left + innerStroke, rectf.top, new  int[] {Color.parseColor("#aa000000"),Color.parseColor("#33000000"), 0,0}, null, Shader.TileMode.CLAMP));
        canvas.drawLine(rectf.left + innerStroke / 2, rectf.top, rectf.left + innerStroke / 2, rectf.bottom,bookShelfEditPaint);
        bookShelfEditPaint.setShader(new LinearGradient(rectf.right , rectf.top , rectf.right - innerStroke, rectf.top, new  int[] {Color.parseColor("#aa000000"),Color.parseColor("#33000000"), 0,0}, null, Shader.TileMode.CLAMP));
        canvas.drawLine(rectf.right - innerStroke / 2 , rectf.top, rectf.right - innerStroke / 2, rectf.bottom,bookShelfEditPaint);
        bookShelfEditPaint.setShader(new LinearGradient(rectf.left  , rectf.bottom, rectf.left , rectf.bottom - innerStroke, new  int[] {Color.parseColor("#aa000000"),Color.parseColor("#33000000"), 0,0}, null, Shader.TileMode.CLAMP));
        canvas.drawLine(rectf.left , rectf.bottom - innerStroke / 2, rectf.right, rectf.bottom -  innerStroke / 2,bookShelfEditPaint);
    }
    /**
     * Follows the crop outline instead of straight edges; it uses the same photo rectangle as
     * drawSrcBmpInnerSquareShadow, shaped by BitmapUtils.getClipPath.
     */
    public static void drawSrcBmpInnerNoSquareShadow(Canvas canvas,float width,float height,float edgeMargin,float hW,float vH,float margin,float mCardShowWidth,float wh,float ratio,CropAreaData cropAreaData){
        if(ratio != 1){
            width *= ratio;
            height *= ratio;
            hW *= ratio;
            vH *= ratio;
            edgeMargin *= ratio;
            mCardShowWidth *= ratio;
            margin *= ratio;
        }
        RectF rectf = new RectF();
        float widthM = mCardShowWidth / wh;
        rectf.left = edgeMargin - margin + hW + mCardShowWidth;//元图图片左
        rectf.top = edgeMargin - margin + vH + widthM;//元图图片上
        rectf.right = width - edgeMargin + margin - hW - mCardShowWidth;//元图图片右
        rectf.bottom = height - edgeMargin + margin - vH - widthM;//元图图片下
        Path path = BitmapUtils.getClipPath(rectf,cropAreaData);
        Path outerPath = new Path(path);
        canvas.save();
        // Clipping to the path keeps only the inward half of the stroke and its shadow layer, so
        // the darkening stays on the photo.
        canvas.clipPath(outerPath);
        canvas.drawPath(path,mInnerShadowPaint);
        canvas.restore();
    }
    /**
     * Draws eight frame pieces: [1] left, [5] right, [7] top and [3] bottom edges, then corners
     * [0] top-left, [2] bottom-left, [4] bottom-right and [6] top-right. The corners are squares
     * of edgeHeight and are drawn last, so they cover the ends of the edges. Every rectangle is
     * inset by the shadow margins.
     */
    public static void drawFrame8(Canvas canvas,float width,float height,Bitmap frameBmp[],float edgeHeight,float edgeWidth,float edgeMargin,float hW,float vH,int mFrameColorInt,float ratio){
        Paint framePaint = new Paint(DEFAULT_PAINT_FLAGS);
        framePaint.setAntiAlias(true);
        // A non-zero colour tints the frame by multiplying red, green and blue by that channel
        // over 255 and keeping alpha; 0xFF8080 halves green and blue. Zero keeps the original
        // colours.
        if(mFrameColorInt != 0){
            framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ColorMatrix cm = new ColorMatrix();
            float[] mat = new float[]{
                    Color.red(mFrameColorInt) / 255.0f,0,0,0,0,
                    0,Color.green(mFrameColorInt) / 255.0f,0,0,0,
                    0,0,Color.blue(mFrameColorInt) / 255.0f,0,0,
                    0,0,0,1,0};
            cm.set(mat);
            ColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            framePaint.setColorFilter(colorFilter);
        }
        // When scaled, the edge pieces are extended 1 px under the corners to avoid hairline gaps.
        int adjust = 0;
        if(ratio != 1){
            width *= ratio;
            height *= ratio;
            hW *= ratio;
            vH *= ratio;
            edgeHeight *= ratio;
            edgeWidth *= ratio;
            edgeMargin *= ratio;
            adjust = 1;
        }
        // The left edge runs from below the top corner to above the bottom corner, with the edge
        // thickness as its width, at x = hW.
        Bitmap leftBmp = frameBmp[1];
        RectF leftRf = new RectF();
        leftRf.left = hW;
        leftRf.top = edgeHeight + vH - adjust;
        leftRf.right = leftRf.left + edgeMargin;
        leftRf.bottom = height - edgeHeight - vH + adjust;
        canvas.drawBitmap(leftBmp,null,leftRf,framePaint);
        LoggerUtil.d("lhq","drawFrame8: leftRt: "+ new Gson().toJson(leftRf));

        Bitmap rightBmp = frameBmp[5];
        RectF rightRf = new RectF();
        rightRf.left = width - edgeMargin - hW;
        rightRf.top = leftRf.top;
        rightRf.right = width - hW;
        rightRf.bottom = leftRf.bottom;
        canvas.drawBitmap(rightBmp,null,rightRf,framePaint);
        LoggerUtil.d("lhq","drawFrame8: rightRt " + new Gson().toJson(rightRf));

        // The top and bottom edges span between the corners horizontally, with the edge thickness
        // as their height.
        Bitmap topBmp = frameBmp[7];
        RectF topRf = new RectF();
        topRf.left = edgeHeight + hW - adjust;
        topRf.top = vH;
        topRf.right = width  - edgeHeight - hW + adjust;
        topRf.bottom = topRf.top + edgeMargin;
        canvas.drawBitmap(topBmp,null,topRf,framePaint);
        LoggerUtil.d("lhq","drawFrame8: topRt " + new Gson().toJson(topRf));


        Bitmap bottomBmp = frameBmp[3];
        RectF bottomRf = new RectF();
        bottomRf.left = topRf.left;
        bottomRf.top = height - edgeMargin - vH;
        // The right end of the bottom edge uses edgeWidth, the corner width, while the top edge
        // uses edgeHeight; the two match only for square corners.
        bottomRf.right = width - edgeWidth - hW + adjust;
        bottomRf.bottom = height - vH;
        canvas.drawBitmap(bottomBmp,null,bottomRf,framePaint);
        LoggerUtil.d("lhq","drawFrame8: bottomRt " + new Gson().toJson(bottomRf));

        Bitmap northLeftBmp = frameBmp[0];
        Bitmap southLeftBmp = frameBmp[2];
        Bitmap southRightBmp = frameBmp[4];
        Bitmap northRightBmp = frameBmp[6];
        // Each corner is an edgeHeight square placed at the outer corner inside the shadow
        // margins.
        RectF northLeftRf = new RectF(hW,vH,edgeHeight + hW,edgeHeight + vH);
        canvas.drawBitmap(northLeftBmp,null,northLeftRf,framePaint);
        LoggerUtil.d("lhq","drawFrame8: ltRt " + new Gson().toJson(northLeftRf));

        RectF southLeftRf = new RectF(hW,height - edgeHeight - vH,  edgeHeight + hW,height - vH);
        canvas.drawBitmap(southLeftBmp,null,southLeftRf,framePaint);
        LoggerUtil.d("lhq","drawFrame8: lbRt " + new Gson().toJson(southLeftRf));


        RectF southRightRf = new RectF(width - edgeHeight  - hW,height - edgeHeight - vH,width - hW,height - vH);
        canvas.drawBitmap(southRightBmp,null,southRightRf,framePaint);
        LoggerUtil.d("lhq","drawFrame8: rbRt " + new Gson().toJson(southRightRf));

        RectF northRightRf = new RectF(width -  edgeHeight - hW,vH,width -  hW,edgeHeight + vH);
        canvas.drawBitmap(northRightBmp,null,northRightRf,framePaint);
        LoggerUtil.d("lhq","drawFrame8: rtRt " + new Gson().toJson(northRightRf));
        canvas.save();
        canvas.restore();
    }

    /**
     * Draws four strips clipped to the area inside the shadow margins: [0] top, [2] bottom, [1]
     * left, [3] right. The aspect ratio wh decides which pair is drawn last and so covers the
     * corner overlaps. A zero colour leaves framePaint null, so the strips are drawn untinted.
     */
    public static void drawFrame4(Canvas canvas,float width,float height,Bitmap frameBmp[],float wh,float edgeMargin,float edgeWidth,float hW,float vH,int mFrameColorInt,float ratio){
        Paint framePaint = null;
        // Same channel-multiply tint as in drawFrame8.
        if(mFrameColorInt != 0){
            framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ColorMatrix cm = new ColorMatrix();
            float[] mat = new float[]{
                    Color.red(mFrameColorInt) / 255.0f,0,0,0,0,
                    0,Color.green(mFrameColorInt) / 255.0f,0,0,0,
                    0,0,Color.blue(mFrameColorInt) / 255.0f,0,0,
                    0,0,0,1,0};
            cm.set(mat);
            ColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            framePaint.setColorFilter(colorFilter);
        }
        if(ratio != 1){
            width *= ratio;
            height *= ratio;
            hW *= ratio;
            vH *= ratio;
            edgeMargin *= ratio;
        }
        canvas.save();
        // The clip keeps full-length strips from spilling into the shadow margins.
        canvas.clipRect(hW,vH,width - hW,height - vH);
        // Landscape photos draw the vertical strips first, so the top and bottom strips end up
        // over the corners.
        if(wh > 1){
            Bitmap northTapeBitmap = frameBmp[1];
            Bitmap southTapeBitmap = frameBmp[3];
            RectF rf1 = new RectF();
            rf1.left = hW;
            rf1.top = vH - 1;
            rf1.right = rf1.left + edgeMargin;
            rf1.bottom = height - vH;
            canvas.drawBitmap(northTapeBitmap,null,rf1,framePaint);

            RectF rf2 = new RectF();
            rf2.left = width - edgeMargin - hW;
            rf2.top = rf1.top;
            rf2.right = rf2.left + edgeMargin;
            rf2.bottom = rf1.bottom;
            canvas.drawBitmap(southTapeBitmap,null,rf2,framePaint);


            Bitmap templateContentBmp = frameBmp[2];
            Bitmap tapeWeatBmp = frameBmp[0];
            RectF rf3 = new RectF();
            rf3.left = hW;
            rf3.top = vH;
            rf3.right = width  - hW;
            rf3.bottom = rf3.top + edgeMargin;
            canvas.drawBitmap(tapeWeatBmp,null,rf3,framePaint);


            RectF rf4 = new RectF();
            rf4.left = hW;
            rf4.top = height - edgeMargin - vH;
            rf4.right = width  - hW;
            rf4.bottom = rf4.top + edgeMargin;
            canvas.drawBitmap(templateContentBmp,null,rf4,framePaint);

        }else{
            // Portrait and square photos draw the horizontal strips first, so the side strips
            // cover the corners; the strips start 1 px outside to close seams.
            Bitmap northTapeBitmap = frameBmp[2];
            Bitmap southTapeBitmap = frameBmp[0];
            RectF rf3 = new RectF();
            rf3.left = hW;
            rf3.top = vH;
            rf3.right = width  - hW;
            rf3.bottom = rf3.top + edgeMargin;
            canvas.drawBitmap(southTapeBitmap,null,rf3,framePaint);

            RectF rf4 = new RectF();
            rf4.left = rf3.left - 1;
            rf4.top = height - edgeMargin - vH;
            rf4.right = width  - hW;
            rf4.bottom = rf4.top + edgeMargin;
            canvas.drawBitmap(northTapeBitmap,null,rf4,framePaint);


            Bitmap templateContentBmp = frameBmp[1];
            Bitmap tapeWeatBmp = frameBmp[3];
            RectF rf1 = new RectF();
            rf1.left = hW;
            rf1.top = vH - 1;
            rf1.right = rf1.left + edgeMargin;
            rf1.bottom = height - vH;
            canvas.drawBitmap(templateContentBmp,null,rf1,framePaint);

            RectF rf2 = new RectF();
            rf2.left = width - edgeMargin - hW;
            rf2.top = rf1.top;
            rf2.right = rf2.left + edgeMargin;
            rf2.bottom = rf1.bottom;
            canvas.drawBitmap(tapeWeatBmp,null,rf2,framePaint);
        }
        canvas.restore();
    }

    /**
     * Draws a drop shadow along the bottom and right of the frame from five drawables: a bottom
     * start piece, a bottom line, a right start piece, a right line and a square bottom-right
     * corner. Any depth other than 1 multiplies the geometry, which is truncated to int.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void drawBmpShadow(Canvas canvas,Context context, int sourceNewW, int sourceNewH,int hW_source, int vH_source,int bShadowHeight, float depth,float mShadowAlpha) {
        Drawable bl = context.getResources().getDrawable(R.mipmap.room_bl_shadow);
        Drawable blLine = context.getDrawable(R.mipmap.room_b_l_shadow);
        if(depth != 1.0f){
            sourceNewW *= depth;
            sourceNewH *= depth;
            hW_source *= depth;
            vH_source *= depth;
        }

        // Size of the corner piece: 145 px when hW is 47, so hW 23 gives about 70.
        int blL = (int) (1.0f * hW_source / RShadowWidth * 145);
        // Percentage to 0-255, as in drawNativeShadow; all five pieces get the same alpha.
        int alpha = (int) ((mShadowAlpha / 100.0F) * 255);
        //底部左侧斜投影
        bl.setBounds((int) (hW_source * 1.35f), sourceNewH - vH_source-3, (int) (hW_source * 1.35f) + vH_source, sourceNewH);
        // Example with W 1590, H 1144, hW 47 and vH 40: the bottom start piece covers x 63-103, y
        // 1101-1144.
        bl.setAlpha(alpha);
        bl.draw(canvas);
        //底部横向斜投影
        blLine.setBounds((int) (hW_source * 1.35f) + vH_source, sourceNewH - vH_source-3, sourceNewW - blL, sourceNewH);
        // The bottom line continues from x 103 to W - 145 = 1445, where the corner piece begins.
        blLine.setAlpha(alpha);
        blLine.draw(canvas);

        Drawable  lt = context.getResources().getDrawable(R.mipmap.room_rt_shadow);
        Drawable  ltLine = context.getDrawable(R.mipmap.room_r_l_shadow);
        //最右侧向上斜投影
        lt.setBounds(sourceNewW - hW_source-2,(int) (vH_source * 1.43f) , sourceNewW,(int) (vH_source * 1.43f) + hW_source);
        // The right start piece covers y 57-104 in a column that begins hW + 2 px from the right
        // edge.
        lt.setAlpha(alpha);
        lt.draw(canvas);
        //最右侧斜投影
        ltLine.setBounds(sourceNewW - hW_source-2,(int) (vH_source * 1.43f) + hW_source, sourceNewW,sourceNewH - blL);
        // The right line ends 145 px above the bottom (y 999), which meets the corner piece.
        ltLine.setAlpha(alpha);
        ltLine.draw(canvas);

        //右下角
        Drawable rb = context.getResources().getDrawable(R.mipmap.room_rb_cor_shadow);
        // The corner piece fills the last 145 x 145 px at the bottom right.
        rb.setBounds(sourceNewW - blL, sourceNewH - blL, sourceNewW, sourceNewH);
        rb.setAlpha(alpha);
        Rect bounds = rb.getBounds();
        rb.draw(canvas);
    }

    /**
     * Drop shadow for rounded-corner frames, with the same layout as drawBmpShadow but using the
     * corner drawables, shifted past the rounded corners by wR. The caller passes wR as half the
     * edge thickness.
     */
    public static void drawBmpShadowCorner(Canvas canvas, Context context, int sourceNewW, int sourceNewH,int hW_source, int vH_source, float depth, float mShadowAlpha,float wR) {
        // These lengths are multiplied by depth before the depth check below, unlike the other
        // values, which are scaled inside it.
        int endWhole = (int) (200.0F * depth);
        int endHalf = (int) (140.0F * depth);

        Drawable bl = context.getResources().getDrawable(R.mipmap.room_bl_shadow_cornner);
        Drawable blLine = context.getDrawable(R.mipmap.room_b_l_shadow_cornner);
        if(depth != 1){
            sourceNewW *= depth;
            sourceNewH *= depth;
            hW_source *= depth;
            vH_source *= depth;
            wR *= depth;
        }

        int alpha = (int) ((mShadowAlpha / 100.0F) * 255);

        // The end x of the bottom start piece; wR 50 and hW 47 give 49 + 47 + 140 = 236.
        int startWhole =  (int) (0.99F * wR) + hW_source + endHalf;
        // That piece is 140 px wide, ending at startWhole (x 96-236), and 1.5 x vH tall, 60 px
        // when vH is 40.
        bl.setBounds(startWhole - endHalf, sourceNewH - (int) (vH_source * 1.5F), startWhole, sourceNewH);
        bl.setAlpha(alpha);
        bl.draw(canvas);
        // The bottom line stops 200 + wR before the right edge, where the corner piece begins.
        blLine.setBounds(startWhole, sourceNewH - vH_source-3, sourceNewW - endWhole - (int)wR, sourceNewH);
        blLine.setAlpha(alpha);
        blLine.draw(canvas);

        Drawable  lt = context.getResources().getDrawable(R.mipmap.room_rt_shadow_corner);
        Drawable  ltLine = context.getDrawable(R.mipmap.room_r_l_shadow_corner);
        // The right start piece is 1.5 x hW wide and 2 x hW tall, starting 0.9 x wR below the top
        // margin.
        lt.setBounds(sourceNewW - (int) (hW_source * 1.5F), vH_source + (int) (wR * 0.9f), sourceNewW, vH_source + (int) (wR * 0.9f) + 2 * hW_source);
        lt.setAlpha(alpha);
        lt.draw(canvas);
        ltLine.setBounds(sourceNewW - hW_source-3, vH_source + (int) (wR * 0.9f) + 2 * hW_source, sourceNewW, sourceNewH - endWhole - (int)wR);
        ltLine.setAlpha(alpha);
        ltLine.draw(canvas);

        Drawable rb = context.getResources().getDrawable(R.mipmap.room_rb_cor_shadow_corner);
        // The corner piece is a square of 200 + wR, 250 px when wR is 50.
        rb.setBounds(sourceNewW - endWhole - (int)wR, sourceNewH - endWhole - (int)wR, sourceNewW, sourceNewH);
        rb.setAlpha(alpha);
        Rect bounds = rb.getBounds();
        rb.draw(canvas);
    }

    /**
     * Stretches the card paper over the area inside the frame edges (edge thickness plus shadow
     * margin on each side). A ratio other than 1 scales the geometry and widens the area by 2 px
     * on each side.
     */
    public static void drawCardPaper(Canvas canvas,Bitmap cardPaper,float width,float height,float edgeWidth,float edgeHeight,float hW,float vH,float margin,float wh,float ratio){
        RectF tapeRect = null;
        float adjust = 0;
        if(ratio != 1){
            width *= ratio;
            height *= ratio;
            hW *= ratio;
            vH *= ratio;
            edgeWidth *= ratio;
            margin *= ratio;
            adjust = 2;
        }
        float widthM = margin / wh;
        canvas.save();
        tapeRect = new RectF();
        tapeRect.left = edgeWidth + hW +margin;
        tapeRect.top = edgeWidth + vH +widthM;
        tapeRect.right = width  - edgeWidth - hW - margin;
        tapeRect.bottom = height - edgeWidth - vH - widthM;

        RectF rectf = new RectF();
        rectf.left = edgeWidth + hW - adjust;
        rectf.top = edgeWidth + vH - adjust;
        rectf.right = width  - hW - edgeWidth + adjust;
        rectf.bottom = height - vH - edgeWidth + adjust;
        //文字背景条-卡纸
        if(cardPaper == null){
            Paint textSlipBm = new Paint();
            textSlipBm.setColor(Color.WHITE);
        }else{
            // Only a non-null card paper reaches the canvas; it is drawn with no paint, and the
            // canvas draw filter still smooths it.
            canvas.drawBitmap(cardPaper,null,rectf,null);
        }
        canvas.restore();
    }
    /**
     * Overlays a reflection bitmap on the left 40% of the area inside the frame edges, at a 0-100
     * percentage alpha; a null bitmap draws nothing.
     */
    public static void drawRefactBmp(Canvas canvas,Bitmap refactBmp,float width,float height,float edgeWidth,float edgeHeight,float hW,float vH,float mRefactAlpha,float ratio){
        if(refactBmp == null)
            return;
        if(ratio != 1){
            width *= ratio;
            height *= ratio;
            hW *= ratio;
            vH *= ratio;
            edgeWidth *= ratio;
        }
        int alpha = (int) ((mRefactAlpha / 100.0F) * 255);
        Paint refactPaint = new Paint();
        refactPaint.setAlpha(alpha);
        canvas.save();
        RectF rectf = new RectF();
        rectf.left = hW + edgeWidth;
        rectf.top = vH + edgeWidth;
        // Example: an inner width of 1590 - 94 - 200 = 1296 gives an overlay 518.4 px wide.
        rectf.right = rectf.left +  (width - hW - hW - 2 * edgeWidth) * 0.4f;
        rectf.bottom = height - vH - edgeWidth;
        canvas.drawBitmap(refactBmp,null,rectf,refactPaint);
        canvas.restore();
    }
    /**
     * Stretches a light overlay over the whole canvas at the 0-100 percentage alpha; a null bitmap
     * draws nothing.
     */
    public static void drawLightBmp(Canvas canvas,Bitmap lightBmp,float width,float height,float mLightAlpha,float ratio){
        if(lightBmp == null)
            return;
        if(ratio != 1){
            width *= ratio;
            height *= ratio;
        }
        int alpha = (int) ((mLightAlpha / 100.0F) * 255);
        Paint lightPaint = new Paint();
        lightPaint.setAlpha(alpha);
        canvas.save();
        RectF rectf = new RectF();
        rectf.left = 0;
        rectf.top = 0;
        rectf.right = width;
        rectf.bottom = height;
        canvas.drawBitmap(lightBmp,null,rectf,lightPaint);
        canvas.restore();
    }
    /**
     * Maps how much wider than tall the combined frame is to a trim amount: more than 900 gives
     * 800, more than 700 gives 700, then 500, 300 and 150. Anything of 150 or less, including
     * portrait sizes, gives 0. Example: 1590 x 1144 differs by 446, which gives 300.
     */
    public static int widthAndHeightSize(CurrentCropData previewCropData){
        int widthAndHeightSize;
        if(previewCropData.frameCombineWidth - previewCropData.frameCombineHeight > 900){
            widthAndHeightSize = 800;
        }else if(previewCropData.frameCombineWidth - previewCropData.frameCombineHeight > 700){
            widthAndHeightSize = 700;
        }else if(previewCropData.frameCombineWidth - previewCropData.frameCombineHeight > 500){
            widthAndHeightSize = 500;
        }else if(previewCropData.frameCombineWidth - previewCropData.frameCombineHeight > 300){
            widthAndHeightSize = 300;
        }else if(previewCropData.frameCombineWidth - previewCropData.frameCombineHeight > 150){
            widthAndHeightSize = 150;
        }else{
            widthAndHeightSize = 0;
        }
        return widthAndHeightSize;
    }
    /**
     * 处理保存的工作图片
     * @param combineFrameBmp frame合图size
     * @return
     */
    public static Bitmap createResultWork(Bitmap pptBmp, Bitmap combineFrameBmp, Bitmap clipBmp, float translateX, float translateY, float combineFrameScale, float combinePptScale, int screenWidth, Bitmap backgroundBmp,int position,CurrentCropData previewCropData){

        // Composes the saved work image: the background is stretched to the full canvas, then the
        // frame bitmap is scaled and placed at the on-screen offset. clipBmp, combinePptScale and
        // backgroundBmp are not read here.
        LoggerUtil.e("eeeee>>>>>>>>>>>>>>>>>"+previewCropData.frameCombineWidth+"::::::"+previewCropData.frameCombineHeight);
        Bitmap result = null;
        // Positions below 10 shorten the height by twice the trim: a trim of 300 gives 2250 x
        // 2400.
        if(position < 10){
            result = Bitmap.createBitmap(RESULT_WORK_WIDTH, RESULT_WORK_HEIGHT-widthAndHeightSize(previewCropData)*2, Bitmap.Config.ARGB_8888);
        }else{
            result = Bitmap.createBitmap(RESULT_WORK_WIDTH, RESULT_WORK_HEIGHT, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);//只包含合成后的结果图
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint bmpPaint = new Paint();
        bmpPaint.setAntiAlias(true);

        // pptBmp is stretched to the same size as the canvas, so its aspect ratio is not kept.
        if(position<10){
            canvas.drawBitmap(pptBmp, null, new RectF(0, 0, RESULT_WORK_WIDTH, RESULT_WORK_HEIGHT-widthAndHeightSize(previewCropData)*2), null);
        }else{
            canvas.drawBitmap(pptBmp, null, new RectF(0, 0, RESULT_WORK_WIDTH, RESULT_WORK_HEIGHT), null);
        }

        int startX;
        int startY;
        // The frame takes combineFrameScale of the output width and keeps its own aspect ratio:
        // scale 0.6 gives 1350 px wide, and a 1590x1144 bitmap becomes 971 px high.
        int mDstBmpWidth2 = (int) (combineFrameScale * RESULT_WORK_WIDTH);
        int bmpW = combineFrameBmp.getWidth();
        int bmpH = combineFrameBmp.getHeight();
        float  wh = (1.0F * bmpW) / bmpH;
        int mDstBmpHeight2 = (int) ((mDstBmpWidth2 * 1.0F) * bmpH / bmpW);
        // The screen offset is converted by 2250 / screenWidth and added to the centred position:
        // no offset gives 1125 - 675 = 450, and translateX 108 on a 1080-px screen moves it 225
        // px.
        startX = (int) (((translateX * 1.0F) * RESULT_WORK_WIDTH / screenWidth) + (RESULT_WORK_WIDTH / 2) - (mDstBmpWidth2 / 2));
        // The vertical offset is also divided by screenWidth, not a screen height; for the full
        // 3000 height with no offset, startY = 1500 - 485 = 1015.
        if(position<10)
            startY = (int) (translateY * 1.0F * (RESULT_WORK_HEIGHT-widthAndHeightSize(previewCropData)*2) / screenWidth + (RESULT_WORK_HEIGHT-widthAndHeightSize(previewCropData)*2) / 2 - (mDstBmpHeight2 / 2));
        else
            startY = (int) (translateY * 1.0F * RESULT_WORK_HEIGHT / screenWidth + (RESULT_WORK_HEIGHT / 2) - (mDstBmpHeight2 / 2));

        LoggerUtil.e("lhq","createResultWork: startX = "+startX+" startY = "+startY+" bmpW = "+mDstBmpWidth2+" bmpH = "
                +mDstBmpHeight2+" workScale = "+combineFrameScale+" workW = "+bmpW+" workH = "+bmpH+"  workWH = "+wh
        )
        ;
        canvas.drawBitmap(combineFrameBmp, null, new RectF(startX, startY, startX + mDstBmpWidth2, startY + mDstBmpHeight2), null);

        return result;
    }

    /**
     * Extends bitmap1 downward by 24% and draws a footer: a circular avatar from bitmap2, the name
     * centred under it, and dateStr rendered as a text bitmap between two quote-mark images.
     * dateStr must be non-null because its length is read first; a null or empty name skips the
     * name.
     */
    public static Bitmap composeBitmap(Context context, Bitmap bitmap1, Bitmap bitmap2, String name, String dateStr) {

        // The date is cut to at most 34 characters before it is laid out.
        if (dateStr.length() > 34) {
            dateStr = dateStr.substring(0, 34);
        }
        // Names containing Chinese with more than 6 characters keep the first 6 and get "..."
        // appended.
        if (isContainChinese(name) && name.length() > 6) {
            // Example: a 9-character name that matches the pattern becomes its first 6 characters
            // plus "...".
            name = name.substring(0, 6) + "...";
        }

        int width = bitmap1.getWidth();
        // Truncated to int: a 750x750 source gives a 750 x 930 canvas with a 180-px footer.
        int height = (int) (bitmap1.getHeight() * 1.24);


        int bitmap1OriginHeight = bitmap1.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        // The white fill stays visible only in the footer, because bitmap1 is drawn over the top
        // part at its original size.
        canvas.drawBitmap(bitmap1, 0, 0, null);
        // 用来标识在哪个区域画图
        int left, top, right, bottom;

        // 以下比例基于底部新增区域的高度
        height = height - bitmap1OriginHeight;

        // After subtracting the source height, height is the footer height: 1000×1000 gives a
        // 1240 canvas and a 240 footer. All ratios below are measured on that
        // value.
        left = (int) (0.074666664F * width);
        // For 750 x 750 the avatar box is x 56-152 and y 776-872, 96 px square; other
        // footer-to-width ratios make the box non-square and stretch the circle.
        top = (int) (0.14444445F * height);
        top += bitmap1OriginHeight;
        right = (int) (left + 0.128F * width);
        bottom = (int) (top + 0.53333336F * height);

        int drawLeft = left;
        int drawTop = top;
        // Half the box width, so the circle bitmap is 96 x 96 in that example.
        int radius = (right - left) / 2;
        Bitmap circleBitmap = createCircleBitmap(bitmap2, radius);
        canvas.drawBitmap(circleBitmap, null, new Rect(left, top, right, bottom), null);
        // The temporary circle is recycled right after drawing; bitmap2 is left to the caller.
        circleBitmap.recycle();

        if (!TextUtils.isEmpty(name)) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Ten percent of the footer height, truncated: 18 px for a 180-px footer.
            float textSize = (int) (0.1F * height);
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.BLACK);
            textPaint.setStrokeWidth(3);

            // Subtracting half the measured width centres the name at 0.1387 x width, which is x
            // 104 for 750 px and matches the avatar centre.
            left = (int) (0.13866666F * width - (textPaint.measureText(name) / 2.0f));
            // The name baseline is 0.8667 of the way down the footer: y 906 in the example.
            top = (int) (0.8666667F * height);
            top = top + bitmap1OriginHeight;

            canvas.drawText(name, left, top, textPaint);

        }

        if (!TextUtils.isEmpty(dateStr)) {
            // The left quote mark goes at x 230, y 788 for 750 x 750; right and bottom are reused
            // here as its width and height, 32 x 28.
            left = (int) (0.30666667F * width);
            top = (int) (0.21111111F * height);
            top = top + bitmap1OriginHeight;
            right = (int) (0.042666666F * width);
            bottom = (int) (0.15555556F * height);
            // The quote image is decoded on every call and recycled after drawing.
            Bitmap leftYinHaoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.room_icon_left_marks);
            canvas.drawBitmap(leftYinHaoBitmap, null, new Rect(left, top, left + right, top + bottom), null);
            leftYinHaoBitmap.recycle();


            float textLeft = 0.35466668F * width;
            float textTop = 0.31111112F * height + bitmap1OriginHeight;
            // 22 px for a 180-px footer; the text bitmap is placed at x 266, y 806.
            int textSize = (int) (0.12222222F * height);

            Bitmap timeBmp = createTextBitmap(textSize, dateStr);
            int timeTextWidth = timeBmp.getWidth();
            int timeTextHeight = timeBmp.getHeight();

            canvas.drawBitmap(timeBmp, textLeft, textTop, null);
            timeBmp.recycle();

            // The right quote mark follows the text bitmap width, which createTextBitmap always
            // sets to the fixed maximum line width, so its x does not depend on the date length.
            left = (int) (textLeft + timeTextWidth + width * 0.024F);
            // It sits 0.3667 of the footer height below the text top, 66 px for 180.
            top = (int) (textTop + height * 0.36666667F);
            Bitmap rightYinHaoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.room_icon_right_marks);
            canvas.drawBitmap(rightYinHaoBitmap, null, new Rect(left, top, left + right, top + bottom), null);
            rightYinHaoBitmap.recycle();

        }

        return bitmap;
    }

    /**
     * Returns a 2r x 2r bitmap holding the source stretched into a square and cut to a circle; a
     * non-square source is distorted.
     */
    private static Bitmap createCircleBitmap(Bitmap bitmap, int radius) {
        Bitmap circleBitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(circleBitmap);
        canvas.drawColor(Color.TRANSPARENT);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The opaque white disc acts as the mask for the next draw.
        canvas.drawCircle((float) radius, (float) radius, (float) radius, paint);

        // SRC_IN keeps source pixels only where the disc is opaque, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Rect rect = new Rect(0, 0, circleBitmap.getWidth(), circleBitmap.getHeight());
        canvas.drawBitmap(bitmap, null, rect, paint);
        return circleBitmap;
    }

    /**
     * 检测字符串中是否有中文
     *
     * @param str
     * @return
     */
    private static boolean isContainChinese(String str) {
        // Null or empty input counts as no match, so composeBitmap never truncates such a name.
        if(TextUtils.isEmpty(str)){
            return false;
        }
        // A single character class covering the CJK ideographs U+4E00-U+9FA5, the listed
        // full-width punctuation, and the literal '|' characters between them. The pattern is
        // compiled on every call.
        String regex = "[\u4e00-\u9fa5|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);

        // One matching character anywhere in the string is enough.
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Renders text in black onto a transparent bitmap whose width is always the fixed maximum line
     * width and whose height is whatever the layout needs.
     */
    private static Bitmap createTextBitmap(int textSize, String titleStr) {
        TextPaint partitionTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        partitionTextPaint.setColor(Color.BLACK);
        partitionTextPaint.setTextSize(textSize);
        partitionTextPaint.setStyle(Paint.Style.FILL);

        // The maximum line width is the measured width of a 17-character CJK sample at this size,
        // so it grows with textSize.
        int textMaxWidth = (int) partitionTextPaint.measureText("一行最多十七个中文字符补补补补补补");
        float titleTextWidth = partitionTextPaint.measureText(titleStr);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        // Text that fits on one line is centred in the bitmap; longer text is left-aligned and
        // wraps onto more lines.
        if (titleTextWidth <= textMaxWidth) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        // A 1.5 line-spacing multiplier with no extra spacing and no font padding sets the gap
        // between wrapped lines and the bitmap height.
        StaticLayout staticLayout = new StaticLayout(titleStr, partitionTextPaint, textMaxWidth, alignment, 1.5f, 0.0f, false);
        Bitmap textBitmap = Bitmap.createBitmap(textMaxWidth, staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas textCanvas = new Canvas(textBitmap);
        staticLayout.draw(textCanvas);

        return textBitmap;
    }

    /**
     * Reads only the image header and returns the short side over the long side, in (0, 1]: 4000 x
     * 3000 gives 0.75.
     */
    public static float getBmpMinScaleWh(String sourcBmpPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcBmpPath, options);
        int bmpW = options.outWidth;
        int bmpH = options.outHeight;
        // If decoding fails both sizes are -1, so the else branch returns -1 / -1 = 1.0.
        if(bmpW > bmpH)
            return  1.0F * bmpH/bmpW;
        else
            return 1.0F * bmpW/bmpH;
    }
}
