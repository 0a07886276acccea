/*
 * Contract for showing snackbars: short, long, or with an action button; each method is declared
 * to return a Snackbar.
 */
package com.dalletec.frame.feedback;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * @Description:SnackbarProvider
 */
public interface SnackbarProvider {

    public Snackbar showSnacke(String msg);

    public Snackbar showSnackeLong(String msg);

    public Snackbar showSnacke(String msg, String actionText, View.OnClickListener onClickListener);
}
