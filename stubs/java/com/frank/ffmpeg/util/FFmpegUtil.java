/*
 * Stand-in for the FFmpeg library's FFmpegUtil (com.frank.ffmpeg), whose native code doesn't load
 * on the JVM: builds the ffmpeg command lines that FFmpegHandler runs.
 */
package com.frank.ffmpeg.util;

import java.util.Locale;

public class FFmpegUtil {

    /** Keeps the top-left width x height of the image. */
    public static String[] cropImage(String inputFile, int width, int height, String targetFile) {
        return String.format(Locale.US, "ffmpeg -i %s -vf crop=%d:%d:0:0 %s", inputFile, width, height, targetFile).split(" ");
    }
}
