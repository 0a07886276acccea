package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.braralor.cn.R;

/**
 * Binding for item_display_case: one shelf of the display case: three dolls with their counts.
 */
public class ItemDisplayCaseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_layout, 1);
        sViewsWithIds.put(R.id.left_iv, 2);
        sViewsWithIds.put(R.id.left_num_tv, 3);
        sViewsWithIds.put(R.id.center_layout, 4);
        sViewsWithIds.put(R.id.center_iv, 5);
        sViewsWithIds.put(R.id.center_num_tv, 6);
        sViewsWithIds.put(R.id.right_layout, 7);
        sViewsWithIds.put(R.id.right_iv, 8);
        sViewsWithIds.put(R.id.right_num_tv, 9);
    }

    // views
    private final LinearLayout rootLayout;
    public final LinearLayout leftLayout;
    public final ImageView leftIv;
    public final TextView leftNumTv;
    public final LinearLayout centerLayout;
    public final ImageView centerIv;
    public final TextView centerNumTv;
    public final LinearLayout rightLayout;
    public final ImageView rightIv;
    public final TextView rightNumTv;

    private long dirtyFlags = -1;

    public ItemDisplayCaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftLayout = (LinearLayout) bindings[1];
        this.leftIv = (ImageView) bindings[2];
        this.leftNumTv = (TextView) bindings[3];
        this.centerLayout = (LinearLayout) bindings[4];
        this.centerIv = (ImageView) bindings[5];
        this.centerNumTv = (TextView) bindings[6];
        this.rightLayout = (LinearLayout) bindings[7];
        this.rightIv = (ImageView) bindings[8];
        this.rightNumTv = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // No variables: nothing is bound from outside.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemDisplayCaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDisplayCaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemDisplayCaseBinding) DataBindingUtil.inflate(inflater, R.layout.item_display_case, root, attachToRoot, bindingComponent);
    }

    public static ItemDisplayCaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDisplayCaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_display_case, null, false), bindingComponent);
    }

    public static ItemDisplayCaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDisplayCaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from item_display_case carries this tag.
        if (!"layout/item_display_case_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDisplayCaseBinding(bindingComponent, view);
    }
}
