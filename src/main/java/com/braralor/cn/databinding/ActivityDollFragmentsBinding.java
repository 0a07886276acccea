/*
 * Gives typed access to the views of the activity_doll_fragments layout: a content frame, a
 * RecyclerView and an EmptyCustomView inside a LinearLayout root. Callers obtain an instance
 * through inflate or bind, and bind checks the root tag before the constructor maps the views by
 * slot index. With no layout variables, the dirty flag only tracks a pending full rebind.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.braralor.cn.R;
import com.braralor.cn.widget.EmptyCustomView;

public class ActivityDollFragmentsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is kept for the root, so R.id.content, recycler_view and emptyView take slots 1,
        // 2 and 3, which the constructor reads back.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
    }

    /**
     * Backed by the view with id R.id.content, not by an id named after this field.
     */
    public final FrameLayout contentLayout;
    public final EmptyCustomView emptyView;
    /**
     * The root is private here and is touched only in the constructor.
     */
    private final LinearLayout mboundView0;
    public final RecyclerView recyclerView;

    public ActivityDollFragmentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots cover the root plus the three ids above; the casts below throw
        // ClassCastException if the layout's view types differ from these fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentLayout = (FrameLayout) bindings[1];
        this.emptyView = (EmptyCustomView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag after mapping lets setRootTag store this binding on it
        // instead.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    // bit 0 (0x1L): invalidate all
    private long mDirtyFlags = -1;

    /**
     * Resets the flags to the single invalidate-all bit and requests a rebind; the constructor
     * also calls it once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Only drains mDirtyFlags under the lock; no view is updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityDollFragmentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDollFragmentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDollFragmentsBinding) DataBindingUtil.<ActivityDollFragmentsBinding>inflate(inflater, R.layout.activity_doll_fragments, root, attachToRoot, bindingComponent);
    }

    public static ActivityDollFragmentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent and passes the result through the tag check in bind.
     */
    public static ActivityDollFragmentsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_doll_fragments, null, false), bindingComponent);
    }

    public static ActivityDollFragmentsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects with a RuntimeException any view that lacks the exact tag of this layout, such as a
     * root inflated from another layout.
     */
    public static ActivityDollFragmentsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_doll_fragments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDollFragmentsBinding(bindingComponent, view);
    }
}
