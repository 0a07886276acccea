/*
 * Binds the activity_game_history layout, whose root holds one included layout, and passes its own
 * binding lifecycle on to that included binding. The constructor registers the child both as
 * observed local field 0 and as a contained binding, so invalidateAll, hasPendingBindings and
 * executeBindings each also act on it. A change the child reports through onFieldChange sets flag
 * 0x1 here, and executeBindings then runs the child's pending work. There are no variables and no
 * view updates of its own.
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

public class ActivityGameHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 and the included binding at 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside the view at slot 0, and its binding, built from
        // layout_recyclerview, is stored at slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_recyclerview"},
            new int[] {1}, new int[] {com.braralor.cn.R.layout.layout_recyclerview});
        // No plain views are looked up by id, so only the root and the include are mapped.
        sViewsWithIds = null;
    }
    // views
    public final RecyclerViewLayoutBinding layoutRecyclerview;
    private final android.widget.LinearLayout rootLayout;

    public ActivityGameHistoryBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed local field: the included binding, with local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutRecyclerview = (RecyclerViewLayoutBinding) bindings[1];
        // Makes the included binding send its rebind requests through this parent binding.
        setContainedBinding(this.layoutRecyclerview);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, the unconditional flag, then invalidates the child too so both
                // layouts rebind in the same pass.
                mDirtyFlags = 0x2L;
        }
        layoutRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (layoutRecyclerview.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding registered in the constructor; any other
                // local id is ignored and returns false.
                return onRecyclerviewChange((RecyclerViewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onRecyclerviewChange(RecyclerViewLayoutBinding Recyclerview, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets flag 0x1 and returns true, so a rebind follows. For example, a
            // fieldId of 3 returns false and leaves the flags as they were.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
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
        // Runs the child's pending bindings in the same pass, after this binding's own flags have
        // been cleared.
        executeBindingsOn(layoutRecyclerview);
    }

    public static ActivityGameHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGameHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityGameHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_game_history, root, attachToRoot, bindingComponent);
    }

    public static ActivityGameHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGameHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_game_history, null, false), bindingComponent);
    }

    public static ActivityGameHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGameHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null view throws from getTag. A root without this layout's tag, such as one already
        // bound once, throws a RuntimeException.
        if (!"layout/activity_game_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGameHistoryBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Recyclerview
        flag 1 (0x2L): null
    flag mapping end*/
}
