/*
 * Static helpers that read stream quality entries from the query parameters of a URL, or of one
 * segment of a bar-separated list of URLs, and that cut a URL at its first "###". Each parser
 * returns null for empty input and otherwise a new map whose hd and normal keys are always
 * present, possibly with null values.
 */
package com.braralor.cn.ui.live.playercard;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class StreamUrlParser {
    private static final int INDEX_HD = 0;
    private static final int INDEX_NORMAL = 1;
    private static final int INDEX_OBLATIX = 2;

    public static Map<String, String> parseQuality(String url) {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String hd = uri.getQueryParameter("hd");
                String normal = uri.getQueryParameter("normal");
                String oblatix = uri.getQueryParameter("oblatix");
                String channel = uri.getQueryParameter("oblatix_channel");
                map = new HashMap<>();
                map.put("hd", hd);
                map.put("normal", normal);
                if (!TextUtils.isEmpty(oblatix)) {
                    map.put("oblatix", oblatix);
                }
                if (!TextUtils.isEmpty(channel)) {
                    map.put("oblatix_channel", channel);
                }
            }
        }
        return map;
    }


    public static String firstSegment(String url) {
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            // Java's split drops trailing empty strings, so "a###b" gives "a" and "###b" gives "",
            // while "###" gives an empty array that leaves the result "".
            String[] segments = url.split("###");
            if (segments.length > 0) {
                result = segments[0];
            }
        }
        return result;
    }

    public static Map<String, String> parseQualityAt(String url, int index) {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(url)) {
            // The bar is escaped because split takes a regex; with "u1|u2", index 1 parses u2, and
            // index 2 yields null because there is no third segment.
            String[] segments = url.split("\\|");
            if (segments != null && segments.length > 0) {
                Uri uri = segments.length > index ? Uri.parse(segments[index]) : null;
                if (uri != null) {
                    String hd = uri.getQueryParameter("hd");
                    String normal = uri.getQueryParameter("normal");
                    String flag = uri.getQueryParameter("flag");
                    map = new HashMap<>();
                    map.put("hd", hd);
                    map.put("normal", normal);
                    if (!TextUtils.isEmpty(flag)) {
                        map.put("flag", flag);
                    }
                }
            }
        }
        return map;
    }

    public static Map<String, String> parseFirstQuality(String url) {
        return parseQualityAt(url, INDEX_HD);
    }

}
