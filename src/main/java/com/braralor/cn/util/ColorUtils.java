package com.braralor.cn.util;

/**
 * Color values as hex text for Color.parseColor.
 */
public class ColorUtils {

    /**
     * A color without alpha gives six digits (RRGGBB), one with alpha eight (AARRGGBB).
     */
    public static String toHex(Integer color) {
        int value = color;
        if ((value >>> 24) == 0) {
            return String.format("%06x", value);
        }
        return String.format("%08x", value);
    }
}
