/*
 * Formats as yyyy-MM-dd text (with the time when asked) the current date, a given instant, the
 * date one month ahead or the first day of this month, all in the device time zone.
 */
package com.drarovio.supervision.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间文本
 */
public class DatetimeUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        // Creates a new SimpleDateFormat on each call, because that class is not thread-safe and
        // cannot be shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间：type 为 1 时带时分秒，否则只有日期
     */
    public static String getDateTime(int type) {
        return format(type == 1 ? DATE_TIME : DATE, new Date());
    }

    /**
     * 毫秒时间对应的日期
     */
    public static String getDateTime(long millis) {
        return format(DATE, new Date(millis));
    }

    /**
     * 今天的日期
     */
    public static String getDateTime() {
        return format(DATE, new Date());
    }

    /**
     * 一个月后的日期
     */
    public static String getAMonthAfter() {
        Calendar calendar = Calendar.getInstance();
        // Adding a month clamps to the last valid day, so the 31st of a month followed by a 30-day
        // month gives the 30th.
        calendar.add(Calendar.MONTH, 1);
        return format(DATE, calendar.getTime());
    }

    /**
     * 本月第一天
     */
    public static String getStartDate() {
        Calendar calendar = Calendar.getInstance();
        // Only the day of the month changes; the time of day is kept but not formatted.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(DATE, calendar.getTime());
    }

    /**
     * 今天
     */
    public static String getEndDate() {
        return getDateTime();
    }
}
