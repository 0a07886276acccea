/*
 * Groups millisecond durations from one to ten seconds, each worked out as a multiple of
 * ONE_SECONDS.
 */
package com.prinonix.lib.util;

/**
 * 时间间隔常量
 */
public final class TimeIntervalConstants {

    private TimeIntervalConstants() {

    }

    /**
     * 毫秒级
     */
    public static final class Millisecond {

        /**
         * These fields are not final, so each multiple is computed once when the class
         * initializes; assigning ONE_SECONDS later leaves TWO_SECONDS and the rest at their
         * earlier values.
         */
        public static long ONE_SECONDS = 1000L;

        public static long TWO_SECONDS = 2 * ONE_SECONDS;

        public static long THREE_SECONDS = 3 * ONE_SECONDS;

        public static long FOUR_SECONDS = 4 * ONE_SECONDS;

        public static long FIVE_SECONDS = 5 * ONE_SECONDS;

        public static long SIX_SECONDS = 6 * ONE_SECONDS;

        public static long SEVEN_SECONDS = 7 * ONE_SECONDS;

        public static long EIGHT_SECONDS = 8 * ONE_SECONDS;

        public static long NINE_SECONDS = 9 * ONE_SECONDS;

        public static long TEN_SECONDS = 10 * ONE_SECONDS;
    }
}
