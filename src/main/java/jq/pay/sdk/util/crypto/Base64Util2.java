package jq.pay.sdk.util.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

public final class Base64Util2 {

    private Base64Util2() {
    }

    /**
     * Decodes Base64 text to UTF-8; text that is not Base64 comes back as it is.
     */
    public static String decode(String data) {
        if (data == null) {
            return null;
        }
        try {
            return new String(Base64.decode(data, Base64.DEFAULT), Charset.forName("utf-8"));
        } catch (IllegalArgumentException e) {
            return data;
        }
    }
}
