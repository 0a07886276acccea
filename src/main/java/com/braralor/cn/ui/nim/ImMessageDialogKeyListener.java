/*
 * Forwards key events from a DialogInterface to the dialog's onDialogKey, letting that method
 * decide how keys are handled.
 */
package com.braralor.cn.ui.nim;

import android.content.DialogInterface;
import android.view.KeyEvent;


final class ImMessageDialogKeyListener implements DialogInterface.OnKeyListener {
    private final ImMessageDialog imMessageDialog;

    private ImMessageDialogKeyListener(ImMessageDialog imMessageDialog) {
        this.imMessageDialog = imMessageDialog;
    }

    public static DialogInterface.OnKeyListener of(ImMessageDialog imMessageDialog) {
        return new ImMessageDialogKeyListener(imMessageDialog);
    }

    private static DialogInterface.OnKeyListener newInstance(ImMessageDialog imMessageDialog) {
        return new ImMessageDialogKeyListener(imMessageDialog);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // The result is returned unchanged; under the Android OnKeyListener contract, true marks
        // the key as consumed and stops default handling such as back dismissing the dialog.
        return this.imMessageDialog.onDialogKey(dialogInterface, i, keyEvent);
    }
}
