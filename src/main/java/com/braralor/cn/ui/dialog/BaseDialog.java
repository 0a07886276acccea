/*
 * Wraps a platform Dialog around a data-binding layout chosen by a subclass, and binds the wrapper
 * itself as a layout variable. The constructor inflates the layout, then calls the hook methods in
 * a fixed order and attaches forwarding listeners. Show and dismiss events go through
 * BaseDialogShowListener and BaseDialogDismissListener into onShowInternal and onDismissInternal.
 * From there they reach any listeners set through setOnShowListener and setOnDismissListener.
 * DialogHandler dismisses the dialog on MSG_CHECK_DISMISS unless the activity is destroyed.
 */
package com.braralor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.braralor.cn.R;

import java.lang.ref.WeakReference;

public abstract class BaseDialog<Binding extends ViewDataBinding> extends BaseObservable {
    /**
     * When the handler receives a message with this what value, it dismisses the dialog, but only
     * if the activity is still alive.
     */
    protected static final int MSG_CHECK_DISMISS = 4098;
    protected Dialog dialog;
    protected FragmentActivity activity;
    protected DialogHandler handler;
    protected Binding binding;

    DialogInterface.OnShowListener showListener;
    DialogInterface.OnDismissListener dismissListener;

    /**
     * It holds weak references, so a queued message does not keep the dialog or the activity
     * reachable.
     */
    static class DialogHandler extends Handler {

        private WeakReference<FragmentActivity> activityRef;
        private WeakReference<BaseDialog> dialogRef;

        public DialogHandler(FragmentActivity activity, BaseDialog dialog) {
            activityRef = new WeakReference<>(activity);
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_DISMISS:
                    if (dialogRef.get() != null
                            && !dialogRef.get().isActivityDestroyed())
                        dialogRef.get().dismissDialog();
                    break;
            }
        }
    }

    public BaseDialog(FragmentActivity activity) {
        this(activity, R.style.TranslucentDialog);
    }

    /**
     * The order is: inflate, set the variable, onPreInflate, set the content view, onViewReady,
     * set the listeners, onDialogCreated.
     */
    public BaseDialog(FragmentActivity activity, int theme) {
        this.activity = activity;
        this.handler = new DialogHandler(activity, this);
        this.dialog = new Dialog(activity, theme);
        // This runs during the super constructor, before any subclass field initialisers.
        // getLayoutId and the hook methods must therefore not rely on subclass fields.
        int layout = getLayoutId();
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.binding = DataBindingUtil.inflate(inflater, layout, null, false);
        // 10 is the binding variable id the layout uses for this dialog
        this.binding.setVariable(10, this);
        onPreInflate();
        this.dialog.setContentView(binding.getRoot());
        onViewReady();
        // The dialog's own listeners are fixed here. External listeners are stored separately, so
        // calling setOnShowListener later never replaces this forwarding.
        dialog.setOnShowListener(BaseDialogShowListener.of(this));
        dialog.setOnDismissListener(BaseDialogDismissListener.of(this));
        onDialogCreated();
    }

    void onShowInternal(DialogInterface dialog) {
        notifyShown();
    }

    void onDismissInternal(DialogInterface dialog) {
        notifyDismissed();
    }

    protected void onPreInflate() {
    //called after the binding is inflated, before it becomes the content view
    }

    protected void onViewReady() {
    //called once the content view is set
    }

    protected void onDialogCreated() {
    //if you need any action after dialog init, override this method
    }

    protected void notifyShown() {
        if (showListener != null) {
            showListener.onShow(dialog);
        }
    }

    protected void notifyDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public Context getContext() {
        return activity;
    }

    protected boolean isActivityDestroyed() {
        if (activity == null) {
            return true;
        }
        // On API 17 and later this uses Activity.isDestroyed. Older versions fall back to the
        // fragment manager's isDestroyed.
        return Build.VERSION.SDK_INT >= 17 ? activity.isDestroyed() : activity.getSupportFragmentManager().isDestroyed();
    }

    protected abstract int getLayoutId();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Calling this while the dialog is already showing does nothing.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    public void cancelDialog() {
        dialog.cancel();
    }

    /**
     * This also clears every pending handler message, so a queued MSG_CHECK_DISMISS cannot fire
     * after a manual dismiss.
     */
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
