/*
 * Appends timestamped text entries to per-day log files under a logs folder in the SDK root path,
 * and prunes day folders older than seven days. The static block runs once when the class loads.
 * With external storage mounted, it fixes the base path and queues a background cleanup; otherwise
 * it turns writing off for the process. Each write is handed to the IO thread, which makes the
 * base and day folders and then appends a header plus every message to the named file.
 */
package com.welravel.component.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.welravel.component.SDKProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/***
 * 日志写入文件comp
 */
public class DiskLogUtils {
    private static final String TAG = "DISK_LOGS";
    /**
     * Cleared only by the static block; while false, every write call returns at once.
     */
    private static boolean isWrite = true;
    private static String mPath;

    static {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mPath = FileUtil.getRootFilePath(SDKProvider.getSDKContext()) + "/logs";
            deleteCache();
        } else {
            isWrite = false;
        }
    }

    public static void writeLogByFileName(String fileName, String... log) {
        if (!isWrite || TextUtils.isEmpty(fileName)) {
            return;
        }
        ThreadUtils.doOnIOThread(() -> {
            // The day folder follows TimeManager's clock while the entry header uses the device
            // clock, so the two can differ when those clocks disagree.
            long time = TimeManager.getCurrentTime();
            long writeTime = System.currentTimeMillis();
            File f = new File(mPath);
            if (!f.exists()) {
                f.mkdir();
            }
            File folder = new File(mPath + folderName(time));
            if (!folder.exists()) {
                folder.mkdir();
            }
            String saveFileName = "/" + fileName + ".log";
            writeToFile(writeTime, mPath + folderName(time) + saveFileName, log);
        });
    }

    private static void writeToFile(long time, String path, String[] log) {
        File file = new File(path);
        FileWriter fw = null;
        BufferedWriter writer = null;
        try {
            // An existing file is opened in append mode so earlier entries of the same day are
            // kept.
            if (file.exists()) {
                fw = new FileWriter(file, true);
            } else {
                file.createNewFile();
                fw = new FileWriter(file);
            }

            writer = new BufferedWriter(fw);
            // Each call's batch starts with a line of underscores around the time in the default
            // long2String pattern, and every line ends with CRLF.
            writer.write("__________" + long2String(time, null) + "__________\r\n");

            for (String msg : log) {
                writer.write(msg + "\r\n");
                LoggerUtil.i(msg);
            }

            if (writer != null) {
                writer.flush();
            }
            fw.flush();

        } catch (IOException e) {
            // Failures are only logged; this call's messages are not written and the caller is not
            // told.
            Log.e(TAG, "write logs failed");
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "write close failed");
                    e.printStackTrace();
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    Log.e(TAG, "write close failed!");
                    e.printStackTrace();
                }
            }
        }
    }

    private static String long2String(long time, String pattern) {
        String format = pattern == null ? "yyyy_MM_dd-HH:mm:ss" : pattern;
        // A new formatter per call is used because SimpleDateFormat is not thread-safe and this
        // runs on background threads.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(time);
    }

    private static String folderName(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("/yyyy_MM_dd");
        return formatter.format(time);
    }

    private static String fileName(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("/HH_mm");
        return formatter.format(time) + ".log";
    }

    private static void delete(File file) {
        if (!file.exists()) {
            return;
        }
        // A null list means the path could not be read as a directory, so it is deleted as a plain
        // entry.
        if (file.isFile() || file.list() == null) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            for (File f : files) {
                delete(f);//递归删除每一个文件
            }
            file.delete();//删除该文件夹
        }
    }

    private static void deleteCache() {
        ThreadUtils.doOnIOThread(() -> {
            final Date today = new Date(TimeManager.getCurrentTime());
            final SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
            File[] files = new File(mPath).listFiles();
            if (files == null || files.length <= 0) {
                return;
            }
            for (File file : files) {
                if (checkFolderDate(file, today, format)) {
                    delete(file);
                }
            }
        });
    }

    private static boolean checkFolderDate(File file, Date today, SimpleDateFormat format) {
        try {
            String parentPath = file.getAbsolutePath();
            // The last path segment is parsed as the date; a name that fails to parse lands in the
            // catch, so the entry is kept.
            String date = parentPath.substring(parentPath.lastIndexOf("/") + 1);
            Date fileDate = format.parse(date);
            // The cutoff is seven days before now, keeping the current time of day. A folder from
            // exactly seven days back parses to that day's midnight, which is before the cutoff,
            // so it is deleted; a six-day-old folder is kept.
            Date tArrivalDate = getPastDate(-7, today);
            return fileDate.before(tArrivalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static Date getPastDate(int past, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so a day-of-year below 1 rolls back into the previous
        // year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        return calendar.getTime();
    }

    public static String getFolder() {
        return mPath + folderName(TimeManager.getCurrentTime());
    }

}
