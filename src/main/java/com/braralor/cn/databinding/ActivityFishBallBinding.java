/*
 * Gives typed access to the activity_fish_ball layout, whose root is a SwipeRefreshLayout holding
 * a RecyclerView. inflate and bind reach the constructor after a layout tag check, and the
 * constructor picks both views out of the mapped slots. No variables are declared, so the dirty
 * flag only tracks a pending full rebind.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.cn.R;

public class ActivityFishBallBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the RecyclerView needs an id entry, since the root always occupies slot 0.
        sViewsWithIds.put(R.id.fish_ball_rv, 1);
    }

    public final RecyclerView fishBallRv;
    /**
     * The root view from slot 0, exposed as a public field.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ActivityFishBallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and fish_ball_rv.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fishBallRv = (RecyclerView) bindings[1];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // The root's layout tag is cleared so that setRootTag can attach this binding to it.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // bit 0 (0x1L): invalidate all
    private long mDirtyFlags = -1;

    /**
     * Marks a full rebind and schedules it; the constructor calls it as well.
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
     * Declares no variables, so every id returns false.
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
     * Just drains the flags under the lock; hasPendingBindings then reads false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityFishBallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFishBallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityFishBallBinding) DataBindingUtil.<ActivityFishBallBinding>inflate(inflater, R.layout.activity_fish_ball, root, attachToRoot, bindingComponent);
    }

    public static ActivityFishBallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFishBallBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_fish_ball, null, false), bindingComponent);
    }

    public static ActivityFishBallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any view without exactly the activity_fish_ball tag, including one with a null tag, triggers
     * a RuntimeException that reports the tag found.
     */
    public static ActivityFishBallBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_fish_ball_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFishBallBinding(bindingComponent, view);
    }
}
