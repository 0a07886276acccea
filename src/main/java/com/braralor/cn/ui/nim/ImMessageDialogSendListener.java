/*
 * Binds a message and its i_2 handler to the dialog, so that when the i_2.a_2 callback fires with
 * an int and a string, all four values reach onCheckResult together.
 */
package com.braralor.cn.ui.nim;

import com.netease.nim.uikit.app.i_2;
import com.netease.nimlib.sdk.msg.model.IMMessage;


final class ImMessageDialogSendListener implements i_2.a_2 {
    private final ImMessageDialog imMessageDialog;
    private final IMMessage message;
    private final i_2 handler;

    private ImMessageDialogSendListener(ImMessageDialog imMessageDialog, IMMessage message, i_2 handler) {
        this.imMessageDialog = imMessageDialog;
        this.message = message;
        this.handler = handler;
    }

    public static i_2.a_2 of(ImMessageDialog imMessageDialog, IMMessage message, i_2 handler) {
        return new ImMessageDialogSendListener(imMessageDialog, message, handler);
    }

    private static i_2.a_2 newInstance(ImMessageDialog imMessageDialog, IMMessage message, i_2 handler) {
        return new ImMessageDialogSendListener(imMessageDialog, message, handler);
    }

    @Override
    public void a(int i, String str) {
        // The message and handler are fixed when the listener is made, so every result this
        // listener reports is tied to the message it was created with.
        this.imMessageDialog.onCheckResult(this.message, this.handler, i, str);
    }
}
