package com.welravel.component.util;

import java.io.File;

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
