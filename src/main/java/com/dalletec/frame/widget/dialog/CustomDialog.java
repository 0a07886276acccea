/*
 * Builds a dialog from an inflated layout with a title area, a scrollable message, an optional
 * custom content view and up to two buttons, configured through chained setters that return this.
 * Some setters change views at once (colours, sizes, backgrounds, window attributes). Others only
 * store values: title, summary, button texts, button listeners and window size. updateViews
 * applies those stored values when show or showWithSize runs, so they may be set in any order
 * before showing. setStyleRes calls init again and replaces the dialog and every view, so it must
 * come before any setter that changes views directly.
 */
package com.dalletec.frame.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalletec.frame.ResourceIds;
import com.dalletec.frame.widget.dialog2.AlertDialogBuilder;

/**
 * Handles clicks on both buttons itself and passes them to the stored DialogInterface listeners,
 * giving callers the same callback shape as a platform alert dialog.
 */
public class CustomDialog implements View.OnClickListener, AlertDialogBuilder<CustomDialog> {
	protected Dialog dialog;
	protected Context context;
	protected Button okButton;
	protected Button cancelButton;
	protected LinearLayout bottomLayout;

	/**
	 * Null or empty hides the title area unless a header view is set; read only in updateViews.
	 */
	private String title = null;
	private String summary = null;
	private LinearLayout titleLayout;
	private TextView titleText;
	private TextView titleSummaryText;

	private LinearLayout contentLayout;
	private TextView contentText;

	/**
	 * Root of the dialog content; the target of background, padding, elevation, corner and size
	 * setters.
	 */
	private View mainView;
	private View divider;
	private String okText = null;
	private String cancelText = null;

	/**
	 * Button visibility depends on these listeners, not on the button texts. A button whose
	 * listener is null is hidden at show time even if it has text.
	 */
	private DialogInterface.OnClickListener okListener = null;
	private DialogInterface.OnClickListener cancelListener = null;
	private View headerView;
	private String tag;
	/**
	 * Zero in both means no size was requested, and show leaves the theme's window size alone.
	 */
	private int windowWidth;
	private int windowHeight;

	public CustomDialog(Context context) {
		// Uses the library's default dialog style from ResourceIds.
		init(context, ResourceIds.Style.dialog_content);
	}

	public CustomDialog(Context context, int style) {
		init(context, style);
	}

	/** Initialize the components */
	private final void init(Context context, int style) {
		this.context = context;
		// The style resource is the dialog's theme, so it controls window background, dim and
		// animations until a setter overrides them.
		dialog = new Dialog(this.context, style);

		View layoutView = LayoutInflater.from(this.context).inflate(
				ResourceIds.Layout.dialog_custom_layout, null);
		mainView = layoutView.findViewById(ResourceIds.Id.dialog_main);

		titleLayout = (LinearLayout) layoutView.findViewById(ResourceIds.Id.custom_dialog_title_layout);
		titleText = (TextView) layoutView.findViewById(ResourceIds.Id.custom_dialog_title_tv);
		titleSummaryText = (TextView) layoutView.findViewById(ResourceIds.Id.custom_dialog_title_summary_tv);

		contentLayout = (LinearLayout) layoutView.findViewById(ResourceIds.Id.custom_dialog_content_layout);
		contentText = (TextView) layoutView.findViewById(ResourceIds.Id.custom_dialog_content_tv);
		// Lets a message longer than the view's height (see setMaxLines) scroll inside the
		// TextView instead of being cut off.
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

		bottomLayout = (LinearLayout) layoutView.findViewById(ResourceIds.Id.custom_dialog_bottom_layout);
		divider = layoutView.findViewById(ResourceIds.Id.dialog_devide_line);
		cancelButton = (Button) layoutView.findViewById(ResourceIds.Id.btn_dialog_cancel);
		okButton = (Button) layoutView.findViewById(ResourceIds.Id.btn_dialog_ok);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		// Android requires window features to be requested before content is added, so this call
		// must stay ahead of setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutView);
		// The back key still cancels the dialog, but touches outside it do not, until the setters
		// below change either flag.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
	}

	/** Returns the base dialog object */
	public Dialog getDialog() {
		return dialog;
	}
	
	public CustomDialog setDialogBackgroundColor(int color){
		mainView.setBackgroundColor(color);
		return this;
	}
	
	public CustomDialog setDialogBackgroundResource(int id){
		mainView.setBackgroundResource(id);
		return this;
	}
	
	public CustomDialog setTitleLayoutHeight(int height){
		ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
		params.height = height;
		titleLayout.setLayoutParams(params);
		return this;
	}
	
	public CustomDialog setBottomLayoutHeight(int height){
		ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
		params.height = height;
		bottomLayout.setLayoutParams(params);
		return this;
	}

	/** Sets the title for the dialog */
	@Override
	public CustomDialog setTitle(String text) {
		title = text;
		return this;
	}

	/** Set title string for the dialog from a resource */
	@Override
	public CustomDialog setTitleRes(int textResource) {
		// The string is resolved at once from the context's resources; setMessageRes instead
		// passes the id straight to the TextView.
		title = getResources().getString(textResource);
		return this;
	}

	public CustomDialog setSummaryText(String text) {
		summary = text;
		return this;
	}

	public CustomDialog setSummaryRes(int textResource) {
		summary = getResources().getString(textResource);
		return this;
	}
	
	public CustomDialog setTitleColor(int color){
		titleText.setTextColor(color);
		return this;
	}
	
	public CustomDialog setTitleSize(float size){
		titleText.setTextSize(size);
		return this;
	}

	/** Set the Content String of the dialog */
	@Override
	public CustomDialog setMessage(String contentString) {
		// The message is written to the view immediately rather than stored, which is why reset
		// clears contentText directly.
		contentText.setText(contentString);
		return this;
	}

	/** Sets the message for the dialog from a resource */
	@Override
	public CustomDialog setMessageRes(int contentResource) {
		contentText.setText(contentResource);
		return this;
	}
	
	public CustomDialog setContentColor(int color){
		contentText.setTextColor(color);
		return this;
	}
	
	public CustomDialog setContentSize(float size){
		contentText.setTextSize(size);
		return this;
	}
	
	public CustomDialog setContentGravityFlags(int gravity){
		contentText.setGravity(gravity);
		return this;
	}

	/** Assign click listener and text for the "OK" button */
	@Override
	public CustomDialog setPositiveButton(String okString, DialogInterface.OnClickListener listener) {
		okText = okString;
		okListener = listener;
		return this;
	}
	
	public CustomDialog setOkButtonWithBackground(String okString, int backgroundResId, DialogInterface.OnClickListener listener){
		// The background is applied now, while the text and listener are only stored until
		// updateViews runs.
		okButton.setBackgroundResource(backgroundResId);
		return setPositiveButton(okString, listener);
	}
	
	public CustomDialog setOkColor(int color){
		okButton.setTextColor(color);
		return this;
	}
	
	public CustomDialog setOkColorList(ColorStateList colors){
		okButton.setTextColor(colors);
		return this;
	}
	
	public CustomDialog setOkSize(float size){
		okButton.setTextSize(size);
		return this;
	}
	
	public CustomDialog setOkBackgroundDrawable(Drawable drawable){
		okButton.setBackgroundDrawable(drawable);
		return this;
	}

	/** Assign click listener and text for the "CANCEL" button */
	@Override
	public CustomDialog setNegativeButton(String cancelString, DialogInterface.OnClickListener listener) {
		cancelText = cancelString;
		cancelListener = listener;
		return this;
	}
	
	public CustomDialog setCancelButtonWithBackground(String cancelString, int backgroundResId, DialogInterface.OnClickListener listener){
		cancelButton.setBackgroundResource(backgroundResId);
		return setNegativeButton(cancelString, listener);
	}
	
	public CustomDialog setCancelColor(int color){
		cancelButton.setTextColor(color);
		return this;
	}
	
	public CustomDialog setCancelColorList(ColorStateList colors){
		cancelButton.setTextColor(colors);
		return this;
	}
	
	public CustomDialog setCancelSize(float size){
		cancelButton.setTextSize(size);
		return this;
	}
	
	public CustomDialog setCancelBackgroundDrawable(Drawable drawable){
		cancelButton.setBackgroundDrawable(drawable);
		return this;
	}

	/**
	 * A view with no layout params is given MATCH_PARENT width and WRAP_CONTENT height. Any
	 * previous content in contentLayout is removed first, so a second call replaces the first
	 * view.
	 */
	public CustomDialog setCustomView(View v) {
		if(v.getLayoutParams() == null){
			v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		contentLayout.removeAllViews();
		contentLayout.addView(v);
		return this;
	}
	
	@Override
	public CustomDialog setCustomView(View v, ViewGroup.LayoutParams params) {
		v.setLayoutParams(params);
		contentLayout.removeAllViews();
		contentLayout.addView(v);
		return this;
	}
	
	@Override
	public CustomDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	@Override
	public CustomDialog setCanceledOnTouchOutside(boolean canceled) {
		dialog.setCanceledOnTouchOutside(canceled);
		return this;
	}

	@Override
	public CustomDialog setOnShowListener(DialogInterface.OnShowListener listener) {
		dialog.setOnShowListener(listener);
		return this;
	}

	/** Sets the call back handler for a cancel event */
	@Override
	public CustomDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		return this;
	}

	/** Sets the call back handler for a dismiss event */
	@Override
	public CustomDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dialog.setOnDismissListener(listener);
		return this;
	}

	/** Updates the button, title and summary views before the dialog is shown */
	protected void updateViews() {
		if(okListener != null && cancelListener != null){
			bottomLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			okButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		}else if(okListener != null){
			bottomLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
			okButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
		}else if(cancelListener != null){
			bottomLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
		}else{
			bottomLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
		
		// TextUtils.isEmpty treats null as empty, so a header view alone keeps the title area
		// visible, and titleText then shows no text.
		if(TextUtils.isEmpty(title) && headerView == null){
			titleLayout.setVisibility(View.GONE);
		}else{
			titleLayout.setVisibility(View.VISIBLE);
			titleText.setText(title);
		}
		
		if(TextUtils.isEmpty(summary)){
			titleSummaryText.setVisibility(View.GONE);
		}else{
			titleSummaryText.setVisibility(View.VISIBLE);
			titleSummaryText.setText(summary);
		}

		// A null text gives an empty button label; the button's visibility was already decided
		// above.
		okButton.setText(okText);
		cancelButton.setText(cancelText);
	}
	
	@Override
	public void onClick(View view){
		// The OK path does not dismiss the dialog, so the OK listener has to call dismiss itself.
		// The cancel path always dismisses, after its listener runs.
		if(view == okButton){
			if(okListener != null){
				okListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
			}
		}else if(view == cancelButton){
			if(cancelListener != null){
				cancelListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
			}
			// This calls dismiss and not cancel, so a listener set with setOnCancelListener does
			// not fire for the cancel button; an OnDismissListener does.
			dismiss();
		}else{
			// Clicks on any other view are passed on to setView
			setView(view);
		}
	}

	@Override
	public void setView(View view) {
		setCustomView(view);
	}

	/** Performs the final steps to display and customize UI elements */
	@Override
	public void show() {
		// The views are updated and the dialog shown only when its window and decor view exist.
		// Otherwise nothing happens. A size from setWindowSize is applied once shown.
		if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
			updateViews();
			dialog.show();
			// Example: setWindowSize(600, 0) still reaches setLayout, with a height of 0 passed as
			// given. Only when both values are 0 is the theme's size kept.
			if (windowWidth != 0 || windowHeight != 0) {
				dialog.getWindow().setLayout(windowWidth, windowHeight);
			}
		}
	}
	
	/**
	 * Ignores any size stored by setWindowSize and applies width and height after showing, every
	 * time it is called.
	 */
	public CustomDialog showWithSize(int width, int height){
		if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
			updateViews();
			dialog.show();
			dialog.getWindow().setLayout(width, height);
		}
		return this;
	}

	/** Returns true if a dialog is currently showing */
	@Override
	public boolean isShowing() {
		return dialog.isShowing();
	}

	@Override
	public void dismiss() {
		if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
			// The keyboard is hidden while the dialog's window and focused view still exist,
			// before dismissal.
			hideSoftInput();
			dialog.dismiss();
		}
	}

	/**
	 * Unlike dismiss, this goes through Dialog.cancel, which also notifies the cancel listener.
	 */
	public void cancel() {
		if (dialog != null && dialog.isShowing()) {
			hideSoftInput();
			dialog.cancel();
		}
	}
	
	private void hideSoftInput(){
		// Only an Activity context is used here. The window token comes from the view focused
		// inside the dialog, so nothing is hidden when no view in the dialog has focus.
		if(context != null && context instanceof Activity){
			InputMethodManager ipm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			View currentFocusedView = dialog.getCurrentFocus();
			if(ipm != null && currentFocusedView != null){
				ipm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
			}
		}
	}

	public Resources getResources() {
		return context.getResources();
	}

	/** Window layout size (pixels, MATCH_PARENT or WRAP_CONTENT) applied when shown. */
	@Override
	public CustomDialog setWindowSize(int windowWidth, int windowHeight) {
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
		return this;
	}

	@Override
	public CustomDialog setTitleColor(ColorStateList titleColor) {
		titleText.setTextColor(titleColor);
		return this;
	}

	@Override
	public CustomDialog setBackground(Drawable background) {
		mainView.setBackgroundDrawable(background);
		return this;
	}

	/** Puts the view on top of the title area, which then stays visible even without a title. */
	@Override
	public CustomDialog setHeaderView(View headerView) {
		if (this.headerView != null) {
			titleLayout.removeView(this.headerView);
		}
		this.headerView = headerView;
		// Index 0 puts the header above the title text. Any earlier header is removed first, so
		// only one is attached at a time.
		titleLayout.addView(headerView, 0);
		return this;
	}

	@Override
	public CustomDialog setPositiveButton(String positiveButtonString, int positiveButtonTextColorId, DialogInterface.OnClickListener positiveButtonClickListener) {
		// The int is a colour resource id, resolved through ContextCompat, not a colour value.
		okButton.setTextColor(ContextCompat.getColor(context, positiveButtonTextColorId));
		return setPositiveButton(positiveButtonString, positiveButtonClickListener);
	}

	@Override
	public CustomDialog setNegativeButton(String negativeButtonname, int negativeButtonTextColorId, DialogInterface.OnClickListener negativeButtonClickListener) {
		cancelButton.setTextColor(ContextCompat.getColor(context, negativeButtonTextColorId));
		return setNegativeButton(negativeButtonname, negativeButtonClickListener);
	}

	@Override
	public CustomDialog setButtonColor(ColorStateList buttonTextColor) {
		okButton.setTextColor(buttonTextColor);
		cancelButton.setTextColor(buttonTextColor);
		return this;
	}

	/** The icon is drawn at the start of the title. */
	@Override
	public CustomDialog setIcon(Drawable icon) {
		titleText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		return this;
	}

	@Override
	public CustomDialog setIconRes(int resId) {
		titleText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		return this;
	}

	@Override
	public CustomDialog setDimAmount(float amount) {
		// This acts on the window at once, so it works before or after show, but a later
		// setStyleRes creates a new window and drops it.
		dialog.getWindow().setDimAmount(amount);
		return this;
	}

	@Override
	public CustomDialog setAlpha(float amount) {
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.alpha = amount;
		dialog.getWindow().setAttributes(attributes);
		return this;
	}

	@Override
	public CustomDialog setElevation(float amount) {
		ViewCompat.setElevation(mainView, amount);
		return this;
	}

	/** Clips the dialog's main view to rounded corners (API 21 and up). */
	@Override
	public CustomDialog setCornerRadius(final float radius) {
		// Below API 21 the call does nothing, and corners stay as the background draws them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mainView.setOutlineProvider(new ViewOutlineProvider() {
				@Override
				public void getOutline(View view, Outline outline) {
					// The outline is rebuilt from the view's current width and height each time it
					// is requested, so it follows resizes.
					outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
				}
			});
			mainView.setClipToOutline(true);
		}
		return this;
	}

	/** Gravity of the dialog's window on the screen. */
	@Override
	public CustomDialog setGravity(int gravity) {
		dialog.getWindow().setGravity(gravity);
		return this;
	}

	@Override
	public CustomDialog setPadding(int padding) {
		mainView.setPadding(padding, padding, padding, padding);
		return this;
	}

	@Override
	public CustomDialog setMaxLines(int line) {
		contentText.setMaxLines(line);
		return this;
	}

	/** Width of the dialog's main view. */
	@Override
	public CustomDialog setWidth(int width) {
		// This changes the main view's own layout params, not the window's size; use setWindowSize
		// or showWithSize for that.
		ViewGroup.LayoutParams params = mainView.getLayoutParams();
		params.width = width;
		mainView.setLayoutParams(params);
		return this;
	}

	/** Height of the dialog's main view. */
	@Override
	public CustomDialog setHeight(int height) {
		ViewGroup.LayoutParams params = mainView.getLayoutParams();
		params.height = height;
		mainView.setLayoutParams(params);
		return this;
	}

	@Override
	public CustomDialog setMinWidth(int width) {
		mainView.setMinimumWidth(width);
		return this;
	}

	@Override
	public CustomDialog setMinHeight(int height) {
		mainView.setMinimumHeight(height);
		return this;
	}

	/**
	 * Rebuilds the dialog with the style. Texts and button listeners set before are kept; view
	 * settings (colours, sizes, custom views) are not, so call this first.
	 */
	@Override
	public CustomDialog setStyleRes(int res) {
		// The header belonged to the old layout, so it is dropped here; otherwise updateViews
		// would keep an empty title area visible.
		headerView = null;
		init(context, res);
		return this;
	}

	@Override
	public CustomDialog setAnimationRes(int res) {
		dialog.getWindow().setWindowAnimations(res);
		return this;
	}

	/** Clears texts, button listeners, the header view and the window size. */
	@Override
	public CustomDialog reset() {
		title = null;
		summary = null;
		okText = null;
		cancelText = null;
		okListener = null;
		cancelListener = null;
		if (headerView != null) {
			titleLayout.removeView(headerView);
			headerView = null;
		}
		contentText.setText(null);
		windowWidth = 0;
		windowHeight = 0;
		return this;
	}

	@Override
	public CustomDialog setTag(String tag) {
		this.tag = tag;
		return this;
	}
}
