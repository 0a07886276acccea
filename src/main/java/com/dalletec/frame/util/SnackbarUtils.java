package com.dalletec.frame.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows snackbars on a view.
 */
public final class SnackbarUtils {
    private SnackbarUtils() {
    }

    public static Snackbar showShort(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showLong(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showWithAction(View view, String msg, String actionText, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction(actionText, listener);
        snackbar.show();
        return snackbar;
    }
}
