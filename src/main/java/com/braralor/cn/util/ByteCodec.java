package com.braralor.cn.util;

import android.util.Base64;

/**
 * Bytes as text that can go in a URL: URL-safe Base64 on one line, without padding.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
