package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braralor.cn.R;

/**
 * Binding for activity_order_confirm: the shipping order: address block (a RelativeLayout, since the screen moves its rows), the prize rows, tips and the ship button.
 */
public class ActivityOrderConfirmBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_layout, 1);
        sViewsWithIds.put(R.id.name_title, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.number, 4);
        sViewsWithIds.put(R.id.address_title, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.layout_content, 7);
        sViewsWithIds.put(R.id.order_tips, 8);
        sViewsWithIds.put(R.id.ship_count, 9);
        sViewsWithIds.put(R.id.ship_button, 10);
    }

    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout addressLayout;
    public final TextView nameTitle;
    public final TextView name;
    public final TextView number;
    public final TextView addressTitle;
    public final TextView address;
    public final LinearLayout layoutContent;
    public final TextView orderTips;
    public final TextView shipCount;
    public final Button shipButton;

    private long dirtyFlags = -1;

    public ActivityOrderConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressLayout = (RelativeLayout) bindings[1];
        this.nameTitle = (TextView) bindings[2];
        this.name = (TextView) bindings[3];
        this.number = (TextView) bindings[4];
        this.addressTitle = (TextView) bindings[5];
        this.address = (TextView) bindings[6];
        this.layoutContent = (LinearLayout) bindings[7];
        this.orderTips = (TextView) bindings[8];
        this.shipCount = (TextView) bindings[9];
        this.shipButton = (Button) bindings[10];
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

    public static ActivityOrderConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOrderConfirmBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_confirm, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderConfirmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_order_confirm, null, false), bindingComponent);
    }

    public static ActivityOrderConfirmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from activity_order_confirm carries this tag.
        if (!"layout/activity_order_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderConfirmBinding(bindingComponent, view);
    }
}
