/*
 * Turns stored resource references into full URLs and Uris, and adds small string, list, digest
 * and encoding helpers. A reference is either an absolute http or https URL, which passes through,
 * or a prefix letter and colon followed by a path. resolveResourceUrl maps the prefix onto an
 * ApiConstants host; the size variants append a suffix and the parse methods wrap the result in a
 * Uri.
 */
package com.braralor.cn.util;

import android.net.Uri;
import android.text.TextUtils;

import com.braberex.socket.AfdSocket;
import com.braralor.cn.models.banner.Banner;
import com.cymevio.base.AppCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageUrlUtils {

    /**
     * Only the text before the first colon is the prefix. The prefixes a, i, f and c select the
     * cdn, api, upload and image hosts; for example, "c:ab/1.png" becomes imageHost + "ab/1.png".
     * An unknown prefix or no colon returns the input unchanged, and null or empty input returns
     * ApiConstants.emptyText.
     */
    public static String resolveResourceUrl(String resource) {
        if (TextUtils.isEmpty(resource)) {
            return ApiConstants.emptyText;
        }

        if (!isAbsoluteUrl(resource)) {
            int index = resource.indexOf(':');
            if (index >= 0) {
                switch (resource.substring(0, index)) {
                    case "a":
                        resource = ApiConstants.cdnHost + resource.substring(index + 1);
                        break;
                    case "i":
                        resource = ApiConstants.apiHost + resource.substring(index + 1);
                        break;
                    case "f":
                        resource = ApiConstants.uploadHost + resource.substring(index + 1);
                        break;
                    case "c":
                        resource = ApiConstants.imageHost + resource.substring(index + 1);
                        break;
                    default:
                        break;
                }
            }
        }
        return resource;
    }

    /**
     * Null and empty count as absolute, so the size helpers return them untouched instead of
     * resolving them.
     */
    private static boolean isAbsoluteUrl(String url) {
        return TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://");
    }

    public static String toSmallImageUrl(String url) {
        // Absolute URLs get no suffix; "a:p/x" becomes cdnHost + "p/x-small".
        return isAbsoluteUrl(url) ? url : resolveResourceUrl(url) + "-small";
    }

    public static String toMediumImageUrl(String url) {
        return isAbsoluteUrl(url) ? url : resolveResourceUrl(url) + "-medium";
    }

    public static String toImageUrl(String url) {
        return isAbsoluteUrl(url) ? url : resolveResourceUrl(url) + "";
    }

    public static Uri parseUri(String url) {
        Uri uri;
        try {
            uri = Uri.parse(resolveResourceUrl(url));
        } catch (Exception e) {
            uri = Uri.EMPTY;
        }
        return uri;
    }

    public static Uri parseSmallUri(String url) {
        return parseUri(toSmallImageUrl(url));
    }

    public static Uri parseMediumUri(String url) {
        return parseUri(toMediumImageUrl(url));
    }

    public static Uri parseOriginalUri(String url) {
        return parseUri(toImageUrl(url));
    }

    /**
     * Only the space character counts as blank: "   " is blank, but a tab or newline makes the
     * text non-blank.
     */
    public static boolean isBlank(CharSequence cs) {
        if (cs == null || cs.length() == 0) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (cs.charAt(i) != ' ') {
                return false;
            }
        }
        return true;
    }

    /**
     * Null gives an immutable empty list; otherwise the list holds one resolved URL per banner, in
     * the same order.
     */
    public static List<String> getBannerUrls(List<Banner> banners) {
        List<String> list;
        if (banners == null) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList<>(banners.size());
            for (Banner banner : banners) {
                list.add(resolveResourceUrl(banner.resource));
            }
        }
        return list;
    }

    /**
     * Encodes the text as UTF-8, passes the bytes with the app context to AfdSocket.marks, and
     * returns ByteCodec's encoding of the result.
     */
    public static String encryptText(String content) {
        byte[] bytes = content.getBytes(Charset.forName("utf-8"));
        byte[] encrypted = AfdSocket.marks(AppCache.getContext(), bytes);
        return ByteCodec.encode(encrypted);
    }

    /**
     * Returns false for a null or missing file, and true without reading when fileMd5 is null or
     * empty. Otherwise it compares the file's MD5 with fileMd5, ignoring case, and returns false
     * on open or read errors.
     */
    public static boolean verifyFileMd5(File file, String fileMd5) {
        if (file == null || !file.exists()) {
            return false;
        }
        // 校验md5是否相同
        if (fileMd5 != null && fileMd5.length() > 0) {
            boolean success = false;
            MessageDigest digest;
            InputStream in;
            byte buffer[] = new byte[1024];
            int len;
            try {
                in = new FileInputStream(file);
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                return false;
            } catch (FileNotFoundException e) {
                return false;
            }
            try {
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                return false;
            }
            byte realDigest[] = digest.digest();
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }

            // A positive BigInteger drops leading zero bytes, so the hex is padded to 32 digits; a
            // digest starting 0x0a prints as "a..." and becomes "0a...".
            BigInteger bigInt = new BigInteger(1, realDigest);
            String md5 = bigInt.toString(16);
            // 不足32位高位补零
            while (md5.length() < 32)
                md5 = "0" + md5;
            success = fileMd5.toUpperCase().equals(md5.toUpperCase());
            return success;
        }

        return true;
    }
}
