// Stand-in for the unidentified device-id SDK's GUID store (com.j.a.d.d_2, shrunk name kept): a
// random GUID made once and kept in the app's preferences.
package com.j.a.d;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class d_2 {
    private static d_2 instance;
    private final SharedPreferences preferences;

    private d_2(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("device_guid", Context.MODE_PRIVATE);
    }

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2(context);
        }
        return instance;
    }

    public synchronized String a() {
        String guid = preferences.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}
