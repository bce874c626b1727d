/*
 * Picture-list style for the selector: white status and title bars, orange arrow and dot icons, a
 * light bottom bar, and orange or grey action text. Numbered check badges and the numbered
 * complete button are turned off. In preview, the delete button is hidden.
 */
package com.welravel.works.picturelib;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.welravel.works.R;

public class PictureParameterStyle extends com.luck.picture.libs.style.PictureParameterStyle {

    /**
     * Raw white colours are parsed from hex strings, while every other colour comes from the
     * Context's resources, so a resource-less context cannot be used.
     */
    public PictureParameterStyle(Context context) {
        super();
        isChangeStatusBarFontColor = true;// 是否改变状态栏字体颜色(黑白字体)
        isOpenCompletedNumStyle = false;// 是否开启右下角请选择按钮模板
        isOpenCheckNumStyle = false;// 是否开启数字式选择按钮样式
        // The status bar is white, so the font-colour switch above is needed to keep its icons
        // visible.
        pictureStatusBarColor = Color.parseColor("#FFFFFF");// 状态栏背景色
        pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");// 头部标题栏背景色
        pictureTitleUpResId = R.mipmap.icon_orange_arrow_up;// 标题UpResId
        pictureTitleDownResId = R.mipmap.icon_orange_arrow_down;// 标题DownResId
        pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;// 相册文件夹列表选中圆点
        pictureLeftBackIcon = R.mipmap.icon_back_arrow;// 返回箭头
        pictureTitleTextColor = ContextCompat.getColor(context, R.color.public_c_333333);
        pictureCancelTextColor = ContextCompat.getColor(context, R.color.public_c_333333);
        pictureCheckedStyle = R.drawable.picture_checkbox_selector;// 选择框样式
        pictureBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_fa);
        pictureCheckNumBgStyle = R.drawable.picture_num_oval;// 绑定数字式选择选中样式
        // Preview and complete texts are orange while active and grey (9b) while inactive; these
        // pairs must change together to keep the two states apart.
        picturePreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        pictureCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_white);
        pictureOriginalControlStyle = R.drawable.picture_original_checkbox;// 原图控制样式
        pictureOriginalFontColor = ContextCompat.getColor(context, R.color.public_c_53575e);// 原图字体颜色
        pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;// 预览界面删除图标样式
        // Preview keeps its delete-icon style set above, but the button itself stays hidden.
        pictureExternalPreviewGonePreviewDelete = true;// 预览界面隐藏删除按钮
    }

}
