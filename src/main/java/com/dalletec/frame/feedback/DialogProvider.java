package com.dalletec.frame.feedback;

import android.content.DialogInterface.OnClickListener;

import com.dalletec.frame.widget.dialog.CustomDialog;
import com.dalletec.frame.widget.dialog.ProgressBarDialog;
import com.dalletec.frame.widget.dialog.SpinnerDialog;
import com.dalletec.frame.widget.dialog2.AlertDialogBuilder;
import com.dalletec.frame.widget.dialog2.ProgressDialogBuilder;
import com.dalletec.frame.widget.dialog2.SimpleDialogBuilder;

/**
 * @Description:DialogProvider
 */
public interface DialogProvider {
    public AlertDialogBuilder showDialogWithPositive(String Title, String Msg, final OnClickListener onClickListenerOK);

    public AlertDialogBuilder showDialogWithButtons(String Title, String Msg, final OnClickListener onClickListenerOK, final OnClickListener onClickListenerCancel);

    public AlertDialogBuilder showDialogWithTitles(String Title, String Msg, String titleNegative, final OnClickListener onClickListenerNegative, String titlePositive, final OnClickListener onClickListenerPositive);

    public AlertDialogBuilder showDialog(String Title, String Msg);

    public ProgressDialogBuilder updateProgress(long Total, long Progress);

    public void dismissDialog();

    public SimpleDialogBuilder showLoadingWithText(String title, String msg);

    public SimpleDialogBuilder showLoading();

    public void dismissLoading();

    public void dismissProgress();

    /**
     * interface DialogClassSource
     * <p></p>
     * An instance of this interface can be installed into a dialog helper,
     * which will use this factory to decide which type to use when creating
     * dialogs.
     */
    public static interface DialogClassSource {
        public Class<? extends AlertDialogBuilder> getDialogClass();

        public Class<? extends SimpleDialogBuilder> getLoadingClass();

        public Class<? extends ProgressDialogBuilder> getProgressClass();
    }

    /**
     * class DefaultDialogClasses
     * <p></p>
     * Created so that there's something to fall back on if another
     * DialogClassSource isn't installed.
     */
    static class DefaultDialogClasses implements DialogClassSource {

        @Override
        public Class<? extends AlertDialogBuilder> getDialogClass() {
            return CustomDialog.class;
        }

        @Override
        public Class<? extends SimpleDialogBuilder> getLoadingClass() {
            return SpinnerDialog.class;
        }

        @Override
        public Class<? extends ProgressDialogBuilder> getProgressClass() {
            return ProgressBarDialog.class;
        }
    }
}
