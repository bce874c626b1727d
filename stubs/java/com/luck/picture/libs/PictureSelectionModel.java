/*
 * Stand-in for PictureSelector's PictureSelectionModel (see PictureSelector): the picker's
 * settings, of which only the request code is used.
 */
package com.luck.picture.libs;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.libs.engine.ImageEngine;
import com.luck.picture.libs.style.PictureCropParameterStyle;
import com.luck.picture.libs.style.PictureParameterStyle;
import com.luck.picture.libs.style.PictureWindowAnimationStyle;

/**
 * Every setter ignores its argument and returns this, unlike PictureSelector, whose setters store
 * the option for its own picker screen.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private final Intent mIntent;

    PictureSelectionModel(Activity activity, Intent intent) {
        mActivity = activity;
        mIntent = intent;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return this;
    }

    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) {
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean enable) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel setCircleDimmedBorderColor(int color) {
        return this;
    }

    public PictureSelectionModel setCircleStrokeWidth(int width) {
        return this;
    }

    /**
     * Starts the plain system intent built by PictureSelector here, not PictureSelector's own
     * picker screen, with the given request code.
     */
    public void forResult(int requestCode) {
        mActivity.startActivityForResult(mIntent, requestCode);
    }
}
