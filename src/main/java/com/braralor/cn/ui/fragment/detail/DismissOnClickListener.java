/*
 * Click listener that dismisses a given CenterDialog via DollDetailsFragment.dismissOnItemClick;
 * the fragment sets it on the size dialog's root view, so tapping the dialog content closes it.
 */
package com.braralor.cn.ui.fragment.detail;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class DismissOnClickListener implements View.OnClickListener {
    private final CenterDialog dialog;

    private DismissOnClickListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener of(CenterDialog dialog) {
        return create(dialog);
    }

    private static View.OnClickListener create(CenterDialog dialog) {
        return new DismissOnClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        DollDetailsFragment.dismissOnItemClick(dialog, view);
    }
}
