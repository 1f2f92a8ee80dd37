/*
 * The tests check the three differences between two "yyyy-MM-dd HH:mm:ss" strings: whole 24-hour
 * periods, calendar days, and whole minutes, each later minus earlier, with a negative result when
 * the second is earlier.
 */
package com.mimetra.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The differences DaemonTask measures between its stored days and now.
 */
public class DateUtilTest {

    @Test
    public void dayDifferenceCountsWhole24HourPeriods() {
        // 23 hours 59 minutes 59 seconds is one second short of a whole day, so it counts as 0.
        assertEquals(0, DateUtil.calculateDayDifference("2024-01-01 23:00:00", "2024-01-02 22:59:59"));
        assertEquals(1, DateUtil.calculateDayDifference("2024-01-01 23:00:00", "2024-01-02 23:00:00"));
        assertEquals(-1, DateUtil.calculateDayDifference("2024-01-03 00:00:00", "2024-01-02 00:00:00"));
    }

    @Test
    public void dateFormatDifferenceCountsCalendarDays() {
        // The times are two minutes apart, but the dates differ, so this counts 1.
        assertEquals(1, DateUtil.calculateDayDifferenceInDateFormat("2024-01-01 23:59:00", "2024-01-02 00:01:00"));
        assertEquals(0, DateUtil.calculateDayDifferenceInDateFormat("2024-01-02 00:00:00", "2024-01-02 23:59:59"));
        // 2024 is a leap year, so 1 Jan 2024 to 1 Jan 2025 is 366 calendar days, whatever the
        // hours.
        assertEquals(366, DateUtil.calculateDayDifferenceInDateFormat("2024-01-01 12:00:00", "2025-01-01 08:00:00"));
        assertEquals(-2, DateUtil.calculateDayDifferenceInDateFormat("2024-03-01 00:00:00", "2024-02-28 23:00:00"));
    }

    @Test
    public void minutesDifferenceCountsWholeMinutes() {
        // 1 minute 59 seconds counts as 1 whole minute.
        assertEquals(1, DateUtil.calculateMinutesDifference("2024-01-01 23:59:30", "2024-01-02 00:01:29"));
        assertEquals(1440, DateUtil.calculateMinutesDifference("2024-01-01 10:00:00", "2024-01-02 10:00:00"));
        assertEquals(-5, DateUtil.calculateMinutesDifference("2024-01-01 10:05:00", "2024-01-01 10:00:00"));
    }
}
