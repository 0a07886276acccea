/*
 * Closes its confirm dialog when the cancel button is clicked, by calling
 * DollDetailActivity.dismissDialog. Instances are made only through create.
 */
package com.braralor.cn.ui.fishball.detail;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class CancelClickListener implements View.OnClickListener {

    private final CenterDialog dialog;

    private CancelClickListener(CenterDialog activity) {
        this.dialog = activity;
    }

    public static View.OnClickListener create(CenterDialog activity) {
        return new CancelClickListener(activity);
    }

    @Override
    public void onClick(View p1) {
        DollDetailActivity.dismissDialog(dialog, p1);
    }
}
