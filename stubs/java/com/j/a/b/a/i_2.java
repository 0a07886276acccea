// Stand-in for the unidentified device-id SDK's string check (com.j.a.b.a.i_2, shrunk name kept).
package com.j.a.b.a;

public class i_2 {

    /**
     * True for null or empty text.
     */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
