/*
 * Binds the address-choose layout, a LinearLayout root with one included recycler-view layout that
 * is exposed as a child binding. The constructor maps the view tree once, registers the child as
 * contained, and calls invalidateAll so a first rebind is scheduled. The dirtyFlags bits drive
 * rebinding. invalidateAll and change reports from the child set them. hasPendingBindings reports
 * them together with the child's own state. executeBindings clears them and then runs the child's
 * bindings.
 */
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

public class ActivityAddressChooseBinding extends ViewDataBinding {
    /**
     * Two binding slots: the root at index 0 holds the layout_recyclerview include, and that
     * include's binding lands at index 1.
     */
    private static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(2);
    private static final SparseIntArray VIEW_IDS;
    public final RecyclerViewLayoutBinding layoutRecyclerview;
    /**
     * Value 1 marks a change reported by the included binding and value 2 a full invalidation; -1
     * at construction sets every bit, so the binding starts out pending.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"layout_recyclerview"}, new int[]{1}, new int[]{R.layout.layout_recyclerview});
        VIEW_IDS = null;
    }

    public ActivityAddressChooseBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super is the count of observed local fields, matching the single
        // localFieldId 0 handled in onFieldChange.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDED_LAYOUTS, VIEW_IDS);
        this.layoutRecyclerview = (RecyclerViewLayoutBinding) bindings[1];
        setContainedBinding(this.layoutRecyclerview);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout marker tag was only needed for bind's check and mapping, so it is
        // cleared; setRootTag then links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The child is invalidated too, so its views rebind on the same pass as this one.
        this.layoutRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are 0.
        if (this.layoutRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRecyclerviewChanged((RecyclerViewLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onRecyclerviewChanged(RecyclerViewLayoutBinding object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Records the child's change in bit 1; returning true tells the framework to
                    // schedule a rebind.
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are read and reset under the lock, so a change that arrives during the rebind sets
        // fresh bits for the next pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.layoutRecyclerview);
    }

    public static ActivityAddressChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddressChooseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_address_choose, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddressChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressChooseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.activity_address_choose, null, false), bindingComponent);
    }

    public static ActivityAddressChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressChooseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/activity_address_choose_0" is accepted; an untagged
        // view or one from another layout throws, and the message shows the tag it actually had.
        if ("layout/activity_address_choose_0".equals(view.getTag())) {
            return new ActivityAddressChooseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
