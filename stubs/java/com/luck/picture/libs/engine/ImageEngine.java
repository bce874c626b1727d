/*
 * Stand-in for PictureSelector's ImageEngine (see PictureSelector): what loads the picker's
 * thumbnails.
 */
package com.luck.picture.libs.engine;

public interface ImageEngine {
}
