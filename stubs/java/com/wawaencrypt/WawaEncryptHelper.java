// Stand-in for the native request-signing library com.wawaencrypt (not available): signs a request
// path with its time, nonce and key as hex HMAC-SHA256, so the stand-in server can check it.
package com.wawaencrypt;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class WawaEncryptHelper {

    public static String encrypt(String url, long time, int nonce, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(Charset.forName("utf-8")), "HmacSHA256"));
            byte[] sign = mac.doFinal((url + "-" + time + "-" + nonce).getBytes(Charset.forName("utf-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : sign) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
