/*
 * Turns numbers into text: compact K and 万 formats, null-to-zero fallbacks, checks for numeric
 * strings, and half-up decimal rounding, which formatNumeric uses.
 */
package com.braralor.cn.util;

import java.math.BigDecimal;

public class NumberFormatUtils {

    private static final int KILO_DIVISOR = 1000;
    private static final int KILO = 1000;
    private static final int WAN = 10000;

    public static String formatCount(int count) {
        // Truncates to one decimal and switches at >= 1000: 1000 gives "1.0K", 1999 gives "1.9K",
        // and 999 stays "999".
        return count >= KILO ? count / KILO_DIVISOR + "." + count % KILO_DIVISOR / 100 + "K" : "" + count;
    }

    public static String formatKilo(long value) {
        // Rounds half up and switches only above 1000: 1000 stays "1000", 1050 gives "1.1K", and
        // 2000 gives "2.0K" because of the double.
        return value > KILO ? new BigDecimal(value).divide(new BigDecimal(KILO), 1, BigDecimal.ROUND_HALF_UP).doubleValue() + "K" : "" + value;
    }

    public static String formatWan(long value) {
        // Same pattern with 10000: 15000 gives "1.5万", while 10000 stays "10000".
        return value > WAN ? new BigDecimal(value).divide(new BigDecimal(WAN), 1, BigDecimal.ROUND_HALF_UP).doubleValue() + "万" : "" + value;
    }

    public static int intOrZero(final Integer number) {
        return number == null ? 0 : number;
    }

    public static String stringOrZero(final Integer number) {
        return number == null ? "0" : number.toString();
    }

    public static String formatNumeric(String numeric) {
        // The result always passes through a double: "3.14159" gives "3.14" and "5" gives "5.0".
        // Text that is not a number comes back unchanged.
        return isNumber(numeric)
                ? String.valueOf(round(Double.valueOf(numeric), 2))
                : numeric;
    }

    public static boolean isInteger(String str) {
        boolean is = true;
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException e) {
            is = false;
        }

        return is;
    }

    public static boolean isDecimal(String str) {
        boolean is = true;

        try {
            Double.parseDouble(str);
            // Parsing alone would accept "1e5" or "NaN"; requiring a dot limits this to dotted
            // forms such as "1.5".
            if (!str.contains(".")) {
                is = false;
            }
        } catch (NumberFormatException e) {
            is = false;
        }

        return is;
    }

    public static boolean isNumber(String str) {
        // Whole numbers outside int range, such as "2147483648", fail both checks because they
        // have no dot.
        return isInteger(str) || isDecimal(str);
    }

    /**
     * 保留小數
     *
     * @param number 需要保留小數的數字
     * @param scale  要保留的小數位數
     * @return 保留小數後的數
     */
    public static double round(double number, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the short decimal form, so 2.675 rounds to 2.68. new
        // BigDecimal(2.675) would hold 2.67499... and give 2.67.
        BigDecimal b = new BigDecimal(Double.toString(number));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
