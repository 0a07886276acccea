package com.prinonix.lib.util;

public final class MathUtil {

    private MathUtil() {
    }

    /**
     * An absent (null) Wire field counts as 0.
     */
    public static int getIntegerValue(Integer value) {
        return value == null ? 0 : value;
    }
}
