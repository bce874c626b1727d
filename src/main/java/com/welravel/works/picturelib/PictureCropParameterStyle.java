/*
 * Crop-screen style that fills the title bar and status bar with the app colour, draws the title
 * in a dark grey and lets the status-bar font colour change.
 */
package com.welravel.works.picturelib;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.welravel.works.R;

public class PictureCropParameterStyle extends com.luck.picture.libs.style.PictureCropParameterStyle {

    /**
     * Colours are read from the given Context's resources; any field not assigned here keeps the
     * value the library base constructor gives it.
     */
    public PictureCropParameterStyle(Context mContext) {
        super();
        cropTitleBarBackgroundColor = ContextCompat.getColor(mContext, R.color.public_app_color);
        cropStatusBarColorPrimaryDark = ContextCompat.getColor(mContext, R.color.public_app_color);
        cropTitleColor = ContextCompat.getColor(mContext, R.color.public_c_222222);
        isChangeStatusBarFontColor = true;
    }
}
