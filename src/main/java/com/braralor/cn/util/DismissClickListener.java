/*
 * Click listener that only closes the given CenterDialog, through LogoutHelper.dismissDialog.
 * LogoutHelper attaches it to the exit dialog's cancel button, so cancelling leaves the session as
 * it was.
 */
package com.braralor.cn.util;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class DismissClickListener implements View.OnClickListener {

    private final CenterDialog dialog;

    private DismissClickListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CenterDialog dialog) {
        return new DismissClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        LogoutHelper.dismissDialog(dialog, v);
    }
}
