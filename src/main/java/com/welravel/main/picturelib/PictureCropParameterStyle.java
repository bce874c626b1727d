/*
 * Crop-screen theme for the picker library. Its constructor fills the inherited fields: the app
 * colour for the crop title bar and status bar, and a dark title text colour. It also turns on the
 * status bar font colour change.
 */
package com.welravel.main.picturelib;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.welravel.main.R;

/**
 * Describe: 裁剪样式
 */
public class PictureCropParameterStyle extends com.luck.picture.libs.style.PictureCropParameterStyle {

    public PictureCropParameterStyle(Context context) {
        cropTitleBarBackgroundColor = ContextCompat.getColor(context, R.color.public_app_color);
        cropStatusBarColorPrimaryDark = ContextCompat.getColor(context, R.color.public_app_color);
        cropTitleColor = ContextCompat.getColor(context, R.color.public_c_222222);
        isChangeStatusBarFontColor = true;
    }

}
