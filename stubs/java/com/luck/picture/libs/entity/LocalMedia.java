/*
 * Stand-in for PictureSelector's LocalMedia (see PictureSelector): one picked image.
 */
package com.luck.picture.libs.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String path) {
        compressPath = path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
