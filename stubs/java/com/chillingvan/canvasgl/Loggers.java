// Stand-in for android-openGL-canvas's Loggers (not served).
package com.chillingvan.canvasgl;

import android.util.Log;

public class Loggers {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
