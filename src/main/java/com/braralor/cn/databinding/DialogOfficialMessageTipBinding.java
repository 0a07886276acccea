/*
 * Binds the dialog_official_message_tip layout to a TipDialog handler. Clicks on the root
 * FrameLayout go to onBackgroundClick and clicks on its ImageButton go to onCloseClick. The title
 * and content TextViews are exposed as fields, and this binding writes no text to them.
 * Construction marks bit 1 dirty so the first executeBindings attaches both listeners, and
 * setMessageTipHandler observes the handler as field 0 and marks bit 0. The handler is looked up
 * on each click, so setting it later still takes effect, and a null handler ignores clicks.
 */
package com.braralor.cn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.ui.dialog.TipDialog;

public class DialogOfficialMessageTipBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    /**
     * title and content are found by id at slots 2 and 3, after the tagged root at 0 and the close
     * button at 1; mapBindings below is sized 4 to match.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    public final android.widget.TextView contentText;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageButton mboundView1;
    public final android.widget.TextView titleText;
    // variables
    private TipDialog mMessageTipHandler;
    // bit 0: handler changed, bit 1: click listeners not yet bound
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;

    public DialogOfficialMessageTipBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-field slot for the handler.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentText = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root and the image button drop their binding tag once mapped; the two text views
        // keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone, replacing the -1 the field starts with.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 10 is the handler's variable id; anything else returns false and sets nothing.
            case 10 :
                setMessageTipHandler((TipDialog) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setMessageTipHandler(TipDialog MessageTipHandler) {
        // Registering first moves observation from the old handler to the new one as local field 0
        // before the field changes.
        updateRegistration(0, MessageTipHandler);
        this.mMessageTipHandler = MessageTipHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies, then rebinds. The rebind only clears bit 0, since the listeners do not depend
        // on the handler.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public TipDialog getMessageTipHandler() {
        return mMessageTipHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageTipHandler((TipDialog) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageTipHandler(TipDialog MessageTipHandler, int fieldId) {
        // Field id 0 sets bit 0 and returns true so a pass is scheduled; other ids return false.
        switch (fieldId) {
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
        // Takes and clears the flags in one locked step, so updates made during the pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralor.cn.ui.dialog.TipDialog messageTipHandler = mMessageTipHandler;


        // Listeners go on only when bit 1 is set; a handler change alone leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
            this.mboundView1.setOnClickListener(mCallback25);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Case 1 is the root background and case 2 the close image button.
        switch(sourceId) {
            case 1: {
                // Uses the latest handler at click time; when it is null, the click is ignored.
                TipDialog messageTipHandler = mMessageTipHandler;
                boolean messageTipHandlerJavaLangObjectNull = false;


                messageTipHandlerJavaLangObjectNull = (messageTipHandler) != (null);
                if (messageTipHandlerJavaLangObjectNull) {

                    messageTipHandler.onBackgroundClick();
                }
                break;
            }
            case 2: {
                TipDialog messageTipHandler = mMessageTipHandler;
                boolean messageTipHandlerJavaLangObjectNull = false;


                messageTipHandlerJavaLangObjectNull = (messageTipHandler) != (null);
                if (messageTipHandlerJavaLangObjectNull) {

                    messageTipHandler.onCloseClick();
                }
                break;
            }
        }
    }

    public static DialogOfficialMessageTipBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogOfficialMessageTipBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds, attaching to the parent only
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<DialogOfficialMessageTipBinding>inflate(inflater, com.braralor.cn.R.layout.dialog_official_message_tip, root, attachToRoot, bindingComponent);
    }
    public static DialogOfficialMessageTipBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogOfficialMessageTipBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.braralor.cn.R.layout.dialog_official_message_tip, null, false), bindingComponent);
    }
    public static DialogOfficialMessageTipBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogOfficialMessageTipBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise a RuntimeException names the
        // tag found.
        if (!"layout/dialog_official_message_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogOfficialMessageTipBinding(bindingComponent, view);
    }
}
