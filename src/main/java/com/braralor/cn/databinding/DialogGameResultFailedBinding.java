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
import android.widget.TextView;
import com.braralor.cn.R;
import com.prinonix.lib.sdk.bean.WwGameResult;

/**
 * Binding for dialog_game_result_failed: the game result dialog: award, time used and the play-again button; the dialog fills the texts from the result.
 */
public class DialogGameResultFailedBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.award_text, 1);
        sViewsWithIds.put(R.id.use_time_text, 2);
        sViewsWithIds.put(R.id.again_button, 3);
        sViewsWithIds.put(R.id.close_button, 4);
    }

    // views
    private final LinearLayout rootLayout;
    public final TextView awardText;
    public final TextView useTimeText;
    public final Button againButton;
    public final Button closeButton;
    // variables
    private WwGameResult result;

    private long dirtyFlags = -1;

    public DialogGameResultFailedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.awardText = (TextView) bindings[1];
        this.useTimeText = (TextView) bindings[2];
        this.againButton = (Button) bindings[3];
        this.closeButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        switch (variableId) {
            case 8:
                setResult((WwGameResult) variable);
                return true;
            default:
                return false;
        }
    }

    public void setResult(WwGameResult result) {
        this.result = result;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public WwGameResult getResult() {
        return result;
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

    public static DialogGameResultFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogGameResultFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogGameResultFailedBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_game_result_failed, root, attachToRoot, bindingComponent);
    }

    public static DialogGameResultFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogGameResultFailedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_game_result_failed, null, false), bindingComponent);
    }

    public static DialogGameResultFailedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogGameResultFailedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from dialog_game_result_failed carries this tag.
        if (!"layout/dialog_game_result_failed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogGameResultFailedBinding(bindingComponent, view);
    }
}
