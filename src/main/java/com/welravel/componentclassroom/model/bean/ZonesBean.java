package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * A touch area of a step: its picture, its place and whether it is the right answer (type).
 */
public class ZonesBean implements Serializable {
    private int id;
    private String image;
    private String type;
    private RectBean rect;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public RectBean getRect() {
        return rect;
    }
}
