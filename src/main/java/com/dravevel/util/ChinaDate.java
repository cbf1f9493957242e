/*
 * Converts a Gregorian date into Chinese lunar year, month and day text using a packed per-year
 * table. Small bit helpers read each year's leap month, month lengths and total days. toLunar
 * counts days from 1900-01-31, subtracts whole lunar years, then subtracts months, including any
 * leap month. oneDay formats the solar date and appends the sexagenary year name, the month name
 * and the day name.
 */
package com.dravevel.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Gregorian date -> Chinese lunar date text, from the standard lunar table (1900-2100). Each entry: bits 0-3 the leap
 * month (0 = none), bits 4-15 months 12..1 (1 = 30 days), bit 16 the leap month's length (1 = 30 days).
 */
public class ChinaDate {

    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04bd7, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private static int leapMonth(int y) {
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    private static int leapDays(int y) {
        if (leapMonth(y) == 0) {
            return 0;
        }
        return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int y, int m) {
        // Month m is tested at 0x10000 >> m, so m = 1 checks 0x8000 and m = 12 checks 0x10, the
        // same twelve bits that yearDays walks.
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static int yearDays(int y) {
        // 348 is twelve 29-day months. The loop checks masks 0x8000 down to 0x10, twelve bits, and
        // adds one day for each 30-day month; the leap month's days are added last.
        int sum = 348;
        for (int mask = 0x8000; mask > 0x8; mask >>= 1) {
            if ((LUNAR_INFO[y - 1900] & mask) != 0) {
                sum++;
            }
        }
        return sum + leapDays(y);
    }

    /** {lunar year, month 1-12, day 1-30, 1 if leap month}; null outside 1900-01-31 .. 2100. */
    static int[] toLunar(int year, int month, int day) {
        // 1900-01-31 is treated as day one of lunar year 1900, so an earlier date gives a negative
        // offset and returns null.
        long offset = epochDay(year, month, day) - epochDay(1900, 1, 31);
        if (offset < 0) {
            return null;
        }
        int y = 1900;
        // The y <= 2100 test runs first, so yearDays is never asked for a year past 2100.
        while (y <= 2100 && offset >= yearDays(y)) {
            offset -= yearDays(y);
            y++;
        }
        if (y > 2100) {
            return null;
        }
        int leap = leapMonth(y);
        boolean isLeap = false;
        int m = 1;
        // After the year loop, offset is below the year's total, and the months including the leap
        // month add up to that total. So the loop always breaks before m passes 12.
        while (m <= 12) {
            int days = isLeap ? leapDays(y) : monthDays(y, m);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (isLeap) {
                isLeap = false;
                m++;
            } else if (m == leap) {
                isLeap = true;
            } else {
                m++;
            }
        }
        // offset counts from zero within the month, so 1 is added. The last element is 1 for a
        // leap month.
        return new int[]{y, m, (int) offset + 1, isLeap ? 1 : 0};
    }

    private static long epochDay(int y, int m, int d) {
        // Using midnight UTC for both dates makes each millisecond value an exact multiple of a
        // day, so the division is exact and daylight saving never shifts the count, even before
        // 1970.
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis() / 86400000L;
    }

    private static String dayName(int d) {
        // 10, 20 and 30 need their own names because d % 10 - 1 would be -1. Otherwise 1 gives 初一,
        // 15 gives 十五 and 21 gives 廿一.
        if (d == 10) {
            return "初十";
        }
        if (d == 20) {
            return "二十";
        }
        if (d == 30) {
            return "三十";
        }
        String tens = d < 10 ? "初" : d < 20 ? "十" : "廿";
        return tens + DIGITS[d % 10 - 1];
    }

    /**
     * e.g. "2026年12月17日 丙午年冬月初八"; the last two characters are always the lunar day.
     */
    public static String oneDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The fields come from the default time zone, so the local calendar day is converted.
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        String solar = y + "年" + m + "月" + d + "日";
        int[] l = toLunar(y, m, d);
        if (l == null) {
            return solar;
        }
        // The lunar year is used here, so a January date before the lunar new year takes the
        // previous year's name. For example, lunar year 1984 gives 1980 % 60 = 0, which selects
        // GAN[0] and ZHI[0].
        int cyc = ((l[0] - 4) % 60 + 60) % 60;
        return solar + " " + GAN[cyc % 10] + ZHI[cyc % 12] + "年" + (l[3] == 1 ? "闰" : "")
                + MONTHS[l[1] - 1] + "月" + dayName(l[2]);
    }
}
