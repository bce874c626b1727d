package com.welravel.componentclassroom.widget.crop;

import android.graphics.Point;

/**
 * Distances between points.
 */
public class PointUtil {

    public static double getPointsDistance(Point p1, Point p2) {
        return Math.hypot(p1.x - p2.x, p1.y - p2.y);
    }
}
