/*
 * Gives typed access to the eight views of the item_exchange_prize_new layout: a RelativeLayout
 * root holding a checkbox, two images, and title, subtitle, coin and number text views. Callers
 * get an instance through inflate or bind, and both paths end in the constructor. The constructor
 * takes the views from the array built by mapBindings and then calls invalidateAll to request a
 * first pass. With no layout variables, the caller pushes data into the public view fields, and
 * the binding's own pass only resets its dirty flags.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.cn.R;

public class ExchangePrizeItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers run from 1 to 7, with 0 kept for the root. The constructor's casts read the
        // views back by these same numbers, so renumbering here means changing the casts too.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.num_tv, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.coin, 6);
        sViewsWithIds.put(R.id.img_coin, 7);
    }
    // views
    public final android.widget.CheckBox checkbox;
    public final android.widget.TextView coin;
    public final android.widget.ImageView img;
    public final android.widget.ImageView imgCoin;
    private final android.widget.RelativeLayout rootRl;
    public final android.widget.TextView numTv;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;

    /**
     * Starts with every bit set, so a binding is pending from the start; invalidateAll then
     * narrows it to the single bit this class uses.
     */
    private long mDirtyFlags = -1L;

    public ExchangePrizeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 and the seven ids registered above.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkbox = (android.widget.CheckBox) views[1];
        this.coin = (android.widget.TextView) views[6];
        this.img = (android.widget.ImageView) views[2];
        this.imgCoin = (android.widget.ImageView) views[7];
        this.rootRl = (android.widget.RelativeLayout) views[0];
        // Drops the layout marker from the root after mapping, so a second bind() on this view
        // would no longer find it and would throw.
        this.rootRl.setTag(null);
        this.numTv = (android.widget.TextView) views[3];
        this.subtitle = (android.widget.TextView) views[5];
        this.title = (android.widget.TextView) views[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ExchangePrizeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ExchangePrizeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (ExchangePrizeItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_exchange_prize_new, root, attachToRoot, component);
    }
    public static ExchangePrizeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ExchangePrizeItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_exchange_prize_new, null, false), component);
    }
    public static ExchangePrizeItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ExchangePrizeItemBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_exchange_prize_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExchangePrizeItemBinding(component, view);
    }
}
