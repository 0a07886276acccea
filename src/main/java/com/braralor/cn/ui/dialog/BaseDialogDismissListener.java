/*
 * Forwards the platform dialog's dismiss event to its BaseDialog's onDismissInternal, which then
 * notifies the external dismiss listener. Each call to of creates a new instance.
 */
package com.braralor.cn.ui.dialog;

import android.content.DialogInterface;

final class BaseDialogDismissListener implements DialogInterface.OnDismissListener {
    private final BaseDialog baseDialog;

    private BaseDialogDismissListener(BaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }

    public static DialogInterface.OnDismissListener of(BaseDialog baseDialog) {
        return BaseDialogDismissListener.wrap(baseDialog);
    }

    private static DialogInterface.OnDismissListener wrap(BaseDialog baseDialog) {
        return new BaseDialogDismissListener(baseDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        baseDialog.onDismissInternal(dialogInterface);
    }
}
