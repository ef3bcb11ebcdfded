/*
 * Formats the current time, today's date, and the day before or after a given date. It uses the
 * default locale and time zone, and each call creates a new SimpleDateFormat.
 */
package com.calvolor.merchant.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * Holds the last date computed by any method here and is overwritten on each call.
     */
    private static Date date;

    public static String getTime()
    {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
        date=new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }


    public static String getToday(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy/MM/dd");
        date = new Date ( System.currentTimeMillis() );
        return simpleDateFormat.format(date);
    }

    public static String getBeforeDay(Date date){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into the month and year, so the first day of a month gives the last
        // day of the previous month.
        calendar.add(Calendar.DATE,-1);
        TimeUtil.date = calendar.getTime();
        return simpleDateFormat.format(TimeUtil.date);
    }

    public static String getAfterDay(Date date){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE,1);
        TimeUtil.date = calendar.getTime();
        return simpleDateFormat.format(TimeUtil.date);
    }
}
