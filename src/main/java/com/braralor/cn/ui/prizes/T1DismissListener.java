/*
 * Click handler that passes its captured dialog and the clicked view to the static
 * T1Fragment.dismissDialog. Because the method is static, the handler needs no fragment instance.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class T1DismissListener implements View.OnClickListener {
    private final CenterDialog dialog;

    private T1DismissListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CenterDialog dialog) {
        return new T1DismissListener(dialog);
    }

    @Override
    public void onClick(View v) {
        T1Fragment.dismissDialog(dialog, v);
    }
}
