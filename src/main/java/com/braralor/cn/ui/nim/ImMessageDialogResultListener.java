/*
 * Adapts the untyped TitleCallback to the dialog's onMessageSent, which takes a Void.
 */
package com.braralor.cn.ui.nim;

import la.shanggou.live.widget.TitleCallback;


final class ImMessageDialogResultListener implements TitleCallback {
    private final ImMessageDialog imMessageDialog;

    private ImMessageDialogResultListener(ImMessageDialog imMessageDialog) {
        this.imMessageDialog = imMessageDialog;
    }

    public static TitleCallback of(ImMessageDialog imMessageDialog) {
        return new ImMessageDialogResultListener(imMessageDialog);
    }

    private static TitleCallback newInstance(ImMessageDialog imMessageDialog) {
        return new ImMessageDialogResultListener(imMessageDialog);
    }

    @Override
    public void onCallback(Object obj) {
        // The cast succeeds for null; any object that is not a Void makes it throw
        // ClassCastException before the dialog is reached.
        this.imMessageDialog.onMessageSent((Void) obj);
    }
}
