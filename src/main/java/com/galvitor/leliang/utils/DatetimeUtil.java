/*
 * Parses and formats dates with SimpleDateFormat patterns and splits the gap between two dates
 * into days, hours, minutes and seconds.
 */
package com.galvitor.leliang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatetimeUtil {

    public static final String ZH_CN_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date convertStringToDate(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    //当前时间，按pattern精度
    public static Date getNows(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Formatting the current time and parsing it back drops every field finer than the
        // pattern, for example the seconds with yyyy-MM-dd HH:mm.
        return convertStringToDate(format.format(new Date()), pattern);
    }

    /**
     * 两个时间相差的天、时、分、秒，格式 "天_时_分_秒"
     */
    public static String getDistanceTimes(Date one, Date two) {
        // A gap of 90061 seconds gives 1_1_1_1; if two is earlier than one, every part comes out
        // zero or negative.
        long diff = (two.getTime() - one.getTime()) / 1000;
        long day = diff / (24 * 60 * 60);
        long hour = diff / (60 * 60) - day * 24;
        long min = diff / 60 - day * 24 * 60 - hour * 60;
        long sec = diff - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        return day + "_" + hour + "_" + min + "_" + sec;
    }
}
