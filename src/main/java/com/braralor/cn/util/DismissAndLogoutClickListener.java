/*
 * Click listener that closes the given CenterDialog and then asks the server to log out, through
 * LogoutHelper.dismissAndLogout. LogoutHelper attaches it to the exit dialog's confirm button.
 */
package com.braralor.cn.util;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class DismissAndLogoutClickListener implements View.OnClickListener {

    private final CenterDialog dialog;

    private DismissAndLogoutClickListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CenterDialog dialog) {
        return new DismissAndLogoutClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        LogoutHelper.dismissAndLogout(dialog, v);
    }
}
