package com.braralor.cn.ui.live;

import android.content.DialogInterface;

/**
 * Stateless listener shared as one instance; every click goes to LiveActivity.dismissDialog with
 * its dialog and button.
 */
final class LiveExitClickListener implements DialogInterface.OnClickListener {

    private static final LiveExitClickListener INSTANCE = new LiveExitClickListener();

    private LiveExitClickListener() {
        // private constructor for singleton
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveActivity.dismissDialog(dialog, which);
    }
}
