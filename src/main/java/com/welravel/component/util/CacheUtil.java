package com.welravel.component.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

import com.welravel.component.base.BaseApp;

/**
 * The files that the app caches while a user is logged in.
 */
public class CacheUtil {

    private static class CacheUtilHolder {
        private static final CacheUtil INSTANCE = new CacheUtil();
    }

    public static CacheUtil getInstance() {
        return CacheUtilHolder.INSTANCE;
    }

    /**
     * Empties the app's cache folder, so the next user sees nothing of the last one.
     */
    public void clearUserCache() {
        deleteChildren(BaseApp.getApplication().getCacheDir());
        deleteChildren(new File(FileUtil.getCacheDir(BaseApp.getApplication())));
    }

    /**
     * The size of what clearing the cache removes (Glide's images on disk and the course cache
     * folder), as 0KB, 12.50KB, 3.20MB and so on.
     */
    public String getCacheSize(Context context) {
        File images = Glide.getPhotoCacheDir(context);
        long size = (images == null ? 0 : sizeOf(images)) + sizeOf(new File(FileUtil.getCacheDir(context)));
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (kiloByte >= 1024 && unit < units.length - 1) {
            kiloByte /= 1024;
            unit++;
        }
        return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /**
     * Clears Glide's images: those in memory now, those on disk on an IO thread.
     */
    public void clearImageAllCache(Context context) {
        Glide.get(context).clearMemory();
        ThreadUtils.doOnIOThread(() -> Glide.get(context).clearDiskCache());
    }

    private long sizeOf(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    private void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteChildren(file);
            file.delete();
        }
    }
}
