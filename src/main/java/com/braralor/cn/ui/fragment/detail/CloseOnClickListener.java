/*
 * Click listener that dismisses a given CenterDialog by passing it to
 * DollDetailsFragment.closeDialog; the fragment sets it on the close image inside its size dialog.
 */
package com.braralor.cn.ui.fragment.detail;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class CloseOnClickListener implements View.OnClickListener {
    private final CenterDialog dialog;

    private CloseOnClickListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener of(CenterDialog dialog) {
        return create(dialog);
    }

    private static View.OnClickListener create(CenterDialog dialog) {
        return new CloseOnClickListener(dialog);

    }

    @Override
    public void onClick(View view) {
        DollDetailsFragment.closeDialog(dialog, view);

    }
}
