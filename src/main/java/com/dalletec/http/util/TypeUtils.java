package com.dalletec.http.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The first type argument that a subclass fixes on its generic superclass, walking up from
     * clazz; Object when none is fixed.
     */
    public static Type getGenericType(Class<?> clazz) {
        Class<?> c = clazz;
        while (c != null && c != Object.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
