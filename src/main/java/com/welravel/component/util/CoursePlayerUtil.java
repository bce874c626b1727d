/*
 * Holds the current course's download path and id in static fields, so every caller in the process
 * sees the last values set until they are overwritten.
 */
package com.welravel.component.util;

/**
 * @desc : 使用静态存储课程的下载路径
 * @revise :
 */
public class CoursePlayerUtil {
    private static String saveFilePath;
    private static String courseId;

    public static String getPath() {
        return saveFilePath;
    }

    public static void setPath(String saveFilePath) {
       CoursePlayerUtil.saveFilePath = saveFilePath;
    }

    public static String getCourseId() {
        return courseId;
    }

    public static void setCourseId(String courseId) {
        CoursePlayerUtil.courseId = courseId;
    }
}
