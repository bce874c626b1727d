/*
 * Static helpers that turn millisecond or second counts into clock or unit strings, format
 * timestamps with SimpleDateFormat patterns, and read the current time either from the device or
 * from an HTTP response header. The duration helpers share the constants declared here.
 */
package com.welravel.component.util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *
 * 用来处理和时间有关的工具的方法
 */
public class TimeUtil {

    /**
     * 获取网络的时间
     * 时间 毫秒数
     */
    public interface OnCallBalck {
        /**
         * Receives the server time in epoch milliseconds, or 0 when the response carried no date.
         */
        void onTime(long time);
    }

    /**
     * 获取网络的时间
     * @param onCallBalck  回调，在 IO 线程执行
     */
    public static void getNetTime(final OnCallBalck onCallBalck) {
        ThreadUtils.doOnIOThread(() -> {
            try {
                // Only the Date header of the response is used; the page body is never read.
                URL url = new URL("http://www.baidu.com");
                URLConnection uc = url.openConnection();
                uc.connect();// 连接至目标站点
                long ld = uc.getDate();// 读取网站日期时间
                if (uc instanceof HttpURLConnection) {
                    ((HttpURLConnection) uc).disconnect();
                }
                // On any network error the callback is never called, so callers get no failure
                // signal.
                if (onCallBalck != null) {
                    onCallBalck.onTime(ld);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    public static final int MILLI_PER_SECOND = 1000;

    public static final int SECONDS_PER_MINUTE = 60;

    /**
     * Derived values: 60000 ms per minute, 3600 s per hour, 86400 s per day and 3600000 ms per
     * hour, all within int range.
     */
    public static final int MILLI_PER_MINUTE = MILLI_PER_SECOND * SECONDS_PER_MINUTE;

    public static final int MINUTES_PER_HOUR = 60;

    public static final int SECONDS_PER_HOUR = SECONDS_PER_MINUTE * MINUTES_PER_HOUR;

    public static final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;

    public static final int MILLI_PER_HOUR = (SECONDS_PER_HOUR * MILLI_PER_SECOND);

    /**
     * 03:40 时间转换
     * <p>
     * e.format2MS(238*1000)
     * =>03:58
     */
    public static String format2MS(long time) {
        long second = time / MILLI_PER_SECOND;
        // Anything under one second, or negative, gives "00:00"; 59 ms truncates to 0 seconds.
        if (second <= 0) {
            return "00:00";
        }
        long minute = second / SECONDS_PER_MINUTE;
        long seconds = second % SECONDS_PER_MINUTE;
        return String.format("%02d:%02d", minute, seconds);
    }

    public static String format2MS2(long time) {
        if (time <= 0) {
            return "0s";
        }
        // No unit conversion is done: 90 gives "90s" whatever unit the caller meant.
        return time + "s";
    }

    /**
     * 毫秒变成时间
     *
     * @param time         毫秒
     */
    public static String millisToString(long time) {
        return millisToString(time, false);
    }

    /**
     * 传递一个秒数，转换为 00:00
     *
     * @param seconds
     * @return
     */
    public static String secondToString(int seconds) {
        // The sign is stripped before splitting and put back as a prefix, so -3725 gives
        // "-1:02:05" and 125 gives "2:05".
        boolean negative = seconds < 0;
        int absSeconds = Math.abs(seconds);

        int itemSeconds = absSeconds % SECONDS_PER_MINUTE;
        int allMinutes = absSeconds / SECONDS_PER_MINUTE;
        int minutes = allMinutes % MINUTES_PER_HOUR;
        int hour = allMinutes / MINUTES_PER_HOUR;


        // Locale.US keeps the digits ASCII, and the "00" pattern pads minutes and seconds to two
        // places; hours and leading minutes are not padded.
        DecimalFormat cf = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        cf.applyPattern("00");
        String time;

        if (hour > 0) {  //超过一个小时
            time = (negative ? "-" : "") + hour
                    + ":" + cf.format(minutes)
                    + ":" + cf.format(itemSeconds);
        } else {
            time = (negative ? "-" : "") + minutes
                    + ":" + cf.format(itemSeconds);
        }
        return time;
    }

    static String millisToString(long time, boolean verbose) {
        boolean negative = time < 0;
        time = Math.abs(time);
        // Milliseconds are truncated to whole seconds first, so 3725999 ms is treated as 3725 s.
        time /= MILLI_PER_SECOND;
        int seconds = (int) (time % SECONDS_PER_MINUTE);
        time /= SECONDS_PER_MINUTE;
        int minutes = (int) (time % MINUTES_PER_HOUR);
        time /= MINUTES_PER_HOUR;
        int hours = (int) time;
        DecimalFormat cf = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        cf.applyPattern("00");
        String v;
        if (verbose) {
            // After the last division time equals the whole hours, so this tests for at least one
            // hour.
            if (time > 0) {
                // 3725000 ms gives "1h02min"; seconds are dropped once hours are present.
                v = (negative ? "-" : "") + hours + "h" + cf.format(minutes) + "min";
            } else if (minutes > 0) {
                v = (negative ? "-" : "") + minutes + "min";
            } else {
                // Under a minute only seconds are shown, so 45000 ms gives "45s".
                v = (negative ? "-" : "") + seconds + "s";
            }
        } else {
            if (time > 0) {
                // 3725000 ms gives "1:02:05"; under an hour 125000 ms gives "2:05".
                v = (negative ? "-" : "")
                        + hours
                        + ":" + cf.format(minutes)
                        + ":" + cf.format(seconds);
            } else {
                v = (negative ? "-" : "")
                        + minutes
                        + ":" + cf.format(seconds);
            }
        }
        return v;
    }

    /**
     * 469000 => 07:49
     *
     * @param time 毫秒
     */
    public static String toTime(int time) {
        // Hours are shown when present: 3725000 ms gives "01:02:05".
        time /= MILLI_PER_SECOND;
        int m = time / SECONDS_PER_MINUTE;
        if (m >= MINUTES_PER_HOUR) {
            int h = m / MINUTES_PER_HOUR;
            m = m % MINUTES_PER_HOUR;
            return String.format("%02d:%02d:%02d", h, m, time % SECONDS_PER_MINUTE);
        }
        int s = time % SECONDS_PER_MINUTE;
        return String.format("%02d:%02d", m, s);
    }

    /**
     * 计算时间 传入的时间为秒数
     *
     * @param time 秒数
     */
    public static String toTimeBySecond(int time) {
        // Hours are shown when present: 3725 seconds gives "01:02:05".
        int m = time / SECONDS_PER_MINUTE;
        if (m >= MINUTES_PER_HOUR) {
            int h = m / MINUTES_PER_HOUR;
            m = m % MINUTES_PER_HOUR;
            return String.format("%02d:%02d:%02d", h, m, time % SECONDS_PER_MINUTE);
        }
        int s = time % SECONDS_PER_MINUTE;
        return String.format("%02d:%02d", m, s);
    }

    /**
     * 时间戳转格式为 04/18 10:40 时间
     *
     * @param l
     * @return
     */
    public static String getTime(long l) {
        Date date = new Date(l);
        // Uses the device's default time zone and locale.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM/dd HH:mm");
        return format.format(date);
    }

    public static String getNowFormat(long l) {
        Date date = new Date(l);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 获取时间戳
     *
     * @return
     */
    public static String getTimestampStr() {
        long timest = System.currentTimeMillis();
        return Long.toString(timest);
    }

    /**
     * 根据时间戳获取文件路径
     *
     * @return
     */
    public static String getPathByTime(long l) {
        Date date = new Date(l);
        // The slash puts year and month in one path level and the day in a nested one.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM/dd");
        return format.format(date);
    }

    /**
     * 根据时间戳获取 时间字符串 格式 mm:ss:sss
     *
     * @param l
     * @return
     */
    public static String obtainTimes(long l) {
        Date date = new Date(l);
        // Only minute, second and millisecond fields are printed; hours and larger fields are
        // dropped.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("mm:ss:SSS");
        return format.format(date);
    }

    /**
     * 根据时间转换HH:mm:ss /02:57:08
     */
    public static String formatTime2HMS(long time) {
        long second = time / MILLI_PER_SECOND;
        long minute = second / SECONDS_PER_MINUTE;
        // 3725000 ms gives hour 1, minute 2, second 5, printed as "01:02:05".
        long hour = (minute / MINUTES_PER_HOUR) % SECONDS_PER_MINUTE;
        minute %= MINUTES_PER_HOUR;
        second %= SECONDS_PER_MINUTE;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 课程时间的转换为 00:03:40
     * <p>
     * e.format2HHmmss(228 * 1000)
     * =>00:03:48
     */
    public static String format2HHmmss(long time) {
        // Zero or negative input returns the two-field "00:00".
        if (time <= 0) {
            return "00:00";
        }
        long hour = time / MILLI_PER_HOUR;
        // 3725000 ms gives hour 1, then 125000 ms left for minute 2, then 5000 ms left for second
        // 5, so "01:02:05".
        long minute = (time % MILLI_PER_HOUR) / MILLI_PER_MINUTE;
        long second = ((time % MILLI_PER_HOUR) % MILLI_PER_MINUTE) / MILLI_PER_SECOND;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public static String format(long timeStamp, String dataFormat) {
        Date date = new Date(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat(dataFormat);
        return format.format(date);
    }

    //传入秒数，转换为小时+分+秒的格式
    public static String getDate(long time) {
        // Input is in seconds: 59 gives "59秒", 125 gives "2分5秒" and 3725 gives "1小时2分5秒"; negative
        // values fall into this first branch.
        if (time < SECONDS_PER_MINUTE) {
            return time + "秒";
        } else if (time >= SECONDS_PER_MINUTE && time < SECONDS_PER_HOUR) {
            return time / SECONDS_PER_MINUTE + "分" + time % SECONDS_PER_MINUTE + "秒";
        } else {
            return time / SECONDS_PER_HOUR + "小时" + (time % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE + "分" + time % SECONDS_PER_MINUTE + "秒";
        }
    }

    /**
     * 新的当前的时间（秒）
     *
     * @return unix时间戳
     */
    public static Long getStringDate() {
        // Whole seconds since the epoch, truncated from the device clock.
        return System.currentTimeMillis() / MILLI_PER_SECOND;
    }
}
