package com.dalletec.frame.util;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time formatting for countdowns and day comparison. Both take seconds, not milliseconds.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * A countdown of seconds as "mm:ss", or "h:mm:ss" from one hour on; negative counts show as
     * "00:00". For example 90 gives "01:30" and 3725 gives "1:02:05".
     */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** Whether the two instants, in seconds since the epoch, fall on the same local calendar day. */
    public static boolean isSameDay(long seconds1, long seconds2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(seconds1 * 1000L);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(seconds2 * 1000L);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
