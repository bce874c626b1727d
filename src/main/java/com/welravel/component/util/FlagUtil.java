/*
 * Holds process-wide values for re-download, course root path, webview data, and download position
 * and progress as plain static fields. These fields are shared by every caller without
 * synchronisation.
 */
package com.welravel.component.util;

public class FlagUtil {
    private static boolean reDownload;
    private static String courseRootPath;
    private static boolean isSubtractBearBi = false;

    private static String webviewData;
    /**
     * Both download values stay 0 until setDownloadPosAndPro is first called.
     */
    private static int mDownloadPos;
    private static int mDownloadPro;

    public static String getWebviewData() {
        return webviewData;
    }

    public static void setWebviewData(String webviewData) {
        FlagUtil.webviewData = webviewData;
    }

    public static int getDownloadPos() {
        return mDownloadPos;
    }

    public static int getDownloadPro() {
        return mDownloadPro;
    }

    /**
     * Stores both values in one call; there is no setter for either alone.
     */
    public static void setDownloadPosAndPro(int pos,int pro){
        mDownloadPos = pos;
        mDownloadPro = pro;
    }

    /**
     * This getter and isSubtractBearBi read the same field, and both setters write it.
     */
    public static boolean isIsSubtractBearBi() {
        return isSubtractBearBi;
    }

    public static void setIsSubtractBearBi(boolean isSubtractBearBi) {
        FlagUtil.isSubtractBearBi = isSubtractBearBi;
    }

    public static boolean isReDownload() {
        return reDownload;
    }

    public static String getCourseRootPath() {
        return courseRootPath;
    }

    public static void setCourseRootPath(String courseRootPath) {
        FlagUtil.courseRootPath = courseRootPath;
    }

    /**
     * Returns the same field as isReDownload.
     */
    public static boolean getReDownload() {
        return reDownload;
    }

    public static void setReDownload(boolean reDownload) {
        FlagUtil.reDownload = reDownload;
    }

    public static boolean isSubtractBearBi() {
        return isSubtractBearBi;
    }

    public static void setSubtractBearBi(boolean subtractBearBi) {
        isSubtractBearBi = subtractBearBi;
    }
}
