/*
 * Wraps the activity_doll_detail layout in typed view references. The static inflate and bind
 * methods produce a view tree, bind checks the root's layout tag, and the constructor resolves
 * each view by slot index through mapBindings and the static id table. The layout declares no
 * variables, so the dirty flags only mark whether a full rebind is pending, and executeBindings
 * just clears them.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.cn.R;

public class ActivityDollDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array; slot 0 is the root, so these ids use
     * slots 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(R.id.ll_bottom_layout, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.btn_exchange, 5);
    }

    public final TextView btnExchange;
    public final FrameLayout frameLayout;
    public final View lineTop;
    public final LinearLayout llBottom;
    public final LinearLayout llBottomLayout;
    private final RelativeLayout mboundView0;

    public ActivityDollDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count of 6 is one more than the highest index in sViewsWithIds; a smaller count
        // would leave bindings[5] out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnExchange = (TextView) bindings[5];
        this.frameLayout = (FrameLayout) bindings[2];
        this.lineTop = (View) bindings[1];
        this.llBottom = (LinearLayout) bindings[4];
        this.llBottomLayout = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapping, before setRootTag records this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // bit 0 (0x1L): invalidate all
    private long mDirtyFlags = -1;

    /**
     * Assigns bit 0x1 outright, under the same lock that executeBindings uses, then schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True before the first executeBindings, because the flags start at -1, and again after each
     * invalidateAll.
     */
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
     * The layout has no variables, so every id is refused with false and the argument is ignored.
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
     * Copies and zeroes the flags under the lock; with no expressions to apply, zeroing them is
     * what turns hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityDollDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDollDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDollDetailBinding) DataBindingUtil.<ActivityDollDetailBinding>inflate(inflater, R.layout.activity_doll_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityDollDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDollDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_doll_detail, null, false), bindingComponent);
    }

    public static ActivityDollDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view whose tag is not exactly this layout's tag string gets a RuntimeException naming the
     * tag it had; a null tag is included.
     */
    public static ActivityDollDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_doll_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDollDetailBinding(bindingComponent, view);
    }
}
