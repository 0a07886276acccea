/*
 * Lazily created singleton over one private SharedPreferences file, giving typed get and put calls
 * for session data. The first getInstance takes its context from AppCache, so that context must be
 * ready before any call. Each write opens its own editor and commits with apply, which returns
 * before the disk write finishes. Objects and lists are stored as JSON strings under the key
 * prefixed with Object or List, so putObject("x") and putString("x") do not clash.
 */
package com.braralor.cn.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prinonix.lib.sdk.util.JsonUtil;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.cymevio.base.AppCache;

import java.util.List;

public class UserPrefs {
    private static final String PREFS_NAME = "com.braralor.cn:User";
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile UserPrefs instance;
    private SharedPreferences prefs;

    private UserPrefs(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, 0);
    }

    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs(AppCache.getContext());
                }
            }
        }
        return instance;
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        // defValue is unboxed for SharedPreferences.getBoolean, so a null default throws
        // NullPointerException.
        return prefs.getBoolean(key, defValue);
    }

    public void putObject(String key, Object value) {
        prefs.edit().putString("Object" + key, JsonUtil.toJson(value)).apply();
    }

    public <T> T getObject(String key, Class<T> cls) {
        // Returns null when nothing is stored, when the stored text is empty, or when Gson cannot
        // parse it.
        String str = prefs.getString("Object" + key, null);
        if (!TextUtils.isEmpty(str)) {
            try {
                return JsonUtil.fromJson(str, cls);
            } catch (JsonParseException e) {
                // unparsable stored value: fall through to null
            }
        }
        return null;
    }

    public void putList(String key, List<?> value) {
        prefs.edit().putString("List" + key, JsonUtil.toJson(value)).apply();
    }

    /**
     * typeToken carries the generic list type, e.g. new TypeToken<List<User>>(){}, because a Class
     * cannot express the element type. The cast to T is unchecked.
     */
    public <T> T getList(String key, TypeToken typeToken) {
        String str = prefs.getString("List" + key, null);
        if (!TextUtils.isEmpty(str)) {
            try {
                return (T) JsonUtil.fromJson(str, typeToken);
            } catch (JsonParseException e) {
                // unparsable stored value: fall through to null
            }
        }
        return null;
    }

    /**
     * Removes every key in this file, including the stored sid, token, and all Object and List
     * entries.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
