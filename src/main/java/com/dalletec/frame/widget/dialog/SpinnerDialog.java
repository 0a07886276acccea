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
public final class SpinnerDialog implements SimpleDialogBuilder<SpinnerDialog> {
	private ProgressDialog dialog = null;
	/**
	 * Used only to resolve message resources.
	 */
	private WeakReference<Context> contextRef;
	private String tag;

	public SpinnerDialog(Context context) {
		contextRef = new WeakReference<Context>(context);
		dialog = new ProgressDialog(context);
	}

	/** Sets the title string for the dialog */
	@Override
	public SpinnerDialog setTitle(String text) {
		dialog.setTitle(text);
		return this;
	}

	/** Sets the title string for the dialog from a resource */
	public SpinnerDialog setTitleRes(int textResource) {
		dialog.setTitle(textResource);
		return this;
	}

	/** Sets the message string to display for the dialog */
	@Override
	public SpinnerDialog setMessage(String text) {
		dialog.setMessage(text);
		return this;
	}

	/** Sets the message for the dialog from a resource */
	public SpinnerDialog setMessageRes(int textResource) {
		// The resource is resolved through the context when this is called.
		dialog.setMessage(contextRef.get().getString(textResource));
		return this;
	}

	@Override
	public SpinnerDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	@Override
	public SpinnerDialog setCanceledOnTouchOutside(boolean canceled) {
		dialog.setCanceledOnTouchOutside(canceled);
		return this;
	}

	/** Sets the call back handler for a cancel event */
	@Override
	public SpinnerDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		return this;
	}

	/** Sets the call back handler for a show event */
	@Override
	public SpinnerDialog setOnShowListener(DialogInterface.OnShowListener listener) {
		dialog.setOnShowListener(listener);
		return this;
	}

	/** Sets the call back handler for a dismiss event */
	@Override
	public SpinnerDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dialog.setOnDismissListener(listener);
		return this;
	}

	/** Performs the final steps to display and customize UI elements */
	@Override
	public void show() {
		dialog.show();
	}

	/** Returns true if a dialog is currently showing */
	@Override
	public boolean isShowing() {
		// Returns false rather than failing if no dialog exists.
		return dialog != null ? dialog.isShowing() : false;
	}

	@Override
	public void dismiss() {
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	public void cancel() {
		// Uses cancel(), so the cancel listener runs before the dismiss listener. This does
		// nothing if the dialog is not showing.
		if(dialog != null && dialog.isShowing()){
			dialog.cancel();
		}
	}

	/** Clears the title and the message, so a reused dialog starts empty. */
	@Override
	public SpinnerDialog reset() {
		dialog.setTitle(null);
		dialog.setMessage(null);
		return this;
	}

	@Override
	public SpinnerDialog setTag(String tag) {
		this.tag = tag;
		return this;
	}

	@Override
	public SpinnerDialog setMinWidth(int width) {
		dialog.getWindow().getDecorView().setMinimumWidth(width);
		return this;
	}

	@Override
	public SpinnerDialog setMinHeight(int height) {
		dialog.getWindow().getDecorView().setMinimumHeight(height);
		return this;
	}
}
