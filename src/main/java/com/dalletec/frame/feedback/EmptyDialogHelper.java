/*
 * A DialogProvider that shows nothing: every show method returns null and every dismiss method
 * does nothing. It can stand where no dialogs should appear, provided callers already cope with
 * null results.
 */
package com.dalletec.frame.feedback;

import android.content.DialogInterface.OnClickListener;

import com.dalletec.frame.widget.dialog2.AlertDialogBuilder;
import com.dalletec.frame.widget.dialog2.ProgressDialogBuilder;
import com.dalletec.frame.widget.dialog2.SimpleDialogBuilder;

/**
 * @Description:EmptyDialogHelper
 */
public class EmptyDialogHelper implements DialogProvider {

    /**
     * Returns null, as DialogHelper does when it cannot create a dialog.
     */
    @Override
    public AlertDialogBuilder showDialog(String Title, String Msg) {
        return null;
    }

    @Override
    public AlertDialogBuilder showDialogWithPositive(String Title, String Msg,
                                                     OnClickListener onClickListenerOK) {
        return null;
    }

    @Override
    public AlertDialogBuilder showDialogWithButtons(String Title, String Msg,
                                                    OnClickListener onClickListenerOK, OnClickListener onClickListenerCancel) {
        return null;
    }

    @Override
    public AlertDialogBuilder showDialogWithTitles(String Title, String Msg, String titleNegative,
                                                   OnClickListener onClickListenerNegative, String titlePositive, OnClickListener onClickListenerPositive) {
        return null;
    }

    /**
     * Empty because this class never shows a dialog that could need dismissing.
     */
    @Override
    public void dismissDialog() {

    }

    @Override
    public SimpleDialogBuilder showLoading() {
        return null;
    }

    @Override
    public SimpleDialogBuilder showLoadingWithText(String title, String msg) {
        return null;
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public ProgressDialogBuilder updateProgress(long Total, long Progress) {
        // No progress dialog exists, so neither value is read.
        return null;
    }

    @Override
    public void dismissProgress() {

    }

}
