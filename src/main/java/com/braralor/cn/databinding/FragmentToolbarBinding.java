/*
 * Holds direct references to a toolbar layout's back button, title text and right-hand button, for
 * code that drives those views itself. It declares no variables: setVariable refuses every id and
 * executeBindings only clears the dirty flags, so rebinding never touches the views. Instances
 * come from the static inflate and bind methods, which all end in the constructor once the root's
 * layout tag has been checked.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.braralor.cn.R;

public class FragmentToolbarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton rightButton;
    public final ImageButton backButton;
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    public final TextView titleText;

    static {
        // Views that have an id but no binding tag are located through this map. left_btn lands in
        // slot 1, title in slot 2 and close_btn in slot 3, matching the casts in the constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.left_btn, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.close_btn, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variable shares these flags; any nonzero value
            // keeps hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public FragmentToolbarBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // There are four slots, with slot 0 as the root. Only the root has its tag cleared,
        // because the other three views are found by id.
        Object[] bindings = mapBindings(component, root, 4, sIncludes, sViewsWithIds);
        this.rightButton = (ImageButton) bindings[3];
        this.backButton = (ImageButton) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id tells callers this layout takes no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FragmentToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (FragmentToolbarBinding) DataBindingUtil.inflate(inflater, R.layout.include_fragment_toolbar, root, attachToRoot, component);
    }

    public static FragmentToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates without a parent and without attaching, then hands the new root to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.include_fragment_toolbar, (ViewGroup) null, false), component);
    }

    public static FragmentToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentToolbarBinding bind(View view, DataBindingComponent component) {
        // A view whose tag differs, including a view with no tag at all, ends in a
        // RuntimeException rather than a half-mapped binding.
        if ("layout/include_fragment_toolbar_0".equals(view.getTag())) {
            return new FragmentToolbarBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
