/*
 * Binds the dialog_novice layout to a NoviceRechargeDialog handler so that four views call
 * closeDialog, selectWeiXin, selectAliPay and pay. The constructor maps the inflated views into
 * slots, wraps each click in a numbered callback and calls invalidateAll. That call marks bit 1
 * dirty, so the first executeBindings attaches the listeners once. setNoviceHandler stores the
 * handler and observes it as field 0, so later notices from it only set bit 0. Clicks read the
 * handler at the moment they happen and do nothing while it is null.
 */
package com.braralor.cn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.ui.dialog.NoviceRechargeDialog;

public class DialogNoviceBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding tag, keyed to their slot in the array mapBindings fills.
     * Slots 5 to 7 follow the tagged slots 0 to 4, so the size 8 passed below must stay above 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timer, 5);
        sViewsWithIds.put(R.id.check_wechat, 6);
        sViewsWithIds.put(R.id.check_ali, 7);
    }
    // views
    public final android.widget.CheckBox checkAli;
    public final android.widget.CheckBox checkWechat;
    public final android.widget.ImageButton closeButton;
    private final android.support.v7.widget.CardView mboundView0;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.LinearLayout mboundView3;
    public final android.widget.Button button;
    public final android.widget.TextView timer;
    // variables
    private NoviceRechargeDialog mNoviceHandler;
    // bit 0: handler changed, bit 1: click listeners not yet bound
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback14;

    public DialogNoviceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which setNoviceHandler fills at index 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // mapBindings walks the root view tree once. Tagged views land at the index in their tag,
        // and the views listed in sViewsWithIds land at the index given there.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkAli = (android.widget.CheckBox) bindings[7];
        this.checkWechat = (android.widget.CheckBox) bindings[6];
        this.closeButton = (android.widget.ImageButton) bindings[1];
        // Each tagged view has its binding tag cleared once mapped; timer and the two check boxes
        // were found by id and keep theirs.
        this.closeButton.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.button = (android.widget.Button) bindings[4];
        this.button.setTag(null);
        this.timer = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Replaces the -1 the field starts with by bit 1 alone, so the first pass attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is dropped; nothing is lost, because
                // bit 0 drives no view update in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bit 0 alone after a handler change, even though the
            // pass it causes changes no view.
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
            // Id 10 is the handler, and the cast fails on any other type. Other ids return false
            // so the caller can tell this layout has no such variable.
            case 10 :
                setNoviceHandler((NoviceRechargeDialog) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setNoviceHandler(NoviceRechargeDialog NoviceHandler) {
        // Registering before the field is replaced moves observation from the old handler to the
        // new one as local field 0.
        updateRegistration(0, NoviceHandler);
        this.mNoviceHandler = NoviceHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 10, then asks for a rebind. That rebind touches no view,
        // since the listeners read mNoviceHandler at click time.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public NoviceRechargeDialog getNoviceHandler() {
        return mNoviceHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoviceHandler((NoviceRechargeDialog) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoviceHandler(NoviceRechargeDialog NoviceHandler, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0 and returns true so a pass is scheduled; any other field id
            // returns false and schedules nothing.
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
        // Copies and clears the flags under the same lock the setters use. A change arriving
        // during the pass stays in mDirtyFlags for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralor.cn.ui.dialog.NoviceRechargeDialog noviceHandler = mNoviceHandler;


        // Only bit 1 attaches listeners, so this runs after construction and after each
        // invalidateAll; a handler change alone skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback15);
            this.mboundView3.setOnClickListener(mCallback14);
            this.button.setOnClickListener(mCallback12);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Case 1 is the close button, 2 and 3 the two inner layouts, and 4 the button, matching
        // the numbers given in the constructor.
        switch(sourceId) {
            case 1: {
                // Reads the field at click time so the latest handler gets the click; a null
                // handler makes the click a no-op.
                NoviceRechargeDialog noviceHandler = mNoviceHandler;
                boolean noviceHandlerJavaLangObjectNull = false;


                noviceHandlerJavaLangObjectNull = (noviceHandler) != (null);
                if (noviceHandlerJavaLangObjectNull) {

                    noviceHandler.closeDialog();
                }
                break;
            }
            case 2: {
                NoviceRechargeDialog noviceHandler = mNoviceHandler;
                boolean noviceHandlerJavaLangObjectNull = false;


                noviceHandlerJavaLangObjectNull = (noviceHandler) != (null);
                if (noviceHandlerJavaLangObjectNull) {

                    noviceHandler.selectWeiXin();
                }
                break;
            }
            case 3: {
                NoviceRechargeDialog noviceHandler = mNoviceHandler;
                boolean noviceHandlerJavaLangObjectNull = false;


                noviceHandlerJavaLangObjectNull = (noviceHandler) != (null);
                if (noviceHandlerJavaLangObjectNull) {

                    noviceHandler.selectAliPay();
                }
                break;
            }
            case 4: {
                NoviceRechargeDialog noviceHandler = mNoviceHandler;
                boolean noviceHandlerJavaLangObjectNull = false;


                noviceHandlerJavaLangObjectNull = (noviceHandler) != (null);
                if (noviceHandlerJavaLangObjectNull) {

                    noviceHandler.pay();
                }
                break;
            }
        }
    }

    /**
     * Uses the default binding component; the parent is optional and is attached to only when
     * attachToRoot is true.
     */
    public static DialogNoviceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogNoviceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogNoviceBinding>inflate(inflater, com.braralor.cn.R.layout.dialog_novice, root, attachToRoot, bindingComponent);
    }
    public static DialogNoviceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogNoviceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.braralor.cn.R.layout.dialog_novice, null, false), bindingComponent);
    }
    public static DialogNoviceBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogNoviceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other tag, null included, throws a
        // RuntimeException naming the tag found.
        if (!"layout/dialog_novice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogNoviceBinding(bindingComponent, view);
    }
}
