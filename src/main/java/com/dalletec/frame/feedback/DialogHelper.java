/*
 * Shows and dismisses a message dialog, a loading dialog and a progress dialog for an activity
 * that is held only weakly. Each dialog is created by reflection, on first use, from a class named
 * by a shared static DialogClassSource. It is then cached in a field and is reset and reused on
 * later calls. The show and dismiss methods act on dialogs directly. The post methods instead pack
 * their arguments into a Bundle and send them to a main-looper handler, which calls those same
 * methods. Once the activity is gone, or creation fails, the show methods return null.
 */
package com.dalletec.frame.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalletec.frame.constants.FrameConstants;
import com.dalletec.frame.widget.dialog2.AlertDialogBuilder;
import com.dalletec.frame.widget.dialog2.ProgressDialogBuilder;
import com.dalletec.frame.widget.dialog2.SimpleDialogBuilder;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;

/**
 * @Description:DialogHelper
 */
public class DialogHelper implements DialogProvider {

    /**
     * Shared by every DialogHelper; it starts with the default classes and changes only through
     * setClassFactory.
     */
    private static DialogProvider.DialogClassSource classFactory = new DefaultDialogClasses();

    /**
     * Weak, so this helper does not keep the activity reachable; every creation checks it first
     * through hasActivity.
     */
    private WeakReference<Activity> activityRef;
    private AlertDialogBuilder messageDialog;
    private SimpleDialogBuilder loadingDialog;
    private ProgressDialogBuilder progressDialog;

    public DialogHelper(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Bound to the main looper, so messages sent from any thread are handled there; the Bundle
     * keys Title, Msg, Total and Progress must match the ones the post methods write.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FrameConstants.MSG_SHOW_DIALOG:
                    showDialog(msg.getData().getString("Title"), msg.getData().getString("Msg"));
                    break;
                case FrameConstants.MSG_DISMISS_DIALOG:
                    dismissDialog();
                    break;
                case FrameConstants.MSG_SHOW_LOADING:
                    showLoading();
                    break;
                case FrameConstants.MSG_DISMISS_LOADING:
                    dismissLoading();
                    break;
                case FrameConstants.MSG_UPDATE_PROGRESS:
                    // A missing long reads as 0.
                    updateProgress(msg.getData().getLong("Total", 0L), msg.getData().getLong("Progress", 0L));
                    break;
                case FrameConstants.MSG_DISMISS_PROGRESS:
                    dismissProgress();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Calls the class's public constructor that takes a Context, passing in the activity. Returns
     * null if the activity has been cleared or any reflection step throws.
     */
    private <T> T createWidget(Class<T> widgetClass) {
        if (hasActivity()) {
            try {
                return widgetClass.getConstructor(Context.class).newInstance(activityRef.get());
            } catch (NoSuchMethodException nsme) {
                nsme.printStackTrace();
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            } catch (InstantiationException ie) {
                ie.printStackTrace();
            } catch (InvocationTargetException ite) {
                ite.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sets a custom {@link DialogProvider.DialogClassSource} to use in class instantiation.
     *
     * @param factory The factory that should be used to decide which type of dialog to create
     *                when the ones defined here are requested.
     */

    public static void setClassFactory(DialogProvider.DialogClassSource factory) {
        // Affects only dialogs not yet created; a helper whose field already holds a widget keeps
        // reusing that widget.
        classFactory = factory;
    }

    private boolean hasActivity() {
        return activityRef.get() != null;
    }

    // Posts showDialog to the main thread.
    public void postShowDialog(String title, String msg) {
        // obtainMessage returns a message bound to this handler; the title and text travel under
        // the keys the handler reads back.
        Message message = handler.obtainMessage(FrameConstants.MSG_SHOW_DIALOG);
        Bundle b = new Bundle();
        b.putString("Title", title);
        b.putString("Msg", msg);
        message.setData(b);
        handler.sendMessage(message);
    }

    // Posts dismissDialog to the main thread.
    public void postDismissDialog() {
        Message message = handler.obtainMessage(FrameConstants.MSG_DISMISS_DIALOG);
        handler.sendMessage(message);
    }

    public AlertDialogBuilder showDialog(String Title, String Msg) {
        return this.showDialogWithButtons(Title, Msg, null, null);
    }

    public AlertDialogBuilder showDialogWithPositive(String Title, String Msg,
                                                     final OnClickListener onClickListenerOK) {
        return this.showDialogWithButtons(Title, Msg, onClickListenerOK, null);
    }

    public AlertDialogBuilder showDialogWithButtons(String Title, String Msg,
                                                    final OnClickListener onClickListenerOK, final OnClickListener onClickListenerCancel) {
        // Empty strings are passed as both button titles; the OK listener goes to the positive
        // button and the cancel listener to the negative one.
        return this.showDialogWithTitles(Title, Msg, "", onClickListenerCancel, "", onClickListenerOK);
    }

    public AlertDialogBuilder showDialogWithTitles(String Title, String Msg, String titleNegative,
                                                   final OnClickListener onClickListenerNegative, String titlePositive,
                                                   final OnClickListener onClickListenerPositive) {
        // Hides any dialog already showing before the cached one is configured and shown again.
        dismissDialog();

        if (messageDialog == null) {
            messageDialog = createWidget(classFactory.getDialogClass());
        }

        // Still null if the activity is gone or reflection failed, and also on every later call,
        // so callers must handle a null result.
        if (messageDialog == null) {
            return null;
        }

        // Clears state left by the previous use before the new title, message and buttons are set.
        messageDialog.reset();
        messageDialog.setTitle(Title);
        messageDialog.setMessage(Msg);
        messageDialog.setNegativeButton(titleNegative, onClickListenerNegative);
        messageDialog.setPositiveButton(titlePositive, onClickListenerPositive);
        messageDialog.show();


        return messageDialog;
    }

    public void dismissDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (messageDialog != null && messageDialog.isShowing())
            messageDialog.dismiss();
    }

    // Posts showLoading to the main thread.
    public void postShowLoading() {
        Message message = handler.obtainMessage(FrameConstants.MSG_SHOW_LOADING);
        handler.sendMessage(message);
    }

    // Posts dismissLoading to the main thread.
    public void postDismissLoading() {
        Message message = handler.obtainMessage(FrameConstants.MSG_DISMISS_LOADING);
        handler.sendMessage(message);
    }

    public SimpleDialogBuilder showLoading() {
        return showLoadingWithText(null, null);
    }

    public SimpleDialogBuilder showLoadingWithText(String title, String msg) {
        // Follows the same steps as the message dialog: dismiss, create once, reset, configure,
        // show.
        dismissLoading();

        if (loadingDialog == null) {
            loadingDialog = createWidget(classFactory.getLoadingClass());
        }

        if (loadingDialog == null) {
            return null;
        }

        loadingDialog.reset();
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(msg);
        loadingDialog.show();

        return loadingDialog;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    // Posts updateProgress to the main thread.
    public void postUpdateProgress(long total, long progress) {
        Message message = handler.obtainMessage(FrameConstants.MSG_UPDATE_PROGRESS);
        Bundle b = new Bundle();
        b.putLong("Total", total);
        b.putLong("Progress", progress);
        message.setData(b);
        handler.sendMessage(message);
    }

    // Posts dismissProgress to the main thread.
    public void postDismissProgress() {
        Message message = handler.obtainMessage(FrameConstants.MSG_DISMISS_PROGRESS);
        handler.sendMessage(message);
    }

    /**
     * On the first call, creates the dialog and makes it determinate with a maximum of 1, and only
     * then; later calls just pass the new total and progress and show the dialog if it is hidden.
     */
    public ProgressDialogBuilder updateProgress(long total, long progress) {
        // Instance doesn't exist, create a new one.
        if (progressDialog == null) {
            progressDialog = createWidget(classFactory.getProgressClass());

            // The field stays null, so the next call tries to create the dialog again.
            if (progressDialog == null)
                return null;

            progressDialog.setIndeterminate(false);
            progressDialog.setMaxProgress(1);
        }

        progressDialog.setRange(total, progress);
        if (!progressDialog.isShowing())
            progressDialog.show();

        return progressDialog;
    }

    /**
     * @see DialogProvider#dismissProgress()
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Zeroes the range before dismissing; the cached dialog is kept for the next
            // updateProgress.
            progressDialog.setRange(0, 0);
            progressDialog.dismiss();
        }
    }
}
