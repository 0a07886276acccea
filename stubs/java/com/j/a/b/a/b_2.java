// Stand-in for the unidentified device-id SDK's Base64 helper (com.j.a.b.a.b_2, shrunk name kept).
package com.j.a.b.a;

import android.util.Base64;

public class b_2 {

    public static String b(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    public static byte[] a(String data, int flags) {
        return Base64.decode(data, flags);
    }
}
