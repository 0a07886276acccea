/*
 * Binds the wish screen layout: a LinearLayout root with an EditText and a RecyclerView exposed as
 * public fields. It has no variables and no observed fields, so setVariable and onFieldChange
 * always return false and executeBindings only clears the dirty flags. Construction maps a 3-slot
 * array and schedules an initial rebind.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.braralor.cn.R;

public class WishBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Slot 0 is the tag-located root; the ids fill slots 1 and 2, and the etd_content view is
     * exposed as editWish.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final EditText editWish;
    public final RecyclerView recyclerView;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.etd_content, 1);
        VIEW_IDS.put(R.id.recycler_view, 2);
    }

    public WishBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 3 slots, root plus two id-mapped views; a view type other than EditText or RecyclerView
        // in the layout makes a cast below throw.
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS);
        this.editWish = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's marker tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only nonzero value written after construction; it keeps hasPendingBindings
            // true until executeBindings runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super received 0 observed fields, so nothing here reacts to changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Resetting the flags is all a rebind does; no view is written.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static WishBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WishBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WishBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wish, root, attachToRoot, bindingComponent);
    }

    public static WishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WishBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates activity_wish with no parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_wish, null, false), bindingComponent);
    }

    public static WishBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WishBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/activity_wish_0" and otherwise throws with the actual
        // tag.
        if ("layout/activity_wish_0".equals(view.getTag())) {
            return new WishBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
