/*
 * Gives typed access to the views of the phone-binding layout: a mobile field, an image, a
 * verification field, send and next buttons and a declaration text. It binds no variables and
 * watches no fields, so a rebind has nothing to apply; callers set text and listeners on the
 * public fields directly. The only state is the dirty flag, which invalidateAll sets to 1 and
 * executeBindings clears, so hasPendingBindings turns false after the first pass.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.cn.R;

public class ActivityBindPhoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each child is found by id into slots 1 to 6; slot 0 is the root, which is why the array
     * holds seven entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_mobile, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.edit_verify, 3);
        sViewsWithIds.put(R.id.button_send, 4);
        sViewsWithIds.put(R.id.button_next, 5);
        sViewsWithIds.put(R.id.text_declaration, 6);
    }

    /**
     * -1 sets every bit, so a new binding reports pending work from the start.
     */
    private long dirtyFlags = -1L;

    public final Button nextButton;

    public final Button sendButton;

    public final EditText editMobile;

    public final AppCompatEditText editVerify;

    public final ImageView imageView;

    public final TextView declarationText;

    /**
     * Kept private; outside code reaches the root through getRoot of the base class.
     */
    private final LinearLayout rootLayout;

    public ActivityBindPhoneBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // Asking for fewer than seven slots would leave no room for bindings[6] and the cast there
        // would fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.nextButton = (Button) bindings[5];

        this.sendButton = (Button) bindings[4];

        this.editMobile = (EditText) bindings[1];

        this.editVerify = (AppCompatEditText) bindings[3];

        this.imageView = (ImageView) bindings[2];

        this.rootLayout = (LinearLayout) bindings[0];

        // Clears the layout tag that bind checked, now that the views are mapped.
        this.rootLayout.setTag(null);

        this.declarationText = (TextView) bindings[6];

        setRootTag(root);

        invalidateAll();

    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
            // One bit is enough because there is no variable to track.
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // Any nonzero value counts, including the starting -1.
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

        // No cases, so every variable id gives false.
        switch (variableId) {

            default:
                variableSet = false;

        }

        return variableSet;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No field is observed, so no change can trigger a rebind from here.
        switch (localFieldId) {


        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            // Nothing is bound, so clearing the flag is the whole effect of a pass.
            this.dirtyFlags = 0;

        }

        // batch finished
    }

    public static ActivityBindPhoneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityBindPhoneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        return (ActivityBindPhoneBinding) DataBindingUtil.inflate(inflater, com.braralor.cn.R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);

    }
    public static ActivityBindPhoneBinding inflate(android.view.LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityBindPhoneBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(com.braralor.cn.R.layout.activity_bind_phone, null, false), bindingComponent);

    }
    public static ActivityBindPhoneBinding bind(android.view.View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityBindPhoneBinding bind(android.view.View view, DataBindingComponent bindingComponent) {

        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException
        // naming the tag it found.
        if (!"layout/activity_bind_phone_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new ActivityBindPhoneBinding(bindingComponent, view);

    }
}
