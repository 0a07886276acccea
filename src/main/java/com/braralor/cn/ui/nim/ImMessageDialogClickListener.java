/*
 * Forwards Android view clicks to the dialog's onViewClick, passing the clicked view along, so one
 * listener can be set on several views.
 */
package com.braralor.cn.ui.nim;

import android.view.View;


final class ImMessageDialogClickListener implements View.OnClickListener {
    private final ImMessageDialog imMessageDialog;

    private ImMessageDialogClickListener(ImMessageDialog imMessageDialog) {
        this.imMessageDialog = imMessageDialog;
    }

    /**
     * Each call returns a new listener bound to the given dialog.
     */
    public static View.OnClickListener of(ImMessageDialog imMessageDialog) {
        return new ImMessageDialogClickListener(imMessageDialog);
    }

    private static View.OnClickListener newInstance(ImMessageDialog imMessageDialog) {
        return new ImMessageDialogClickListener(imMessageDialog);
    }

    @Override
    public void onClick(View view) {
        this.imMessageDialog.onViewClick(view);
    }
}
