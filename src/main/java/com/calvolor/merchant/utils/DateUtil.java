/*
 * Converts between Date values and millisecond time stamps kept as strings. getDateByTimeStamp
 * parses a stamp and formats it through getDate. The two day-bound methods set the time fields of
 * a date's day to its first or last millisecond, e.g. to query the range from one day's start to
 * its end.
 */
package com.calvolor.merchant.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。Time stamps are milliseconds, as strings. Formats use the device's time zone.
 */
public class DateUtil {

    public static String getDate(Date date, String pattern) {
        // A new formatter on each call means calls from several threads share no SimpleDateFormat
        // state; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Returns "" for a missing or non-numeric stamp, e.g. an order not yet received.
     */
    public static String getDateByTimeStamp(String timeStamp, String pattern) {
        if (TextUtils.isEmpty(timeStamp)) {
            return "";
        }
        try {
            // Only NumberFormatException is caught, e.g. for "abc" or "1.5e12"; errors from the
            // pattern itself still propagate.
            return getDate(new Date(Long.parseLong(timeStamp)), pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 当天 00:00:00.000
     */
    public static String getDayStartTimeStamp(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return String.valueOf(calendar.getTimeInMillis());
    }

    /**
     * 当天 23:59:59.999
     */
    public static String getDayEndTimeStamp(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return String.valueOf(calendar.getTimeInMillis());
    }
}
