package com.prinonix.lib.sdk.util;

import android.text.TextUtils;

import com.google.gson.c.a_2;
import com.google.gson.f_2;
import com.google.gson.p;

import java.util.List;

public class JsonUtil {
    private static f_2 gson = new f_2();

    public static String toJson(Object object) {
        return gson.b(object);
    }

    /**
     * Returns null for null or empty json. It also returns null when p is thrown, after logging
     * its message under the tag "JsonParseException".
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                t = gson.a(json, clazz);
            } catch (p e){
                LogUtil.w("JsonParseException", e.getMessage());
            }
        }
        return t;
    }

    public static String toJson(List<?> objectList) {
        return gson.b(objectList);
    }

    /**
     * Also null for empty input, but nothing is caught here, so parse errors reach the caller.
     */
    public static <T> T fromJson(String json, a_2 token) {
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            t = gson.a(json, token.getType());
        }
        return t;
    }
}
