/*
 * Formats a seconds-since-epoch string as date or date-time text in the default time zone; toDate
 * trims the input, multiplies it by 1000 to get milliseconds, and turns bad input into a
 * ParseException.
 */
package com.fenravia.reader.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unix 时间（秒）与日期文字的转换
 */
public class TimeUtil {

    /** 当前 Unix 时间，秒 */
    public static String getUnixTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** 秒 -> yyyy-MM-dd */
    public static String UnixToDate(String unixTime) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(toDate(unixTime));
    }

    /** 秒 -> yyyy-MM-dd HH:mm:ss */
    public static String UnixToDateFull(String unixTime) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(toDate(unixTime));
    }

    private static Date toDate(String unixTime) throws ParseException {
        try {
            // " 90 " becomes 90000 ms; a non-number or a null string is rethrown as a
            // ParseException at offset 0.
            return new Date(Long.parseLong(unixTime.trim()) * 1000);
        } catch (NumberFormatException | NullPointerException e) {
            throw new ParseException("not a unix time: " + unixTime, 0);
        }
    }
}
