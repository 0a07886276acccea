/*
 * Binds the dialog_payment layout to a PaymentDialog handler and a PaymentInfo model.
 * PaymentInfo's title and description fill two TextViews. Six clickable views (the close button,
 * two option rows, two check boxes and the submit button) forward clicks to the handler's
 * closeDialog, selectWechatPay, selectAliPay and pay. Three dirty bits track the handler, the
 * model and unattached listeners, and the constructor sets the third through invalidateAll so the
 * first executeBindings attaches listeners and writes the texts. Neither variable is observed, so
 * a change inside an existing PaymentInfo shows only after setPaymentInfo or invalidateAll runs
 * again.
 */
package com.braralor.cn.databinding;

import android.view.View;

import com.braralor.cn.R;

public class DialogPaymentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // payValueText is the only view found by id, at index 9, and it keeps its tag. The size 10
        // below must cover indexes 0 to 9.
        sViewsWithIds.put(R.id.pay_value, 9);
    }
    // views
    public final android.widget.Button submitButton;
    private final android.widget.LinearLayout payLayout;
    private final android.widget.TextView payText;
    private final android.widget.ImageButton PaymentDialogClose;
    private final android.widget.TextView payValueDetail;
    private final android.widget.FrameLayout selectAli;
    private final android.widget.FrameLayout selectWebchat;
    public final android.widget.CheckBox firstOptionCheck;
    public final android.widget.TextView payValueText;
    public final android.widget.CheckBox secondOptionCheck;
    // variables
    private com.braralor.cn.ui.payment.PaymentDialog mPaymentHandler;
    private com.braralor.cn.models.PaymentInfo mPaymentInfo;
    // bit 0: handler changed, bit 1: payment info changed, bit 2: click listeners not yet bound
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback21;

    public DialogPaymentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, so the setters skip updateRegistration and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        // Ten slots: the nine tagged views at 0 to 8 plus payValueText at 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Field names do not follow slot order: submitButton is slot 8, and the two check boxes
        // are slots 7 and 5.
        this.submitButton = (android.widget.Button) bindings[8];
        this.submitButton.setTag(null);
        this.payLayout = (android.widget.LinearLayout) bindings[0];
        this.payLayout.setTag(null);
        this.payText = (android.widget.TextView) bindings[1];
        this.payText.setTag(null);
        this.PaymentDialogClose = (android.widget.ImageButton) bindings[2];
        this.PaymentDialogClose.setTag(null);
        this.payValueDetail = (android.widget.TextView) bindings[3];
        this.payValueDetail.setTag(null);
        this.selectAli = (android.widget.FrameLayout) bindings[4];
        this.selectAli.setTag(null);
        this.selectWebchat = (android.widget.FrameLayout) bindings[6];
        this.selectWebchat.setTag(null);
        this.firstOptionCheck = (android.widget.CheckBox) bindings[7];
        this.firstOptionCheck.setTag(null);
        this.payValueText = (android.widget.TextView) bindings[9];
        this.secondOptionCheck = (android.widget.CheckBox) bindings[5];
        this.secondOptionCheck.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 2, which executeBindings also counts as a text change through its 0x6
            // mask, so a full invalidate rewrites both texts as well as the listeners.
            mDirtyFlags = 0x4L;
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
            // 10 selects the handler and 5 the PaymentInfo, and each cast throws
            // ClassCastException on another type. Any other id returns false.
            case 10 :
                setPaymentHandler((com.braralor.cn.ui.payment.PaymentDialog) variable);
                break;
            case 5 :
                setPaymentInfo((com.braralor.cn.models.PaymentInfo) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setPaymentHandler(com.braralor.cn.ui.payment.PaymentDialog PaymentHandler) {
        // No updateRegistration here because no field slot was reserved. Bit 0 schedules a pass,
        // but executeBindings tests only the 0x6 and 0x4 masks, so that pass changes no view;
        // clicks read the new handler directly.
        this.mPaymentHandler = PaymentHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public com.braralor.cn.ui.payment.PaymentDialog getPaymentHandler() {
        return mPaymentHandler;
    }
    public void setPaymentInfo(com.braralor.cn.models.PaymentInfo paymentInfo) {
        // Bit 1 makes the next pass re-read title and desc. Passing null leaves both strings null,
        // and the two TextViews receive null.
        this.mPaymentInfo = paymentInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public com.braralor.cn.models.PaymentInfo getPaymentInfo() {
        return mPaymentInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Locked snapshot and clear, so a setter running during the pass keeps its bit for a
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralor.cn.ui.payment.PaymentDialog paymentHandler = mPaymentHandler;
        java.lang.String paymentInfoTitle = null;
        com.braralor.cn.models.PaymentInfo paymentInfo = mPaymentInfo;
        java.lang.String paymentInfoDesc = null;

        // 0x6 tests bit 1 or bit 2. For example, flags 0x2 after setPaymentInfo give 0x2 & 0x6 =
        // 0x2, so the texts are read. Flags 0x1 after setPaymentHandler give 0, so the texts are
        // left alone.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null PaymentInfo skips both reads, leaving both strings null.
            if (paymentInfo != null) {
                // read paymentInfo.desc
                paymentInfoDesc = paymentInfo.getDesc();
            }
            if (paymentInfo != null) {
                // read paymentInfo.title
                paymentInfoTitle = paymentInfo.getTitle();
            }
        }
        // Listeners attach only on a full invalidate. They never need reattaching, because each
        // callback reads mPaymentHandler when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(mCallback22);
            this.PaymentDialogClose.setOnClickListener(mCallback16);
            this.selectAli.setOnClickListener(mCallback18);
            this.selectWebchat.setOnClickListener(mCallback20);
            this.firstOptionCheck.setOnClickListener(mCallback21);
            this.secondOptionCheck.setOnClickListener(mCallback17);
        }
        // Uses the same 0x6 test as the reads above, so title and description are always written
        // together from one snapshot.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.payText, paymentInfoTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payValueDetail, paymentInfoDesc);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor; 1 is the close button
        // and 6 the submit button, which call closeDialog and pay.
        switch(sourceId) {
            case 1: {
                // Reads the handler at click time; a click before setPaymentHandler, or after it
                // is given null, does nothing.
                com.braralor.cn.ui.payment.PaymentDialog paymentHandler = mPaymentHandler;
                boolean paymentHandlerJavaLangObjectNull = false;


                paymentHandlerJavaLangObjectNull = (paymentHandler) != (null);
                if (paymentHandlerJavaLangObjectNull) {

                    paymentHandler.closeDialog();
                }
                break;
            }
            case 2: {
                com.braralor.cn.ui.payment.PaymentDialog paymentHandler = mPaymentHandler;
                boolean paymentHandlerJavaLangObjectNull = false;


                paymentHandlerJavaLangObjectNull = (paymentHandler) != (null);
                if (paymentHandlerJavaLangObjectNull) {

                    paymentHandler.selectWechatPay();
                }
                break;
            }
            case 3: {
                com.braralor.cn.ui.payment.PaymentDialog paymentHandler = mPaymentHandler;
                boolean paymentHandlerJavaLangObjectNull = false;


                paymentHandlerJavaLangObjectNull = (paymentHandler) != (null);
                if (paymentHandlerJavaLangObjectNull) {

                    paymentHandler.selectWechatPay();
                }
                break;
            }
            case 4: {
                com.braralor.cn.ui.payment.PaymentDialog paymentHandler = mPaymentHandler;
                boolean paymentHandlerJavaLangObjectNull = false;


                paymentHandlerJavaLangObjectNull = (paymentHandler) != (null);
                if (paymentHandlerJavaLangObjectNull) {

                    paymentHandler.selectAliPay();
                }
                break;
            }
            case 5: {
                com.braralor.cn.ui.payment.PaymentDialog paymentHandler = mPaymentHandler;
                boolean paymentHandlerJavaLangObjectNull = false;


                paymentHandlerJavaLangObjectNull = (paymentHandler) != (null);
                if (paymentHandlerJavaLangObjectNull) {

                    paymentHandler.selectAliPay();
                }
                break;
            }
            case 6: {
                com.braralor.cn.ui.payment.PaymentDialog paymentHandler = mPaymentHandler;
                boolean paymentHandlerJavaLangObjectNull = false;


                paymentHandlerJavaLangObjectNull = (paymentHandler) != (null);
                if (paymentHandlerJavaLangObjectNull) {

                    paymentHandler.pay();
                }
                break;
            }
        }
    }

    public static DialogPaymentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogPaymentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogPaymentBinding>inflate(inflater, com.braralor.cn.R.layout.dialog_payment, root, attachToRoot, bindingComponent);
    }
    public static DialogPaymentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogPaymentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(com.braralor.cn.R.layout.dialog_payment, null, false), bindingComponent);
    }
    public static DialogPaymentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogPaymentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException that includes the tag found,
        // null included.
        if (!"layout/dialog_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPaymentBinding(bindingComponent, view);
    }
}
