/*
 * Holds direct references to the views of the recharge layout: the root RelativeLayout, a
 * FrameLayout container and a server button TextView. No variables or expressions are bound, so
 * setVariable rejects every id and executeBindings only clears the pending flags that
 * invalidateAll set. Instances come from bind or the inflate methods, which check the root's
 * layout tag first.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.cn.R;

public class ActivityRechargeBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Both views are found by resource id into slots 1 and 2; slot 0 is the root, which gives
        // the size 3 passed to mapBindings.
        VIEWS_WITH_IDS.put(R.id.container, 1);
        VIEWS_WITH_IDS.put(R.id.server_btn, 2);
    }
    /**
     * Any nonzero value means a pass is pending; executeBindings has nothing to apply and just
     * resets it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final FrameLayout container;

    private final RelativeLayout rootLayout;
    public final TextView serverButton;

    public ActivityRechargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.container = (FrameLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag means a second bind on the same view fails the layout tag check.
        this.rootLayout.setTag(null);
        this.serverButton = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it keeps hasPendingBindings true until the next
                // executeBindings.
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
        // This layout has no variables, so every id is rejected with false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
    public static ActivityRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout resource is activity_rechage, and bind checks for its matching
        // layout/activity_rechage_0 root tag.
        return (ActivityRechargeBinding)DataBindingUtil.inflate(inflater, com.braralor.cn.R.layout.activity_rechage, root, attachToRoot, bindingComponent);
    }
    public static ActivityRechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRechargeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then validated by bind.
        return bind(inflater.inflate(com.braralor.cn.R.layout.activity_rechage, null, false), bindingComponent);
    }
    public static ActivityRechargeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRechargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the view is not an unbound root of this layout.
        if (!"layout/activity_rechage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }
}
