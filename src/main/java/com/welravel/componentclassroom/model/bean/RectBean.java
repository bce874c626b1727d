package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * The place of an area on the course picture, as fractions of its width and height.
 */
public class RectBean implements Serializable {
    private double x;
    private double y;
    private double w;
    private double h;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getW() {
        return w;
    }

    public double getH() {
        return h;
    }
}
