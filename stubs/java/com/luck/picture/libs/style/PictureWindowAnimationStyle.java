/*
 * Stand-in for PictureSelector's PictureWindowAnimationStyle (see PictureSelector).
 */
package com.luck.picture.libs.style;

public class PictureWindowAnimationStyle {

    public PictureWindowAnimationStyle(int enterAnimation, int exitAnimation) {
    }
}
