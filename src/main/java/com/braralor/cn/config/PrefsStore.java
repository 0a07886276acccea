/*
 * Wraps one private SharedPreferences file with typed get and put calls, plus JSON storage for
 * objects and lists. Every write uses apply(), so the in-memory value changes at once and the disk
 * write happens in the background. Objects and lists are serialized with JsonUtil and stored as
 * strings under the key prefixed with "Object" or "List", so the same key can hold one of each
 * without clashing.
 */
package com.braralor.cn.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prinonix.lib.sdk.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.cymevio.base.AppCache;

import java.util.List;

/**
 * 磁盘存取工具
 */
public class PrefsStore {
    private static final String PREFS_NAME = "com.braralor.cn:Config";

    /**
     * Created once from the application context from AppCache; volatile for the double-checked
     * creation below.
     */
    private static volatile PrefsStore instance;
    private SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance() {
        if (instance == null)
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(AppCache.getContext());
                }
            }

        return instance;
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putObject(String key, Object object) { //以 "Object" 为前缀保存 JSON
        String json = JsonUtil.toJson(object);
        prefs.edit().putString("Object" + key, json).apply();
    }

    /**
     * Returns null when the key is absent, the stored string is empty, or Gson rejects it; a
     * string that fails to parse is not removed and stays stored.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        T objVal = null;
        String objJson = prefs.getString("Object" + key, null);
        if (!TextUtils.isEmpty(objJson)) {
            try {
                objVal = JsonUtil.fromJson(objJson, clazz);
            } catch (com.google.gson.JsonParseException e) {
                // 解析失败时返回 null
            }
        }
        return objVal;
    }


    public void putList(String key, List<?> val) { //以 "List" 为前缀保存 JSON
        String json = JsonUtil.toJson(val);
        prefs.edit().putString("List" + key, json).apply();
    }

    /**
     * The cast to T is unchecked: the caller's TypeToken decides what is built, and a mismatch
     * with T fails only where the result is used.
     */
    public <T> T getList(String key, TypeToken typeToken) {
        T objVal = null;
        String objJson = prefs.getString("List" + key, null);
        if (!TextUtils.isEmpty(objJson)) {
            try {
                objVal = (T) JsonUtil.fromJson(objJson, typeToken);
            } catch (com.google.gson.JsonParseException e) {
                // 解析失败时返回 null
            }
        }
        return objVal;
    }

    /**
     * 清除存储
     */
    public void clearAll() {
        // Clears the whole file, including the AppConfigCache entries, but AppConfigCache keeps
        // whatever it already holds in memory.
        prefs.edit().clear().apply();
    }
}
