package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.braralor.cn.R;

/**
 * Binding for layout_custom_item: the row of CustomItemView (a merge layout: its views are the CustomItemView's children).
 */
public class CustomItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leading, 0);
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.append, 3);
        sViewsWithIds.put(R.id.info, 4);
    }

    // views
    public final LinearLayout leading;
    public final ImageView icon;
    public final TextView title;
    public final TextView append;
    public final TextView info;

    private long dirtyFlags = -1;

    public CustomItemBinding(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        // A merge layout has no root of its own: its views are the host's children. When the
        // host itself is passed (a view that is none of this layout's), its children are the roots.
        View[] views = roots;
        if (roots.length == 1 && roots[0] instanceof ViewGroup && sViewsWithIds.get(roots[0].getId(), -1) < 0) {
            ViewGroup host = (ViewGroup) roots[0];
            views = new View[host.getChildCount()];
            for (int i = 0; i < views.length; i++) {
                views[i] = host.getChildAt(i);
            }
        }
        final Object[] bindings = new Object[5];
        for (View view : views) {
            Object[] found = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
            for (int i = 0; i < found.length; i++) {
                if (bindings[i] == null) {
                    bindings[i] = found[i];
                }
            }
        }
        this.leading = (LinearLayout) bindings[0];
        this.leading.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.append = (TextView) bindings[3];
        this.info = (TextView) bindings[4];
        for (View view : views) {
            setRootTag(view);
        }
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

    public static CustomItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CustomItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_custom_item, root, attachToRoot, bindingComponent);
    }
}
