package com.dravevel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Returns null when the text does not match the pattern. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            LogUtils.e("DateUtil", "parse " + text + " as " + pattern + ": " + e.getMessage());
            return null;
        }
    }

    public static boolean isSameDay(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Cells of a month grid whose rows start on Sunday: the days before day 1 (dayOfWeekOfDay1 - 1) plus the
     * month's days, rounded up to whole weeks.
     */
    public static int getTotalDays(int dayOfWeekOfDay1, int daysInMonth) {
        int cells = dayOfWeekOfDay1 - 1 + daysInMonth;
        return (cells + 6) / 7 * 7;
    }

    public static String getNowTimeYM() {
        return formatDate(new Date(), "yyyy-MM");
    }
}
