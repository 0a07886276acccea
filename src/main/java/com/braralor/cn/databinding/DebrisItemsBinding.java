package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.braralor.cn.R;
import com.braralor.cn.widget.DebrisView;

/**
 * Binding for item_debris_four: four flip cards in a row.
 */
public class DebrisItemsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_slot, 1);
        sViewsWithIds.put(R.id.second_slot, 2);
        sViewsWithIds.put(R.id.third_slot, 3);
        sViewsWithIds.put(R.id.fourth_slot, 4);
    }

    // views
    private final LinearLayout rootLayout;
    public final DebrisView firstSlot;
    public final DebrisView secondSlot;
    public final DebrisView thirdSlot;
    public final DebrisView fourthSlot;

    private long dirtyFlags = -1;

    public DebrisItemsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstSlot = (DebrisView) bindings[1];
        this.secondSlot = (DebrisView) bindings[2];
        this.thirdSlot = (DebrisView) bindings[3];
        this.fourthSlot = (DebrisView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
    }

    public static DebrisItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DebrisItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DebrisItemsBinding) DataBindingUtil.inflate(inflater, R.layout.item_debris_four, root, attachToRoot, bindingComponent);
    }

    public static DebrisItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DebrisItemsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_debris_four, null, false), bindingComponent);
    }

    public static DebrisItemsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DebrisItemsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from item_debris_four carries this tag.
        if (!"layout/item_debris_four_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebrisItemsBinding(bindingComponent, view);
    }
}
