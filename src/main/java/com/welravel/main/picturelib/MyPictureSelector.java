package com.welravel.main.picturelib;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.style.PictureWindowAnimationStyle;
import com.welravel.main.R;

/**
 * Describe: 封装Lib 图片选择框
 */
public class MyPictureSelector {

    /**
     * 打开相册
     */
    public void openAlbum(Context context) {
        // The context is cast to Activity, so callers must pass an Activity. The picked image
        // comes back to its onActivityResult with request code 188. Only one image can be picked,
        // there is no camera button, and the image is cropped to a circle and compressed.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureStyle(new PictureParameterStyle(context))// 动态自定义相册主题
                .setPictureCropStyle(new PictureCropParameterStyle(context))// 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle(R.anim.public_activity_left_in, R.anim.public_activity_right_out))// 自定义相册启动退出动画
                .isCamera(false)// 是否显示拍照按钮
                .maxSelectNum(1)// 最大图片选择数量
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .rotateEnabled(true)// 裁剪是否可旋转图片 true or false
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .setCircleDimmedBorderColor(ContextCompat.getColor(context, R.color.public_app_color))// 设置圆形裁剪边框色值
                .setCircleStrokeWidth(5) // 设置圆形裁剪边框粗细
                .forResult(188);//结果回调onActivityResult code ;
    }

    /**
     * 开启相机
     */
    public void openCamera(Context context) {
        // The camera opens directly, with no gallery step. The context must be an Activity. The
        // result arrives with request code 909, so onActivityResult can tell it apart from the
        // album's 188. The crop and style settings match openAlbum, but no minimum compress size
        // is set here.
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureStyle(new PictureParameterStyle(context))// 动态自定义相册主题
                .setPictureCropStyle(new PictureCropParameterStyle(context))// 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle(R.anim.public_activity_left_in, R.anim.public_activity_right_out))// 自定义相册启动退出动画
                .previewImage(true)// 是否可预览图片 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .rotateEnabled(true)// 裁剪是否可旋转图片 true or false
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .cutOutQuality(90)// 裁剪输出质量
                .setCircleDimmedBorderColor(ContextCompat.getColor(context, R.color.public_app_color))// 设置圆形裁剪边框色值
                .setCircleStrokeWidth(5) // 设置圆形裁剪边框粗细
                .forResult(909);//结果回调onActivityResult code ;
    }

}
