package com.welravel.component.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getFormatDateTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** Today six years ago: the birthday that the profile's date picker starts at. */
    public static Date getSixYearAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -6);
        return calendar.getTime();
    }

    /** A time in milliseconds, as text, shown as its day (2020-05-01). */
    public static String timeStrToDate(String millis) {
        return getFormatDateTime(new Date(Long.parseLong(millis)), "yyyy-MM-dd");
    }

    /** The whole seconds from now to the end time (in milliseconds); negative once it has passed. */
    public static int distanceEndTime(long endTime) {
        return (int) ((endTime - System.currentTimeMillis()) / 1000);
    }

    /** The time left until the end time: 2天3小时, 2天, 3小时 or 不足1小时. */
    public static String getEndTimeFormat(long endTime) {
        int seconds = distanceEndTime(endTime);
        int days = seconds / (60 * 60 * 24);
        int hours = seconds % (60 * 60 * 24) / (60 * 60);
        if (days > 0) {
            return hours > 0 ? days + "天" + hours + "小时" : days + "天";
        }
        return hours > 0 ? hours + "小时" : "不足1小时";
    }
}
