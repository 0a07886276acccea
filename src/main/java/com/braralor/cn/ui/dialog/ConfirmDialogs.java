/*
 * Static helpers that put a confirm layout into a CenterDialog, fill its texts and wire the
 * buttons to small listener classes that call back into the static click handlers here. The
 * two-button dialog dismisses itself on cancel before reporting CANCEL, but on confirm it only
 * reports CONFIRM, so the caller decides when to close it. The dialogs are returned without being
 * shown, so callers must call show().
 */
package com.braralor.cn.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braralor.cn.R;

public class ConfirmDialogs {

    public static CenterDialog showConfirmDialog(Activity context, CharSequence title,
                                                 CharSequence content, CharSequence cancel,
                                                 CharSequence confirm, final DialogClickListener listener) {
        CenterDialog dialog = new CenterDialog(context);


        dialog.setContentLayout(R.layout.dialog_center_confirm);

        // Views are looked up through the root view because setContentLayout places the confirm
        // layout inside the root's content frame.
        final View rootView = dialog.getRootView();
        if (null == rootView) {
            return null;
        }
        // An empty or null title, cancel or confirm text keeps the text already in the layout,
        // while content is always set, so a null content leaves the text view empty.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
            titleTv.setText(title);
        }

        TextView contentTv = (TextView) rootView.findViewById(R.id.content_tv);
        contentTv.setText(content);

        TextView cancelTv = (TextView) rootView.findViewById(R.id.cancel_tv);
        if (!TextUtils.isEmpty(cancel)) {
            cancelTv.setText(cancel);
        }
        cancelTv.setOnClickListener(CenterConfirmCancelListener.create(dialog, listener));

        TextView confirmTv = (TextView) rootView.findViewById(R.id.confirm_tv);
        if (!TextUtils.isEmpty(confirm)) {
            confirmTv.setText(confirm);
        }
        confirmTv.setOnClickListener(CenterConfirmOkListener.create(listener, dialog));
        return dialog;
    }

    static void onCancelClick(CenterDialog dialog, DialogClickListener listener, View view) {
        // Because dismissal comes first, the listener receives a dialog that has already been
        // dismissed.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(DialogClickListener.CANCEL, dialog);
        }
    }

    /**
     * No dismiss here: a listener that wants the dialog closed must call dismiss itself, and with
     * a null listener the button does nothing.
     */
    static void onConfirmClick(DialogClickListener listener, CenterDialog dialog, View view) {
        if (listener != null) {
            listener.onClick(DialogClickListener.CONFIRM, dialog);
        }
    }

    /**
     * Single-button variant using R.layout.dialog_simple_confirm; like the two-button confirm, its
     * button reports CONFIRM without dismissing.
     */
    public static CenterDialog showSimpleDialog(Activity context, CharSequence content, CharSequence confirm,
                                                final DialogClickListener listener) {
        CenterDialog dialog = new CenterDialog(context);

        dialog.setContentLayout(R.layout.dialog_simple_confirm);

        final View rootView = dialog.getRootView();
        if (null == rootView) {
            return null;
        }
        TextView contentTv = (TextView) rootView.findViewById(R.id.content_tv);
        contentTv.setText(content);

        Button okBtn = (Button) rootView.findViewById(R.id.confirm_btn);
        if (!TextUtils.isEmpty(confirm)) {
            okBtn.setText(confirm);
        }
        okBtn.setOnClickListener(SimpleConfirmOkListener.create(listener, dialog));
        return dialog;
    }

    static void onSimpleConfirmClick(DialogClickListener listener, CenterDialog dialog, View view) {
        if (listener != null) {
            listener.onClick(DialogClickListener.CONFIRM, dialog);
        }
    }
}
