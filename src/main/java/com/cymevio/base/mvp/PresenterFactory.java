package com.cymevio.base.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按子类声明的第一个泛型参数创建Presenter。
 */
final class PresenterFactory {

  private PresenterFactory() {
  }

  static <P> P create(Object owner, Class<?> base) {
    Class<?> cls = owner.getClass();
    while (cls.getSuperclass() != base) {
      cls = cls.getSuperclass();
    }
    Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
    if (type instanceof ParameterizedType) {
      type = ((ParameterizedType) type).getRawType();
    }
    try {
      @SuppressWarnings("unchecked") P presenter = (P) ((Class<?>) type).newInstance();
      return presenter;
    } catch (InstantiationException | IllegalAccessException e) {
      throw new IllegalStateException("can not create presenter " + type, e);
    }
  }
}
