package com.welravel.AIDetectionlib.utils;

import android.graphics.Point;

/**
 * Distances between the corners of a detected picture.
 */
public class DetectionUtils {

    public static double getPointsDistance(Point p1, Point p2) {
        return Math.hypot(p1.x - p2.x, p1.y - p2.y);
    }
}
