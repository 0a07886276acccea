package com.prinonix.lib.sdk.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

public class JsonUtil {
    private static Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns null for null or empty json. It also returns null when JsonParseException is thrown, after logging
     * its message under the tag "JsonParseException".
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                t = gson.fromJson(json, clazz);
            } catch (JsonParseException e){
                LogUtil.w("JsonParseException", e.getMessage());
            }
        }
        return t;
    }

    public static String toJson(List<?> objectList) {
        return gson.toJson(objectList);
    }

    /**
     * Also null for empty input, but nothing is caught here, so parse errors reach the caller.
     */
    public static <T> T fromJson(String json, TypeToken token) {
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            t = gson.fromJson(json, token.getType());
        }
        return t;
    }
}
