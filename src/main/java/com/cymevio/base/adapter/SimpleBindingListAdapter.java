package com.cymevio.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.View;

import java.util.List;

/**
 * 只需要把数据设给item布局的item变量时直接用的Adapter。
 */
public class SimpleBindingListAdapter<T, B extends ViewDataBinding>
    extends BindingListAdapter<T, SimpleBindingListAdapter.SimpleBindingViewHolder<T, B>> {

  public SimpleBindingListAdapter(@LayoutRes int layoutResId, List<T> data) {
    super(layoutResId, data);
  }

  public static class SimpleBindingViewHolder<T, B extends ViewDataBinding> extends BindingViewHolder<T, B> {

    public SimpleBindingViewHolder(View view) {
      super(view);
    }
  }
}
