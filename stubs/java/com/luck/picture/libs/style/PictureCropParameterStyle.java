/*
 * Stand-in for PictureSelector's PictureCropParameterStyle (see PictureSelector): the crop
 * screen's colours.
 */
package com.luck.picture.libs.style;

public class PictureCropParameterStyle {
    public int cropTitleBarBackgroundColor;
    public int cropStatusBarColorPrimaryDark;
    public int cropTitleColor;
    public boolean isChangeStatusBarFontColor;
}
