package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * 导学: a preview video of a unit, with its cover.
 */
public class LearnersBean implements Serializable {
    private String name;
    private String image;
    private String vedio;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getVedio() {
        return vedio;
    }
}
