// Stand-in for the unidentified device-id SDK's stream cipher (com.j.a.b.a.a_2, shrunk name kept):
// RC4 over the text's ISO-8859-1 bytes, so applying it twice with one key gives the text back.
package com.j.a.b.a;

import java.nio.charset.Charset;

public class a_2 {
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    public static String b(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        byte[] k = key.getBytes(LATIN1);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] in = data.getBytes(LATIN1);
        byte[] out = new byte[in.length];
        for (int n = 0, i = 0, j = 0; n < in.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (in[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return new String(out, LATIN1);
    }
}
