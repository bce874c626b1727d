package com.welravel.component.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;

/**
 * The storage: free space, deleting, unpacking.
 */
public class SDCardUtils {

    private static final SDCardUtils INSTANCE = new SDCardUtils();

    public interface IProgress {
        void onProgress(int p);

        void onDone();

        void onError(String msg);
    }

    public static SDCardUtils getInstance() {
        return INSTANCE;
    }

    /** The free space of the external storage, in MB. */
    public long getFreeDisk() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    public boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Deletes the folder and all it holds. */
    public boolean deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Unpacks the zip into destDir, telling the percentage read, then done or the error. */
    public void unZip(String zipPath, String destDir, IProgress progress) {
        try {
            ZipUtil.unzip(zipPath, destDir, (done, total) -> progress.onProgress((int) (done * 100 / Math.max(total, 1))));
            progress.onDone();
        } catch (IOException | RuntimeException e) {
            LoggerUtil.e("SDCardUtils", "unZip " + zipPath + ": " + e);
            progress.onError(String.valueOf(e.getMessage()));
        }
    }
}
