/*
 * Album-screen theme for the picker library, built once per picker launch and passed to
 * setPictureStyle. The constructor only assigns inherited fields: a white status bar and title bar
 * with dark status bar text, and orange arrows and dots. It also sets grey and orange
 * preview/complete text colours and the checkbox, original-image and delete drawables. Plain white
 * is parsed from a hex string; every other colour is read from resources.
 */
package com.welravel.main.picturelib;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.welravel.main.R;

/**
 * Describe: 头部样式
 */
public class PictureParameterStyle extends com.luck.picture.libs.style.PictureParameterStyle {

    /**
     * Colours are resolved through the given context at construction time, so one instance
     * reflects the resources in effect then; a new instance is built for each openAlbum or
     * openCamera call.
     */
    public PictureParameterStyle(Context context) {
        //状态栏深色字体
        isChangeStatusBarFontColor = true;
        // Both numbered styles are switched off. The album picker in this package allows only one
        // image, so selection shows the checked drawable instead of a count.
        isOpenCompletedNumStyle = false;
        isOpenCheckNumStyle = false;
        //状态栏颜色
        pictureStatusBarColor = Color.parseColor("#FFFFFF");
        //标题栏背景色
        pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        //标题向上图标资源
        pictureTitleUpResId = R.mipmap.main_icon_orange_arrow_up;
        //标题向下图标资源
        pictureTitleDownResId = R.mipmap.main_icon_orange_arrow_down;
        //相册文件夹列表选中圆点样式
        pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        //左边关闭按钮图标
        pictureLeftBackIcon = R.mipmap.main_icon_back_arrow;
        //标题文本颜色
        pictureTitleTextColor = ContextCompat.getColor(context, R.color.public_c_333333);
        //取消文本颜色
        pictureCancelTextColor = ContextCompat.getColor(context, R.color.public_c_333333);
        //勾选样式
        pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        //底部背景色
        pictureBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_fa);
        //选择数字样式
        pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        //预览文本颜色
        picturePreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        //不可预览时的文本颜色
        pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        //设置完成文字颜色
        pictureCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        //设置未可完成文字颜色
        pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        //预览底部背景色
        picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_white);
        //原图选择按钮样式
        pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        //原图选择按钮文字颜色
        pictureOriginalFontColor = ContextCompat.getColor(context, R.color.public_c_53575e);
        //外部预览删除按钮样式
        pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        //外部预览是否隐藏删除按钮
        pictureExternalPreviewGonePreviewDelete = true;
    }

}
