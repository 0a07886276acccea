// Stand-in for the EZVIZ SDK's helper (com.videogo.util.Utils, not served): showToast.
package com.videogo.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
