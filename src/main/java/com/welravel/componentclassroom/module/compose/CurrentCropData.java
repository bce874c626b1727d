/*
 * Groups the state of the crop being composed: source bitmaps and their blend values, the chosen
 * frame color, the selected frame, card paper and scale, and the bitmaps built from them. It has
 * no logic; other code reads and writes its public fields directly.
 */
package com.welravel.componentclassroom.module.compose;

import android.graphics.Bitmap;

import com.welravel.componentclassroom.widget.crop.CropAreaData;

public class CurrentCropData {
    /**
     * 背景相关
     */
    public Bitmap mSourceBmp;//原图
    public Bitmap mRefactBmp;//反色
    public Bitmap mLightBmp;//亮光

    public float mShadowAlpha = 25f;
    public float mRefactAlpha = 50f;
    public float mLightValue;
    public int mLightAlpha = 70;
    /**
     * 当前相框颜色相关
     */
    public CropColor mFrameColor;
    public int mFrameColorIndex;
    public int mFrameColorInt;

    //扣除宫格人像的最小外接矩形
    public CropAreaData cropAreaData;
    /**
     * 当前相框、卡纸类型、证件照情况
     */
    public CropCardPaper mSelectedCardPaper;
    public int mCardPaperWidth;
    public CropFrame mSelectedFrameData;
    public int frameCombineWidth;
    public int frameCombineHeight;
    public Bitmap mCardBmp;
    public Bitmap[] mFramesBmp;
    public int mBgMode;
    public CropScale mSelectedScale;

    public CurrentCropData() {
    }
}
