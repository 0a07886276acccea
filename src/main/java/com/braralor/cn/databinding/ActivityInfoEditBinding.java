/*
 * Binds the activity_info_edit layout, a linear root holding an edit field, a clear button and a
 * label, to typed fields and binds no data to them. In the constructor, mapBindings fills four
 * slots in one pass, and the constructor then schedules a rebind; executeBindings only clears the
 * pending flag. The inflate overloads fall back to the default component, and the view-based path
 * goes through bind's tag check.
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

public class ActivityInfoEditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The field names differ from the ids: bottom_clear fills bottomClearBtn through slot 2, and
     * edittext fills editText through slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.braralor.cn.R.id.edittext, 1);
        sViewsWithIds.put(com.braralor.cn.R.id.bottom_clear, 2);
        sViewsWithIds.put(com.braralor.cn.R.id.textView, 3);
    }
    // views
    public final android.widget.ImageButton bottomClearBtn;
    public final android.widget.EditText editText;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView textView;

    public ActivityInfoEditBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observed fields, since there are no variables or observables.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three ids. The casts below fail with
        // ClassCastException if a view's type in the layout changes.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomClearBtn = (android.widget.ImageButton) bindings[2];
        this.editText = (android.widget.EditText) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag, so a later bind on this view fails the tag check.
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[3];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with flag 0 alone.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock, so a concurrent invalidateAll is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // There are no views to update; clearing the flags is the whole effect.
            mDirtyFlags = 0;
        }
    }

    public static ActivityInfoEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInfoEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because the layout id passed is this binding's own layout.
        return (ActivityInfoEditBinding) DataBindingUtil.inflate(inflater, R.layout.activity_info_edit, root, attachToRoot, bindingComponent);
    }

    public static ActivityInfoEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInfoEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_info_edit, null, false), bindingComponent);
    }

    public static ActivityInfoEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInfoEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires the root's layout tag. A different tag throws a RuntimeException that names it,
        // and a missing tag throws too, printing null.
        if (!"layout/activity_info_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInfoEditBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
