package com.dalletec.frame.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import com.dalletec.frame.widget.dialog2.SimpleDialogBuilder;

/**
 * Builder-style wrapper around a platform ProgressDialog. Every setter applies straight to the
 * dialog.
 */
public final class SpinnerDialog implements SimpleDialogBuilder {
	private ProgressDialog dialog = null;
	/**
	 * Used only to resolve message resources.
	 */
	private WeakReference<Context> contextRef;

	public SpinnerDialog(Context context) {
		contextRef = new WeakReference<Context>(context);
		dialog = new ProgressDialog(context);
	}

	/** Sets the title string for the dialog */
	@Override
	public SpinnerDialog setTitleText(String text) {
		dialog.setTitle(text);
		return this;
	}

	/** Sets the title string for the dialog from a resource */
	@Override
	public SpinnerDialog setTitleRes(int textResource) {
		dialog.setTitle(textResource);
		return this;
	}

	/** Sets the message string to display for the dialog */
	@Override
	public SpinnerDialog setMessageText(String text) {
		dialog.setMessage(text);
		return this;
	}

	/** Sets the message for the dialog from a resource */
	@Override
	public SpinnerDialog setMessageRes(int textResource) {
		// The resource is resolved through the context when this is called.
		dialog.setMessage(contextRef.get().getString(textResource));
		return this;
	}

	@Override
	public SpinnerDialog setCancelableFlag(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	@Override
	public SpinnerDialog setCanceledOnTouchOutsideFlag(boolean canceled) {
		dialog.setCanceledOnTouchOutside(canceled);
		return this;
	}

	/** Sets the call back handler for a cancel event */
	@Override
	public SpinnerDialog setCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		return this;
	}

	/** Sets the call back handler for a show event */
	@Override
	public SpinnerDialog setShowListener(DialogInterface.OnShowListener listener) {
		dialog.setOnShowListener(listener);
		return this;
	}

	/** Sets the call back handler for a dismiss event */
	@Override
	public SpinnerDialog setDismissListener(DialogInterface.OnDismissListener listener) {
		dialog.setOnDismissListener(listener);
		return this;
	}

	/** Performs the final steps to display and customize UI elements */
	@Override
	public SpinnerDialog showDialog() {
		dialog.show();
		return this;
	}

	/** Returns true if a dialog is currently showing */
	@Override
	public boolean isShowing() {
		// Returns false rather than failing if no dialog exists.
		return dialog != null ? dialog.isShowing() : false;
	}

	@Override
	public void show() {
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	public void dismiss() {
		// Uses cancel(), so the cancel listener runs before the dismiss listener. This does
		// nothing if the dialog is not showing.
		if(dialog != null && dialog.isShowing()){
			dialog.cancel();
		}
	}
}
