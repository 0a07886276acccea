package com.cymevio.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevio.base.BR;

/**
 * DataBinding的ViewHolder：item布局是DataBinding布局时持有它的binding，
 * bindViewData把数据设给布局的item变量。
 */
public abstract class BindingViewHolder<T, B extends ViewDataBinding> extends BaseViewHolder {

  protected B mBinding;

  public BindingViewHolder(View view) {
    super(view);
    // 只有DataBinding生成的布局才绑定（例如空布局就不是）。
    if (view.getTag() instanceof String) {
      mBinding = DataBindingUtil.bind(view);
    }
  }

  public void bindViewData(T data) {
    mBinding.setVariable(BR.item, data);
    mBinding.executePendingBindings();
  }
}
