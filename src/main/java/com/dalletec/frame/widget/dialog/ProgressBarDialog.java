package com.dalletec.frame.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import com.dalletec.frame.widget.dialog2.ProgressDialogBuilder;

/**
 * Builder-style wrapper around a platform ProgressDialog with a progress bar. Every setter applies
 * straight to the dialog.
 */
public final class ProgressBarDialog implements ProgressDialogBuilder<ProgressBarDialog> {
	private ProgressDialog dialog = null;
	private WeakReference<Context> contextRef;
	private String tag;

	public ProgressBarDialog(Context context) {
		contextRef = new WeakReference<Context>(context);
		dialog = new ProgressDialog(context);
	}

	/** Sets the title string for the dialog */
	@Override
	public ProgressBarDialog setTitle(String text) {
		dialog.setTitle(text);
		return this;
	}

	/** Sets the title string for the dialog from a resource */
	public ProgressBarDialog setTitleRes(int textResource) {
		dialog.setTitle(textResource);
		return this;
	}

	/** Sets the message string to display for the dialog */
	@Override
	public ProgressBarDialog setMessage(String text) {
		dialog.setMessage(text);
		return this;
	}

	/** Sets the message for the dialog from a resource */
	public ProgressBarDialog setMessageRes(int textResource) {
		// The resource is resolved through the context when this is called.
		dialog.setMessage(contextRef.get().getString(textResource));
		return this;
	}

	@Override
	public ProgressBarDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	@Override
	public ProgressBarDialog setCanceledOnTouchOutside(boolean canceled) {
		dialog.setCanceledOnTouchOutside(canceled);
		return this;
	}

	/** Sets the call back handler for a cancel event */
	@Override
	public ProgressBarDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		return this;
	}

	@Override
	public ProgressBarDialog setOnShowListener(DialogInterface.OnShowListener listener) {
		dialog.setOnShowListener(listener);
		return this;
	}

	/** Sets the call back handler for a dismiss event */
	@Override
	public ProgressBarDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dialog.setOnDismissListener(listener);
		return this;
	}
	
	/**
	 * Change the mode of the progress display to either "Determinate (Display the exact 
	 * degree of progress made)" or "Indeterminate (Indicates progress is being made without revealing 
	 * the exact amount)".
	 */
	@Override
	public ProgressBarDialog setIndeterminate(boolean indeterminate){
		// In indeterminate mode the max and progress values are not shown as a fraction.
		dialog.setIndeterminate(indeterminate);
		return this;
	}
	
	/**
	 * Set the maxProgress and progress value.
	 */
	@Override
	public ProgressBarDialog setRange(long maxProgress, long progress){
		// Both values are narrowed to int. Max is set first so that, once the dialog is shown,
		// progress is not clamped to the old max (100 by default). For example, max 500 with
		// progress 250 shows half.
		dialog.setMax((int)maxProgress);
		dialog.setProgress((int)progress);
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

	public ProgressBarDialog applyProgressStyle(int progressStyle) {
		// Takes ProgressDialog.STYLE_SPINNER or STYLE_HORIZONTAL. The style is read when the
		// dialog is first created, so set it before showDialog.
		dialog.setProgressStyle(progressStyle);
		return this;
	}

	public ProgressBarDialog applyNumberFormat(String numberFormat) {
		// The format string takes progress and max as its two integer arguments. For example,
		// "%1d/%2d" with progress 250 and max 500 shows "250/500".
		dialog.setProgressNumberFormat(numberFormat);
		return this;
	}

	@Override
	public ProgressBarDialog setMaxProgress(int max) {
		dialog.setMax(max);
		return this;
	}

	@Override
	public ProgressBarDialog setProgressText(String text) {
		dialog.setMessage(text);
		return this;
	}

	/** Clears the title and the message, so a reused dialog starts empty. */
	@Override
	public ProgressBarDialog reset() {
		dialog.setTitle(null);
		dialog.setMessage(null);
		return this;
	}

	@Override
	public ProgressBarDialog setTag(String tag) {
		this.tag = tag;
		return this;
	}

	@Override
	public ProgressBarDialog setMinWidth(int width) {
		dialog.getWindow().getDecorView().setMinimumWidth(width);
		return this;
	}

	@Override
	public ProgressBarDialog setMinHeight(int height) {
		dialog.getWindow().getDecorView().setMinimumHeight(height);
		return this;
	}
}
