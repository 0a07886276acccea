/*
 * Binds the activity_image_pager layout, a frame root holding a pager, a page label and a button,
 * to typed fields, with no variables or bound expressions. The constructor maps the tree once and
 * schedules a rebind. After that, the flag word only records whether executeBindings has run since
 * the last invalidateAll. Every factory, inflate or bind, ends in the constructor after bind has
 * checked the root's layout tag.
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

public class ActivityImagePagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 to 3, and slot 0 is the root, so mapBindings is given a size of 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.braralor.cn.R.id.viewPager, 1);
        sViewsWithIds.put(com.braralor.cn.R.id.page_tv, 2);
        sViewsWithIds.put(com.braralor.cn.R.id.handle_btn, 3);
    }
    // views
    public final android.widget.Button handleBtn;
    /**
     * Slot 0 of the map, the same object as the constructor's root.
     */
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView pageTv;
    public final android.support.v4.view.ViewPager viewPager;

    public ActivityImagePagerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // A size of 4 covers the root plus the three mapped ids; a type mismatch in the layout
        // fails at the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.handleBtn = (android.widget.Button) bindings[3];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag that bind checks, so binding the same view a second time throws.
        this.rootLayout.setTag(null);
        this.pageTv = (android.widget.TextView) bindings[2];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        // The first executeBindings runs on the scheduled rebind, not inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; setting it marks one rebind as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so this returns false for every id.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityImagePagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityImagePagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityImagePagerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_image_pager, root, attachToRoot, bindingComponent);
    }

    public static ActivityImagePagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityImagePagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the root to bind, which checks the tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.activity_image_pager, null, false), bindingComponent);
    }

    public static ActivityImagePagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityImagePagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null view throws NullPointerException from getTag. A wrong or missing tag throws a
        // RuntimeException that prints the tag, or null.
        if (!"layout/activity_image_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImagePagerBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
