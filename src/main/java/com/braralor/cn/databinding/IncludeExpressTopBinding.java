/*
 * Provides typed fields for the views of the include_express_top layout: a FrameLayout root with
 * one ImageView and five TextViews. mapBindings fills a seven-slot array in the constructor, each
 * field casts its slot, and the root frame's tag is then cleared. No variables are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only manage one dirty flag. Static inflate
 * and bind methods create instances after checking the root view's layout tag.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.cn.R;

public class IncludeExpressTopBinding extends ViewDataBinding {
    
    /**
     * Null: no sub-layouts are included. Inside the constructor, the local array of the same name
     * shadows this field.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindings = null;
    
    /**
     * Slots 1 to 6 are found by id; slot 0 is the frame root.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    
    static {
        viewIds.put(R.id.express_doll_icon, 1);
        viewIds.put(R.id.express_count, 2);
        viewIds.put(R.id.express_status, 3);
        viewIds.put(R.id.express_company, 4);
        viewIds.put(R.id.express_number, 5);
        viewIds.put(R.id.express_tel, 6);
    }
    // views
    @NonNull
    public final TextView companyText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView coverImage;
    /**
     * Shares its name with the constructor parameter. In the constructor, the field is reached
     * only through this.root.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView telText;

    
    /**
     * -1 keeps every bit set until invalidateAll replaces it.
     */
    private long dirtyFlags = -1;
    public IncludeExpressTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 through 6; this.bindings here is the static null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, this.bindings, viewIds);
        this.companyText = (TextView) bindings[4];
        this.countText = (TextView) bindings[2];
        this.coverImage = (ImageView) bindings[1];
        this.numberText = (TextView) bindings[5];
        this.statusText = (TextView) bindings[3];
        this.telText = (TextView) bindings[6];
        this.root = (FrameLayout) bindings[0];
        // Clears the marker tag on the frame once it has been found.
        this.root.setTag(null);
        // This root is the constructor parameter, not the FrameLayout field, because the parameter
        // shadows the field.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets flag 0x1 under the lock and schedules a pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending from invalidateAll until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id is rejected, since the layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * A locked swap to zero is the whole pass; nothing is bound to the views.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static IncludeExpressTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeExpressTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping this layout id to this class.
        return (IncludeExpressTopBinding)DataBindingUtil.inflate(inflater, R.layout.include_express_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeExpressTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeExpressTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is not attached to any parent; the caller must add it.
        return bind(inflater.inflate(R.layout.include_express_top, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeExpressTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeExpressTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not exactly this string, including a null tag.
        if (!"layout/include_express_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeExpressTopBinding(bindingComponent, view);
    }
}
