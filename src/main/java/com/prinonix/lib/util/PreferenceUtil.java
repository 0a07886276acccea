/*
 * Wraps the private SharedPreferences file "wawa_sdk" in a lazily created singleton. Strings are
 * stored under their raw keys, while objects are stored as JSON through JsonUtil under "Object"
 * plus the key, so both kinds can share a key name without overwriting each other.
 */
package com.prinonix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.google.gson.JsonParseException;

public class PreferenceUtil {
    static PreferenceUtil unique = null;
    SharedPreferences preferences;

    private PreferenceUtil() {
        Context context = ClientProxy.getContext();
        preferences = context.getSharedPreferences(
                "wawa_sdk", Context.MODE_PRIVATE);

    }

    public static PreferenceUtil getInstance() {
        // The first call builds the instance, which needs ClientProxy.getContext() to return a
        // context at that moment.
        if (unique == null) {
            unique = new PreferenceUtil();
        }
        return unique;
    }

    public final String readString(String key) {
        return preferences.getString(key, null);
    }

    public final void saveData(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory value at once and writes to disk in the background, so an
        // immediate readString sees the new value.
        editor.apply();
    }

    public String getString(String key, String defaultString) {
        return preferences.getString(key, defaultString);
    }

    public void putObject(String key, Object object) {
        String json = JsonUtil.toJson(object);
        // Example: key "user" is stored as "Objectuser", which readString("user") will not find;
        // only getObject reads it back.
        preferences.edit().putString("Object" + key, json).apply();
    }

    /**
     * Returns null when nothing is stored under the key, or when fromJson throws the caught JsonParseException.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = preferences.getString("Object" + key, null);
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                t = JsonUtil.fromJson(json, clazz);
            } catch (JsonParseException ignored) {
            }
        }
        return t;
    }
}
