/*
 * Click handler that passes its captured dialog and the clicked view to the static
 * T2Fragment.dismissDialog. Because the method is static, the handler holds no fragment reference.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class T2DismissListener implements View.OnClickListener {
    private final CenterDialog dialog;

    private T2DismissListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CenterDialog dialog) {
        return new T2DismissListener(dialog);
    }

    @Override
    public void onClick(View v) {
        T2Fragment.dismissDialog(dialog, v);
    }
}
