package com.dravevel.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateHelpersTest {

    /** The formats the screens read and write: sign-in times, duty months and days, "now" strings split by callers. */
    @Test
    public void datesParseFormatAndCompareAsScreensUseThem() {
        Date signed = DateUtil.parse("2024-02-29 08:05:09", "yyyy-MM-dd HH:mm:ss");
        assertEquals("08:05", DateUtil.formatDate(signed, "HH:mm"));
        assertEquals("2024年02月29日", DateUtil.formatDate(signed, "yyyy年MM月dd日"));
        assertEquals("2024-02", DateUtil.formatDate(DateUtil.parse("2024-02", "yyyy-MM"), "yyyy-MM"));
        assertNull(DateUtil.parse("29.02.2024", "yyyy-MM-dd"));

        assertTrue(DateUtil.isSameDay(signed, DateUtil.parse("2024-02-29 23:59:59", "yyyy-MM-dd HH:mm:ss")));
        assertFalse(DateUtil.isSameDay(signed, DateUtil.parse("2024-03-01 00:00:00", "yyyy-MM-dd HH:mm:ss")));
        assertFalse(DateUtil.isSameDay(signed, DateUtil.parse("2028-02-29 08:05:09", "yyyy-MM-dd HH:mm:ss")));

        // a month starting on Sunday fills whole weeks; one starting on Saturday needs a sixth row
        assertEquals(28, DateUtil.getTotalDays(1, 28));
        assertEquals(42, DateUtil.getTotalDays(7, 31));

        String now = TimeUtils.getNowTimeString();
        assertTrue(now, now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals(now.split(" ")[0], TimeUtils.getNowTimeString2());
        assertEquals(now.substring(0, 7), DateUtil.getNowTimeYM());
        assertEquals(Integer.parseInt(now.substring(8, 10)), ComUtils.getNowDay());
    }

    /** Lunar text: the new year, a leap month, and the last day of a 30-day month. */
    @Test
    public void lunarTextOfKnownDates() {
        assertEquals("2024年2月10日 甲辰年正月初一", ChinaDate.oneDay(DateUtil.parse("2024-02-10", "yyyy-MM-dd")));
        assertEquals("2023年3月22日 癸卯年闰二月初一", ChinaDate.oneDay(DateUtil.parse("2023-03-22", "yyyy-MM-dd")));
        assertEquals("2024年2月9日 癸卯年腊月三十", ChinaDate.oneDay(DateUtil.parse("2024-02-09", "yyyy-MM-dd")));
    }
}
