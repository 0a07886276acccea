/*
 * Reads generic type arguments through reflection so ParseCallback can learn which envelope type
 * to parse into; it also builds parameterized types through Gson's internal type factory.
 */
package com.prinonix.lib.http;

import com.google.gson.internal.$Gson$Types;

import okhttp3.RequestBody;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypeUtil {
    public TypeUtil() {
    }

    /**
     * Builds rawType<actualTypeArgument> with no owner type.
     */
    public static Type newParameterizedTypeWithOwner(Type rawType, Type actualTypeArgument) {
        return $Gson$Types.newParameterizedTypeWithOwner((Type)null, rawType, new Type[]{actualTypeArgument});
    }

    /**
     * Returns the first type argument of clazz's generic superclass, which is R for ParseCallback
     * subclasses. Falls back to RequestBody.class when there is none.
     */
    public static <R> Type findNeedType(Class<R> clazz) {
        List<Type> types = getMethodTypes(clazz);
        return (Type)(types != null && !types.isEmpty()?(Type)types.get(0):RequestBody.class);
    }

    /**
     * Collects the superclass's type arguments in order, each followed by its own arguments one
     * level deep; for a subclass of ParseCallback<WwBaseBean<WwUser>, WwUser> the list is
     * [WwBaseBean<WwUser>, WwUser, WwUser]. Returns null when the superclass is not parameterized.
     */
    public static <T> List<Type> getMethodTypes(Class<T> clazz) {
        List<Type> types = null;
        Type type = clazz.getGenericSuperclass();
        if(type instanceof ParameterizedType) {
            types = new ArrayList();
            Type[] typeArguments = ((ParameterizedType)type).getActualTypeArguments();
            int typeCount = typeArguments.length;

            for(int i = 0; i < typeCount; ++i) {
                Type type2 = typeArguments[i];
                types.add(type2);
                if(type2 instanceof ParameterizedType) {
                    Type[] innerArguments = ((ParameterizedType)type2).getActualTypeArguments();
                    int innerCount = innerArguments.length;

                    for(int j = 0; j < innerCount; ++j) {
                        Type type3 = innerArguments[j];
                        types.add(type3);
                    }
                }
            }
        }

        return types;
    }
}
