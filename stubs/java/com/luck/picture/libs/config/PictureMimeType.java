/*
 * Stand-in for PictureSelector's PictureMimeType (see PictureSelector).
 */
package com.luck.picture.libs.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
