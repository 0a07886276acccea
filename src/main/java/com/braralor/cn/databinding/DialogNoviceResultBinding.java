/*
 * Binds the dialog_novice_result layout to a NoviceResultDialog handler so the confirm button
 * calls onConfirm and the close button calls onCancel. The constructor maps the views into five
 * slots, creates two numbered click callbacks and marks bit 1 dirty, so the first executeBindings
 * attaches both listeners. setNoviceResultHandler stores the handler, observes it as field 0 and
 * sets bit 0, which schedules a pass that changes no view. Each click reads the handler at that
 * moment and is ignored while it is null.
 */
package com.braralor.cn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.ui.dialog.NoviceResultDialog;

public class DialogNoviceResultBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    /**
     * resultImage and resultText sit at slots 3 and 4 by id after the tagged slots 0 to 2, so the
     * count 5 passed to mapBindings covers all of them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_result, 3);
        sViewsWithIds.put(R.id.tv_result, 4);
    }
    // views
    public final android.widget.ImageButton closeButton;
    public final android.widget.Button confirmButton;
    private final android.support.v7.widget.CardView mboundView0;
    public final android.widget.ImageView resultImage;
    public final android.widget.TextView resultText;
    // variables
    private NoviceResultDialog mNoviceResultHandler;
    // bit 0: handler changed, bit 1: click listeners not yet bound
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public DialogNoviceResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, filled at index 0 when a handler is set.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.ImageButton) bindings[2];
        // Tagged views lose their binding tag once mapped; the two views found by id keep theirs.
        this.closeButton.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[1];
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.resultImage = (android.widget.ImageView) bindings[3];
        this.resultText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone, replacing the -1 from the field initializer before any pass
                // runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bit 0 alone still counts as pending, though the pass it causes attaches nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 10 is the handler, the same id notifyPropertyChanged uses below; other ids return
            // false.
            case 10 :
                setNoviceResultHandler((NoviceResultDialog) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setNoviceResultHandler(NoviceResultDialog NoviceResultHandler) {
        // updateRegistration swaps which handler is observed as local field 0, so it runs before
        // the field is replaced.
        updateRegistration(0, NoviceResultHandler);
        this.mNoviceResultHandler = NoviceResultHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public NoviceResultDialog getNoviceResultHandler() {
        return mNoviceResultHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoviceResultHandler((NoviceResultDialog) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoviceResultHandler(NoviceResultDialog NoviceResultHandler, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty and returns true; notices for other field
            // ids are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step. A setter running meanwhile either lands
        // before the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralor.cn.ui.dialog.NoviceResultDialog noviceResultHandler = mNoviceResultHandler;


        // Listeners are attached only when bit 1 is set, which happens after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback4);
            this.confirmButton.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Case 1 comes from confirmButton and case 2 from closeButton.
        switch(sourceId) {
            case 1: {
                // The handler is read at click time. Before setNoviceResultHandler runs, or after
                // it is given null, the click does nothing.
                NoviceResultDialog noviceResultHandler = mNoviceResultHandler;
                boolean noviceResultHandlerJavaLangObjectNull = false;


                noviceResultHandlerJavaLangObjectNull = (noviceResultHandler) != (null);
                if (noviceResultHandlerJavaLangObjectNull) {

                    noviceResultHandler.onConfirm();
                }
                break;
            }
            case 2: {
                NoviceResultDialog noviceResultHandler = mNoviceResultHandler;
                boolean noviceResultHandlerJavaLangObjectNull = false;


                noviceResultHandlerJavaLangObjectNull = (noviceResultHandler) != (null);
                if (noviceResultHandlerJavaLangObjectNull) {

                    noviceResultHandler.onCancel();
                }
                break;
            }
        }
    }

    public static DialogNoviceResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogNoviceResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogNoviceResultBinding>inflate(inflater, com.braralor.cn.R.layout.dialog_novice_result, root, attachToRoot, bindingComponent);
    }
    public static DialogNoviceResultBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogNoviceResultBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent and then calling bind checks the root tag before the binding is
        // built.
        return bind(inflater.inflate(com.braralor.cn.R.layout.dialog_novice_result, null, false), bindingComponent);
    }
    public static DialogNoviceResultBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogNoviceResultBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or with no tag, fails here with a RuntimeException
        // naming the tag found.
        if (!"layout/dialog_novice_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogNoviceResultBinding(bindingComponent, view);
    }
}
