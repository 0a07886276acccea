/*
 * Gives typed access to a chat input row under a RelativeLayout root: an EditText, an emoji toggle
 * button, a divider view and a send text view. No variables are bound, so setVariable refuses
 * every id and executeBindings only resets the dirty flags; callers work the views directly.
 * LivePanelInputBinding includes this layout and calls its invalidateAll, hasPendingBindings and
 * executeBindings from its own.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.cn.R;

public class LivePanelEditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText textView;
    public final View inputDivider;
    public final ImageButton emojiToggle;
    private long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final TextView sendButton;

    static {
        // All four child views are found by id: tv_hot goes to slot 1, input_divider to 2, tv_send
        // to 3 and edt_content to 4. That is why textView reads slot 4 and emojiToggle reads slot
        // 1.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_hot, 1);
        sViewsWithIds.put(R.id.input_divider, 2);
        sViewsWithIds.put(R.id.tv_send, 3);
        sViewsWithIds.put(R.id.edt_content, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variable shares these flags; any nonzero value
            // makes hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public LivePanelEditBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // There are five slots, with slot 0 as the root, and the root is the only view whose
        // binding tag is cleared.
        Object[] bindings = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.textView = (EditText) bindings[4];
        this.inputDivider = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.emojiToggle = (ImageButton) bindings[1];
        this.sendButton = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, so setting a variable on this binding or through an including
        // binding has no effect here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static LivePanelEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LivePanelEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (LivePanelEditBinding) DataBindingUtil.inflate(inflater, R.layout.include_live_panel_edit, root, attachToRoot, component);
    }

    public static LivePanelEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LivePanelEditBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.include_live_panel_edit, (ViewGroup) null, false), component);
    }

    public static LivePanelEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LivePanelEditBinding bind(View view, DataBindingComponent component) {
        // A mismatched or missing tag throws, so only a root inflated from include_live_panel_edit
        // is accepted.
        if ("layout/include_live_panel_edit_0".equals(view.getTag())) {
            return new LivePanelEditBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
