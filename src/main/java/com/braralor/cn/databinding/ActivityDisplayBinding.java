/*
 * Gives typed access to a display screen's views: a RecyclerView, an EmptyCustomView, a Toolbar
 * and its title text under a FrameLayout root. No variables or observed fields exist, so a rebind
 * only clears the dirty flag; callers set adapters, titles and visibility through the public
 * fields. Instances come from inflate or bind, which check the root's layout tag first.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.widget.EmptyCustomView;

public class ActivityDisplayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Four ids fill slots 1 to 4; the root is slot 0, giving the five-slot array below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title_tv, 4);
    }

    /**
     * -1 reports pending work until the first pass.
     */
    private long dirtyFlags = -1L;

    public final EmptyCustomView emptyView;

    /**
     * Private; only the child views are public fields.
     */
    private final FrameLayout rootLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView toolbarTitleText;

    public ActivityDisplayBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // Five slots: a smaller count would leave no room for bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.emptyView = (EmptyCustomView) bindings[2];

        this.rootLayout = (FrameLayout) bindings[0];

        // Cleared after mapping, since bind already checked it.
        this.rootLayout.setTag(null);

        this.recyclerView = (RecyclerView) bindings[1];

        this.toolbar = (Toolbar) bindings[3];

        this.toolbarTitleText = (TextView) bindings[4];

        setRootTag(root);

        invalidateAll();

    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
            // One bit, with no variable to track.
            dirtyFlags = 1;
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

        @SuppressWarnings("unchecked")
        boolean variableSet = true;

        // Every id is refused with false.
        switch (variableId) {

            default:
                variableSet = false;

        }

        return variableSet;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Nothing observed, so never a rebind from here.
        switch (localFieldId) {


        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            // Clearing the flag is all a pass does; hasPendingBindings then returns false.
            this.dirtyFlags = 0;

        }

        // batch finished
    }

    public static ActivityDisplayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityDisplayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        // Casts what DataBindingUtil returns for this layout.
        return (ActivityDisplayBinding) DataBindingUtil.inflate(inflater, com.braralor.cn.R.layout.activity_display, root, attachToRoot, bindingComponent);

    }
    public static ActivityDisplayBinding inflate(android.view.LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityDisplayBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {

        return bind(inflater.inflate(com.braralor.cn.R.layout.activity_display, null, false), bindingComponent);

    }
    public static ActivityDisplayBinding bind(android.view.View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityDisplayBinding bind(android.view.View view, DataBindingComponent bindingComponent) {

        // Only a root tagged for this layout passes; otherwise a RuntimeException names the tag
        // found.
        if (!"layout/activity_display_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new ActivityDisplayBinding(bindingComponent, view);

    }
}
