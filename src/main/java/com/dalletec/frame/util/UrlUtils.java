package com.dalletec.frame.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Url helpers.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The text form-encoded as UTF-8; null stays null. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
