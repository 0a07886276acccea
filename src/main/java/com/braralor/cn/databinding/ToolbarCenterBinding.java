/*
 * Binds a title String into the TextView of a toolbar layout whose root is the Toolbar itself.
 * setTitle, or setVariable with id 12, stores the text, sets dirty bit 1 and requests a rebind.
 * executeBindings then writes the stored title whenever bit 1 or the invalidation bit 2 is set.
 * The constructor invalidates everything, so the view is written once even before any title is
 * set, in which case it receives null.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.cn.R;

public class ToolbarCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 means every bit is set, so work is pending from the start; the constructor's
     * invalidateAll then sets exactly bit 2.
     */
    private long mDirtyFlags = -1L;
    private String title;
    public final TextView titleText;
    public final Toolbar toolbar;

    static {
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public ToolbarCenterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // There are two slots, both tagged views: slot 0 is the Toolbar root and slot 1 is the
        // title. Both tags are cleared after mapping.
        Object[] bindings = mapBindings(component, root, 2, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag((Object) null);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 12:
                // A non-String value fails the cast here, while a null passes and is later handed
                // to the TextView.
                setTitle((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTitle(String title) {
        // The field is assigned outside the lock and only the flag update is synchronized. That is
        // enough for executeBindings to notice the change at its next snapshot.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The title is read after the flags are cleared, so a title set during this pass is either
        // written now or flagged for the next pass.
        String title = this.title;
        // Example: after setTitle alone the flags are 1, after invalidateAll alone they are 2, and
        // after both they are 3. Each of these is nonzero under mask 3, so the text is written in
        // every case.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ToolbarCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (ToolbarCenterBinding) DataBindingUtil.inflate(inflater, R.layout.include_toolbar_center, root, attachToRoot, component);
    }

    public static ToolbarCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarCenterBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.include_toolbar_center, (ViewGroup) null, false), component);
    }

    public static ToolbarCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarCenterBinding bind(View view, DataBindingComponent component) {
        // Any other tag, including no tag, throws.
        if ("layout/include_toolbar_center_0".equals(view.getTag())) {
            return new ToolbarCenterBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
