package com.welravel.component.util;

import android.content.Context;

import java.io.File;

/**
 * The app's folders. Each one lives under the app's external files folder (its files folder when
 * there is no external storage) and is made when asked for; the folder paths end with a separator.
 */
public class FileUtil {

    public static String getRootFilePath(Context context) {
        File root = context.getExternalFilesDir(null);
        return (root != null ? root : context.getFilesDir()).getAbsolutePath();
    }

    private static String dir(Context context, String name) {
        File dir = new File(getRootFilePath(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The downloaded courseware: one folder per course, holding content.json and its files. */
    public static String getCourseSavePath(Context context) {
        return dir(context, "course");
    }

    /** The unpacked course resource packages that the player reads. */
    public static String getCourseResourcePath(Context context) {
        return dir(context, "resource");
    }

    public static String getCacheDir(Context context) {
        return dir(context, "cache");
    }

    public static String getPhotoSavePath(Context context) {
        return dir(context, "photo");
    }

    public static String getPictureSavePath(Context context) {
        return dir(context, "picture");
    }

    public static String getStudySavePath(Context context) {
        return dir(context, "study");
    }

    public static String getVideoSavePath(Context context) {
        return dir(context, "video");
    }

    public static String getAudioSavePath(Context context) {
        return dir(context, "audio");
    }

    /** The prefix of a raw resource's URI; the resource id follows it. */
    public static String getRawPath(Context context) {
        return "android.resource://" + context.getPackageName() + "/";
    }
}
