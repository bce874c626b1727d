/*
 * Opens the picture-selector library's album or camera screen for one image, with the app's own
 * list and crop styles and slide-in/slide-out animations. Both methods cast the given Context to
 * Activity, so a non-Activity context fails with a ClassCastException. Each screen is started for
 * a result: request code 188 for the album and 909 for the camera, which the caller must match
 * when it reads the result.
 */
package com.welravel.works.picturelib;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.style.PictureWindowAnimationStyle;
import com.welravel.works.R;

public class MyPictureSelector {

    /**
     * Album in single-pick mode (one image at most) with the camera tile hidden; the picked image
     * can be previewed, freely cropped, rotated, dragged and scaled, then compressed. Crop output
     * quality is 90, and minimumCompressSize(100) sets the size below which compression is
     * skipped.
     */
    public void openAlbum(Context context) {
        //打开相册
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(new PictureParameterStyle(context)) //设置样式
                .setPictureCropStyle(new PictureCropParameterStyle(context))//设置裁剪样式
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle(R.anim.public_activity_left_in, R.anim.public_activity_right_out))
                .isCamera(false)
                .maxSelectNum(1)//最大选择张数
                .selectionMode(1)//单选
                .previewImage(true)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .rotateEnabled(true)
                .isDragFrame(true)
                .scaleEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(188);
    }


    /**
     * Same style and crop setup as openAlbum, but the camera takes one shot, so no count,
     * selection mode or minimum compress size is set.
     */
    public void openCamera(Context context) {
        //打开相机
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(new PictureParameterStyle(context)) //设置样式
                .setPictureCropStyle(new PictureCropParameterStyle(context))//设置裁剪样式
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle(R.anim.public_activity_left_in, R.anim.public_activity_right_out))
                .previewImage(true)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .rotateEnabled(true)
                .isDragFrame(true)
                .scaleEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .cutOutQuality(90)
                .forResult(909);
    }
}
