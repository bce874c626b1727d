package com.welravel.component.util;

import android.text.TextUtils;

import com.welravel.component.model.bean.FilePathBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class CommonUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Random RANDOM = new Random();

    /** The file name of a path or URL: what follows its last "/". */
    public static String getCourseName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The courseware folder of a content URL: its zip's name without ".zip". */
    public static String getCourseRootFolderName(String contentUrl) {
        return replaceZip(getCourseName(contentUrl));
    }

    /** The URL or name without its ".zip" ending. */
    public static String replaceZip(String url) {
        return url == null ? null : url.replaceAll("\\.zip$", "");
    }

    public static FilePathBean getFilPathBean(String relativePath) {
        int slash = relativePath.lastIndexOf('/');
        return new FilePathBean(relativePath.substring(0, slash + 1), relativePath.substring(slash + 1));
    }

    public static boolean hasChineseByReg(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Whether the folder that a package of this name unpacks to is in the path. */
    public static boolean isFileFolderExit(String path, String fileName) {
        return !TextUtils.isEmpty(fileName) && new File(path, replaceZip(fileName)).isDirectory();
    }

    /** A random index below size. */
    public static int getRandomNum(int size) {
        return size > 0 ? RANDOM.nextInt(size) : 0;
    }

    /**
     * The query parameters of a link, as they stand in it (still URL-encoded); null when the link
     * has no query. For "writing://app?type=fun&method=closewebview": type=fun, method=closewebview.
     */
    public static Map<String, String> getParameterMap(String url) {
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : url.substring(start + 1).split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return map;
    }
}
