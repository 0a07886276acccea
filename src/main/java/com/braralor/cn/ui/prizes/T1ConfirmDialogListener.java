/*
 * Click handler built for one dialog that passes that dialog and the clicked view to
 * T1Fragment.onConfirmDialog. The fragment thus learns which dialog the confirmation came from
 * without keeping a field for it.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class T1ConfirmDialogListener implements View.OnClickListener {
    private final T1Fragment fragment;
    private final CenterDialog dialog;

    private T1ConfirmDialogListener(T1Fragment fragment, CenterDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(T1Fragment fragment, CenterDialog dialog) {
        return new T1ConfirmDialogListener(fragment, dialog);
    }

    @Override
    public void onClick(View v) {
        fragment.onConfirmDialog(dialog, v);
    }
}
