/*
 * Binds the fragment_record layout: a FrameLayout root holding an EmptyCustomView and a
 * CustomRecyclerView, both exposed as public fields. mapBindings fills a three-slot array in the
 * constructor; slot 0 is the frame, and the other two come from the id table. No variables are
 * bound, so invalidateAll sets the dirty flag and executeBindings clears it with no other effect.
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

import com.braralor.cn.R;
import com.braralor.cn.widget.EmptyCustomView;

public class FragmentRecordBinding extends ViewDataBinding {
    
    /**
     * Null: the layout includes no sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindings = null;
    
    /**
     * Only slots 1 and 2 are looked up by id; slot 0 holds the root frame.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    
    static {
        viewIds.put(R.id.empty_view, 1);
        viewIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    public final EmptyCustomView emptyView;
    @NonNull
    public final com.braralor.cn.widget.CustomRecyclerView recyclerView;
    /**
     * Private; the constructor uses it only to clear its tag.
     */
    @NonNull
    private final FrameLayout rootFrame;

    
    /**
     * All bits start set, so hasPendingBindings is true until the first pass runs.
     */
    private long dirtyFlags = -1;
    public FragmentRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots for the frame and the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, this.bindings, viewIds);
        this.emptyView = (EmptyCustomView) bindings[1];
        this.rootFrame = (FrameLayout) bindings[0];
        // Drops the marker tag used to find the root during mapping.
        this.rootFrame.setTag(null);
        this.recyclerView = (com.braralor.cn.widget.CustomRecyclerView) bindings[2];
        setRootTag(root);
        // Sets flag 0x1 and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Locked read, because a long field is not written atomically without volatile.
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
     * Returns false for every id, since no variables are declared.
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
     * Resets the flags; with nothing bound this is the whole pass.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRecordBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is created without a parent, then passed to bind.
        return bind(inflater.inflate(R.layout.fragment_record, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null, throws before a binding is built.
        if (!"layout/fragment_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecordBinding(bindingComponent, view);
    }
}
