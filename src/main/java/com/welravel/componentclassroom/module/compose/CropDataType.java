/*
 * Tags crop data as local or remote, each with an int code.
 */
package com.welravel.componentclassroom.module.compose;

public enum CropDataType {
    LOCAL(1), REMOTE(2);

    private int mValue;

    CropDataType(int value) {
        this.mValue = value;
    }
}
