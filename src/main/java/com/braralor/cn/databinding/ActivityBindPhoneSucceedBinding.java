/*
 * Gives typed access to the views of the layout shown after a phone is bound: a label, the phone
 * number text and an enter button under a LinearLayout root. No variables or observed fields
 * exist, so executeBindings only clears the dirty flag, and callers fill the texts and set the
 * button listener through the public fields. Building goes through inflate or bind, which reject a
 * root without this layout's tag.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.cn.R;

public class ActivityBindPhoneSucceedBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids fill slots 1 to 3 and the root takes 0, matching the four-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.phone_label_tv, 1);
        sViewsWithIds.put(R.id.phone_num_tv, 2);
        sViewsWithIds.put(R.id.enter_btn, 3);
    }

    /**
     * All bits set at first; invalidateAll replaces this with 1 and the first pass clears it.
     */
    private long dirtyFlags = -1L;

    public final Button enterButton;

    public final TextView phoneLabelText;

    public final TextView phoneNumText;

    private final LinearLayout rootLayout;

    public ActivityBindPhoneSucceedBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // Four slots cover the highest index used, bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.enterButton = (Button) bindings[3];

        this.rootLayout = (LinearLayout) bindings[0];

        // Root tag cleared after mapping, as bind has already checked it.
        this.rootLayout.setTag(null);

        this.phoneLabelText = (TextView) bindings[1];

        this.phoneNumText = (TextView) bindings[2];

        setRootTag(root);

        invalidateAll();

    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Single bit, as there is nothing to track per variable.
            dirtyFlags = 1;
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

        @SuppressWarnings("unchecked")
        boolean variableSet = true;

        // Empty switch: every variable id is refused with false.
        switch (variableId) {

            default:
                variableSet = false;

        }

        return variableSet;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observed fields, so this never asks for a rebind.
        switch (localFieldId) {


        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            // The only work of a pass; afterwards hasPendingBindings returns false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;

        }

        // batch finished
    }

    public static ActivityBindPhoneSucceedBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityBindPhoneSucceedBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        // Inflates through DataBindingUtil with an optional parent and attach choice.
        return (ActivityBindPhoneSucceedBinding) DataBindingUtil.inflate(inflater, com.braralor.cn.R.layout.activity_bind_phone_succeed, root, attachToRoot, bindingComponent);

    }
    public static ActivityBindPhoneSucceedBinding inflate(android.view.LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityBindPhoneSucceedBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {

        return bind(inflater.inflate(com.braralor.cn.R.layout.activity_bind_phone_succeed, null, false), bindingComponent);

    }
    public static ActivityBindPhoneSucceedBinding bind(android.view.View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityBindPhoneSucceedBinding bind(android.view.View view, DataBindingComponent bindingComponent) {

        // A null view throws NullPointerException here; a view with another tag throws a
        // RuntimeException naming that tag.
        if (!"layout/activity_bind_phone_succeed_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new ActivityBindPhoneSucceedBinding(bindingComponent, view);

    }
}
