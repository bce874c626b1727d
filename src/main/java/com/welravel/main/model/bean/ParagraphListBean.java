/*
 * Serializable pair of strings, openSound and openImage, with no defaults, so it can go through
 * Java serialization.
 */
package com.welravel.main.model.bean;

import java.io.Serializable;

public class ParagraphListBean implements Serializable{

    private String openSound;
    private String openImage;

    public String getOpenSound() {
        return openSound;
    }

    public void setOpenSound(String openSound) {
        this.openSound = openSound;
    }

    public String getOpenImage() {
        return openImage;
    }

    public void setOpenImage(String openImage) {
        this.openImage = openImage;
    }
}
