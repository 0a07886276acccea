/*
 * Builds a floating tip from a data-bound layout inside an AlertDialog, placed by gravity and
 * optional x/y offsets. After show, the window is widened to three quarters of the display and a
 * dismissal is scheduled on the host's decor view. Every view change and dismissal first checks
 * that the host is not destroyed.
 */
package com.braralor.cn.ui.dialog;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.WindowManager;

import com.cydezo.ui.ActivityHost;
import com.braralor.cn.R;
import com.braralor.cn.databinding.DialogOfficialMessageTipBinding;

import android.databinding.DataBindingUtil;

public class TipDialog extends android.databinding.BaseObservable {
    private static final String TAG = TipDialog.class.getSimpleName();

    public TipDialogCallback callback;
    private final ActivityHost host;

    public interface TipDialogCallback {
        void onDialogReady(AlertDialog dialog);
    }
    private DialogOfficialMessageTipBinding binding;

    private AlertDialog dialog;
    private WindowManager.LayoutParams layoutParams;

    public TipDialog(ActivityHost host, int gravity, int x, int y, TipDialogCallback callback) {
        this.callback = callback;
        this.host = host;
        createDialog(host, gravity, x, y);
    }

    private void createDialog(ActivityHost host, int gravity, int x, int y) {
        binding = DataBindingUtil.inflate(host.getLayoutInflater(), R.layout.dialog_official_message_tip, null, false);
        // The binding gets this object as its handler, which is how the layout reaches
        // onBackgroundClick and onCloseClick.
        binding.setMessageTipHandler(this);

        dialog = new AlertDialog.Builder(host.getActivityContext(), R.style.TipDialog).setView(binding.getRoot()).create();
        if (dialog.getWindow() != null) {
            // layoutParams stays null when the dialog has no window, and adjustWidth then leaves
            // the size alone.
            layoutParams = dialog.getWindow().getAttributes();
            layoutParams.gravity = gravity;
            // negative offsets keep the window's default position
            if (x >= 0) {
                layoutParams.x = x;
            }
            if (y >= 0) {
                layoutParams.y = y;
            }
        }
        // Touches outside the tip do not close it; it closes through the close handler, dismiss or
        // the timed dismissal.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setTitle(CharSequence title) {
        // An empty or null title is ignored, so the layout keeps its current title text.
        if (!host.isDestroyed() && binding != null && !TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
        }
    }

    public void setMessage(CharSequence text) {
        if (!host.isDestroyed() && binding != null) {
            binding.contentText.setText(text);
        }
    }

    public void show() {
        if (!host.isDestroyed()) {
            dialog.show();
            adjustWidth();
            // auto-dismiss after 7 seconds
            host.getWindow().getDecorView().postDelayed(this::dismissSafely, 7000);
        }
    }

    final void dismissSafely() {
        if (host.isDestroyed()) {
            return;
        }

        // Checking isShowing skips a tip that the user has already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void adjustWidth() {
        if (layoutParams != null) {
            // For example, a display 1080 px wide gives a window width of 810 px; the cast
            // truncates any fraction.
            layoutParams.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.75);
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * The dialog is handed over without being dismissed, so the callback decides whether to close
     * it.
     */
    public void notifyCallback() {
        if (callback != null) {
            callback.onDialogReady(dialog);
        }
    }

    /** A tap on the tip hands the dialog to the callback. */
    public void onBackgroundClick() {
        notifyCallback();
    }

    public void onCloseClick() {
        dismiss();
    }

    public void dismiss() {
        if (!host.isDestroyed() && dialog != null) {
            dialog.dismiss();
        }
    }
}
