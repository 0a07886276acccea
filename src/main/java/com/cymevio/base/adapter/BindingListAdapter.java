package com.cymevio.base.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 用DataBinding布局的列表Adapter：item的ViewHolder是子类声明的BindingViewHolder
 * （第二个泛型参数；子类没写泛型时用它里面声明的BindingViewHolder子类），
 * 每一项交给ViewHolder的bindViewData。
 */
public abstract class BindingListAdapter<T, VH extends BindingViewHolder> extends BaseQuickAdapter<T, VH> {

  private final int mItemLayoutId;

  public BindingListAdapter(@LayoutRes int layoutResId, List<T> data) {
    super(layoutResId, data);
    mItemLayoutId = layoutResId;
  }

  @Override public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    // 头部、空布局、加载更多等类型交给BaseQuickAdapter。
    if (viewType != 0) {
      return super.onCreateViewHolder(parent, viewType);
    }
    mContext = parent.getContext();
    View view = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
    return createBindingViewHolder(view);
  }

  @SuppressWarnings("unchecked")
  @Override protected void convert(VH helper, T item) {
    helper.bindViewData(item);
  }

  @SuppressWarnings("unchecked")
  private VH createBindingViewHolder(View view) {
    Class<?> holderClass = findHolderClass();
    try {
      if (holderClass.getEnclosingClass() != null && !Modifier.isStatic(holderClass.getModifiers())) {
        Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
        constructor.setAccessible(true);
        return (VH) constructor.newInstance(this, view);
      }
      Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
      constructor.setAccessible(true);
      return (VH) constructor.newInstance(view);
    } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
      throw new IllegalStateException("can not create view holder " + holderClass, e);
    }
  }

  private Class<?> findHolderClass() {
    Class<?> cls = getClass();
    while (cls.getSuperclass() != BindingListAdapter.class) {
      cls = cls.getSuperclass();
    }
    Type superType = cls.getGenericSuperclass();
    if (superType instanceof ParameterizedType) {
      Type holderType = ((ParameterizedType) superType).getActualTypeArguments()[1];
      if (holderType instanceof ParameterizedType) {
        holderType = ((ParameterizedType) holderType).getRawType();
      }
      if (holderType instanceof Class) {
        return (Class<?>) holderType;
      }
    }
    for (Class<?> declared : getClass().getDeclaredClasses()) {
      if (BindingViewHolder.class.isAssignableFrom(declared)) {
        return declared;
      }
    }
    throw new IllegalStateException(getClass() + " declares no BindingViewHolder");
  }
}
