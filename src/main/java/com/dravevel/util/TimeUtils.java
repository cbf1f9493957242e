/*
 * Formats dates as strings, with two fixed patterns for the current time.
 */
package com.dravevel.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String getNowTimeString() {
        return date2String(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd" */
    public static String getNowTimeString2() {
        return date2String(new Date(), "yyyy-MM-dd");
    }

    public static String date2String(Date date, String pattern) {
        // A new formatter is made per call because SimpleDateFormat keeps mutable state and is not
        // thread-safe. Digits and names follow the device's default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
