package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.braralor.cn.R;

/**
 * Binding for fragment_exchange: the exchange sheet: two prize lists, the select-all box, the coin total and the empty view.
 */
public class ExchangeFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included layouts sit directly under the root (slot 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_custom_empty"}, new int[]{7}, new int[]{R.layout.view_custom_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colse_btn, 1);
        sViewsWithIds.put(R.id.rv1, 2);
        sViewsWithIds.put(R.id.rv2, 3);
        sViewsWithIds.put(R.id.ll_exchange_coin, 4);
        sViewsWithIds.put(R.id.exchange_coin_tv, 5);
        sViewsWithIds.put(R.id.total_cb, 6);
    }

    // views
    private final LinearLayout rootLayout;
    public final ImageView colseBtn;
    public final RecyclerView rv1;
    public final RecyclerView rv2;
    public final LinearLayout llExchangeCoin;
    public final TextView exchangeCoinTv;
    public final CheckBox totalCb;
    public final CustomEmptyViewBinding viewCustomEmpty;

    private long dirtyFlags = -1;

    public ExchangeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colseBtn = (ImageView) bindings[1];
        this.rv1 = (RecyclerView) bindings[2];
        this.rv2 = (RecyclerView) bindings[3];
        this.llExchangeCoin = (LinearLayout) bindings[4];
        this.exchangeCoinTv = (TextView) bindings[5];
        this.totalCb = (CheckBox) bindings[6];
        this.viewCustomEmpty = (CustomEmptyViewBinding) bindings[7];
        setContainedBinding(this.viewCustomEmpty);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        viewCustomEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (viewCustomEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: nothing is bound from outside.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(viewCustomEmpty);
    }

    public static ExchangeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ExchangeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ExchangeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_exchange, root, attachToRoot, bindingComponent);
    }

    public static ExchangeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ExchangeFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_exchange, null, false), bindingComponent);
    }

    public static ExchangeFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ExchangeFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from fragment_exchange carries this tag.
        if (!"layout/fragment_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExchangeFragmentBinding(bindingComponent, view);
    }
}
