/*
 * Forwards the platform dialog's show event to its BaseDialog's onShowInternal, which notifies the
 * external show listener. Each call to of returns a new instance.
 */
package com.braralor.cn.ui.dialog;

import android.content.DialogInterface;

final class BaseDialogShowListener implements DialogInterface.OnShowListener {
    private final BaseDialog baseDialog;

    private BaseDialogShowListener(BaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }

    public static DialogInterface.OnShowListener of(BaseDialog baseDialog) {
        return BaseDialogShowListener.wrap(baseDialog);
    }

    private static DialogInterface.OnShowListener wrap(BaseDialog baseDialog) {
        return new BaseDialogShowListener(baseDialog);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        baseDialog.onShowInternal(dialogInterface);
    }
}
