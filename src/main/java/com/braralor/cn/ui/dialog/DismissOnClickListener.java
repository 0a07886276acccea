/*
 * Click listener tied to one CommonBottomDialog. Every click calls
 * UserCardDialog.dismissReportDialog, which dismisses that dialog. UserCardDialog uses it for the
 * cancel button on the report sheet.
 */
package com.braralor.cn.ui.dialog;

import android.view.View;

import com.cymevio.base.widget.dialog.CommonBottomDialog;

final class DismissOnClickListener implements View.OnClickListener {
    private final CommonBottomDialog dialog;

    private DismissOnClickListener(CommonBottomDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener of(CommonBottomDialog dialog) {
        return DismissOnClickListener.ofDialog(dialog);
    }

    private static View.OnClickListener ofDialog(CommonBottomDialog dialog) {
        return new DismissOnClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        UserCardDialog.dismissReportDialog(dialog, view);
    }
}
