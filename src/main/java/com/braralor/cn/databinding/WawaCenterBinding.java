/*
 * Binds the wawa-center layout: a CoordinatorLayout root containing an included toolbar layout,
 * exposed as a child binding, and a FrameLayout found by id. The constructor maps three slots,
 * registers the toolbar binding as contained, and calls invalidateAll, which also invalidates the
 * toolbar. hasPendingBindings combines this binding's flags with the toolbar's. executeBindings
 * clears the flags and then runs the toolbar's bindings, so both layouts rebind together.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braralor.cn.R;

public class WawaCenterBinding extends ViewDataBinding {
    /**
     * Three slots: the root at 0 carries the include_toolbar_center include, whose binding lands
     * at 1.
     */
    private static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(3);
    private static final SparseIntArray VIEW_IDS;
    public final FrameLayout centerLayout;
    public final ToolbarCenterBinding includedToolbar;
    private long dirtyFlags;
    private final CoordinatorLayout coordinatorLayout;

    static {
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"include_toolbar_center"}, new int[]{1}, new int[]{R.layout.include_toolbar_center});
        VIEW_IDS = new SparseIntArray();
        // The FrameLayout found by this id fills slot 2, after the two slots the include table
        // uses.
        VIEW_IDS.put(R.id.fl_center_layout, 2);
    }

    public WawaCenterBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super is the single observed field, localFieldId 0, handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS);
        this.centerLayout = (FrameLayout) bindings[2];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.includedToolbar = (ToolbarCenterBinding) bindings[1];
        // Registering the toolbar as contained links its lifecycle and rebinds to this binding.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The toolbar is invalidated first so its own flags are set before this binding requests a
        // rebind.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes the whole binding pending, even when this binding's
        // flags are 0.
        if (this.includedToolbar.hasPendingBindings()) {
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
                return onToolbarChanged((ToolbarCenterBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onToolbarChanged(ToolbarCenterBinding object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // A toolbar change sets bit 1; returning true asks the framework to schedule a
                    // rebind.
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reset under the lock, so changes arriving during the rebind are kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this rebind.
        executeBindingsOn(this.includedToolbar);
    }

    public static WawaCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WawaCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WawaCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wawa_center, root, attachToRoot, bindingComponent);
    }

    public static WawaCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WawaCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_wawa_center, null, false), bindingComponent);
    }

    public static WawaCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WawaCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must be tagged "layout/activity_wawa_center_0"; any other tag, or none, throws
        // with the actual tag.
        if ("layout/activity_wawa_center_0".equals(view.getTag())) {
            return new WawaCenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
