package com.dalletec.frame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void countdownShowsMinutesAndSecondsThenHours() {
        assertEquals("00:59", TimeUtils.formatSeconds(59));
        assertEquals("01:30", TimeUtils.formatSeconds(90));
        assertEquals("1:02:05", TimeUtils.formatSeconds(3725));
        assertEquals("00:00", TimeUtils.formatSeconds(-3));
    }

    @Test
    public void sameDayFollowsTheLocalCalendar() {
        long morning = seconds(2026, 11, 16, 0, 30);
        long night = seconds(2026, 11, 16, 23, 30);
        long nextDay = seconds(2026, 11, 17, 0, 10);
        assertTrue(TimeUtils.isSameDay(morning, night));
        assertFalse(TimeUtils.isSameDay(night, nextDay));
    }

    private static long seconds(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis() / 1000L;
    }
}
