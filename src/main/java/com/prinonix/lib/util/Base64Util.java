package com.prinonix.lib.util;

import android.util.Base64;

public final class Base64Util {

    private Base64Util() {
    }

    /**
     * Base64 without line breaks.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
