/*
 * Converts fractional hotspot values into pixel positions for an image scaled to full screen
 * width. The image height is the screen width divided by the aspect ratio, and the image is
 * centred vertically.
 */
package com.welravel.component.util;

import android.content.Context;

public class HotspotSelectUtil {

    public static int getHotspotStartXOrWidth(Context context, double value) {
        double screeWidth = getScreeWidth(context);
        return (int) (value * screeWidth);
    }

    public static int getHotspotStartY(Context context, double aspectRatio, double value) {
        double screeWidth = getScreeWidth(context);
        double screeHight = getScreeHeight(context);
        double height = screeWidth / aspectRatio;
        double start = height * value;
        // Half the overflow is subtracted to centre the image. For example, width 1080 and ratio
        // 0.5 give height 2160; with screen height 1920 the offset is 120, so value 0.5 yields
        // 1080 - 120 = 960.
        double v = (height - screeHight) / 2;
        return (int) (start - v);
    }

    public static int getHotspotHeight(Context context, double aspectRatio, double value) {
        double screeWidth = getScreeWidth(context);
        double height = screeWidth / aspectRatio;
        return (int) (height * value);
    }

    public static double getScreeWidth(Context context) {
        return Dimensions.getScreenWidth(context);
    }

    public static double getScreeHeight(Context context) {
        return Dimensions.getHeight(context);
    }
}
