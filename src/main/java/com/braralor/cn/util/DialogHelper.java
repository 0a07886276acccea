/*
 * Builds themed AlertDialogs and wraps the two-button confirm and one-button alert kinds in RxJava
 * 1 Observables that emit no items and complete once the user clicks a button or cancels. The
 * showConfirm, showConfirm2, showAlert and showAlert2 overloads only fill in defaults (an empty
 * title, the ok and cancel labels) and turn string resource ids into text. Every confirm path ends
 * in the seven-argument showConfirm, and every alert path ends in the five-argument showAlert.
 * Subscribing builds the dialog through buildDialog, which wires one listener object to all
 * buttons and to cancel, and styleDialog recolors the buttons and sets the window width once the
 * dialog shows. createCustomDialog works apart from this: it inflates a caller's layout and
 * returns the dialog unshown.
 */
package com.braralor.cn.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.braralor.cn.R;

import common.log.util.LogUtil2;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DialogHelper {

    /**
     * Log tag for failures caught while styling a shown dialog.
     */
    private static final String TAG = DialogHelper.class.getSimpleName();

    // --------------------------
    // 1、提供显示确认对话框的方法
    // --------------------------
    public static Observable<Void> showConfirm(@Nonnull Context context, @StringRes int messageId,
                                               @Nonnull ClickCallback callback) {
        // Untitled confirm with the ok and cancel labels; the negative callback is null, so a
        // cancel click only completes the Observable.
        return showConfirm(context, messageId, R.string.ok, R.string.cancel, callback, null);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @StringRes int messageId,
                                               @StringRes int positiveTextId,
                                               @Nonnull ClickCallback positiveCallback) {
        // Same as above but with a caller-chosen positive label; the negative label stays the
        // cancel string.
        return showConfirm(context, messageId, positiveTextId, R.string.cancel, positiveCallback, null);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @StringRes int messageId,
                                               @StringRes int positiveTextId,
                                               @Nonnull ClickCallback positiveCallback,
                                               @Nonnull ClickCallback negativeCallback) {
        // The negative label defaults to cancel, but the given negative callback still runs when
        // that button is clicked.
        return showConfirm(context, messageId, positiveTextId, R.string.cancel, positiveCallback, negativeCallback);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @StringRes int messageId,
                                               @StringRes int positiveTextId,
                                               @StringRes int negativeTextId,
                                               @Nonnull ClickCallback callback) {
        return showConfirm(context, messageId, positiveTextId, negativeTextId, callback, null);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @StringRes int messageId,
                                               @StringRes int positiveTextId,
                                               @StringRes int negativeTextId,
                                               @Nonnull ClickCallback positiveCallback,
                                               @Nullable ClickCallback negativeCallback) {
        // All three resource ids are resolved here, when the method is called, so an id that does
        // not exist throws Resources.NotFoundException before anything subscribes.
        return showConfirm(context, context.getString(messageId), context.getString(positiveTextId),
                context.getString(negativeTextId), positiveCallback, negativeCallback);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @Nonnull String message,
                                               @Nonnull ClickCallback callback) {
        // String variant: only the button labels come from resources.
        return showConfirm(context, message, context.getString(R.string.ok),
                context.getString(R.string.cancel), callback, null);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @Nonnull String message,
                                               @Nonnull String positiveButtonText,
                                               @Nonnull ClickCallback positiveCallback) {
        return showConfirm(context, message, positiveButtonText, context.getString(R.string.cancel),
                positiveCallback, null);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @Nonnull String message,
                                               @Nonnull String positiveButtonText,
                                               @Nonnull ClickCallback positiveCallback,
                                               @Nonnull ClickCallback negativeCallback) {
        return showConfirm(context, message, positiveButtonText, context.getString(R.string.cancel),
                positiveCallback, negativeCallback);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @Nonnull String message,
                                               @Nonnull String positiveButtonText,
                                               @Nonnull String negativeButtonText,
                                               @Nonnull ClickCallback callback) {
        return showConfirm(context, message, positiveButtonText, negativeButtonText, callback, null);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @Nonnull String message,
                                               @Nonnull String positiveButtonText,
                                               @Nonnull String negativeButtonText,
                                               @Nonnull ClickCallback positiveCallback,
                                               @Nullable ClickCallback negativeCallback) {
        // Every untitled confirm variant reaches the full method through here with an empty title.
        return showConfirm(context, "", message, positiveButtonText, negativeButtonText, positiveCallback, negativeCallback);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context,
                                               @Nonnull String title,
                                               @Nonnull String message,
                                               @Nonnull String positiveText,
                                               @Nonnull String negativeText,
                                               @Nonnull ClickCallback callback) {
        return showConfirm(context, title, message, positiveText, negativeText, callback, null);
    }

    // 显示确认对话框
    public static Observable<Void> showConfirm(@Nonnull final Context context,
                                               @Nonnull final String title,
                                               @Nonnull final String message,
                                               @Nonnull final String positiveText,
                                               @Nonnull final String negativeText,
                                               @Nonnull final ClickCallback positiveCallback,
                                               @Nullable final ClickCallback negativeCallback) {
        // Observable.create defers the work: nothing is shown until something subscribes, and each
        // subscription builds and shows a new dialog. showChoiceDialog runs on the subscribing
        // thread, so that thread creates and shows the dialog; observeOn only moves the
        // onCompleted signal to the main thread.
        return Observable.<Void>create(subscriber -> showChoiceDialog(positiveCallback, negativeCallback, context,
                title, message, positiveText, negativeText, subscriber)).observeOn(AndroidSchedulers.mainThread());
    }

    // --------------------------
    // 2、提供显示确认框的方法
    // --------------------------
    public static Observable<Void> showConfirm2(@Nonnull Context context, @StringRes int titleId,
                                                @StringRes int messageId, @Nonnull ClickCallback callback) {
        // Titled confirm with default ok and cancel labels; the ids go through the titled
        // resource-id showConfirm and are resolved there.
        return showConfirm(context, titleId, messageId, R.string.ok, R.string.cancel, callback, null);
    }

    public static Observable<Void> showConfirm2(@Nonnull Context context, @StringRes int titleId,
                                                @StringRes int messageId, @StringRes int positiveTextId,
                                                @Nonnull ClickCallback positiveClickCallback) {
        // Positive label is caller-chosen, negative is the cancel string, and a negative click
        // runs nothing.
        return showConfirm(context, titleId, messageId, positiveTextId, R.string.cancel,
                positiveClickCallback, null);
    }

    public static Observable<Void> showConfirm2(@Nonnull Context context, @StringRes int titleId,
                                                @StringRes int messageId, @StringRes int positiveTextId,
                                                @Nonnull ClickCallback positiveClickCallback,
                                                @Nonnull ClickCallback negativeClickCallback) {
        return showConfirm(context, titleId, messageId, positiveTextId, R.string.cancel,
                positiveClickCallback, negativeClickCallback);
    }

    /**
     * The titled resource-id variant differs from the untitled one only by one more int. The
     * argument count decides whether the first id becomes the title or the message.
     */
    public static Observable<Void> showConfirm(@Nonnull Context context, @StringRes int titleId,
                                               @StringRes int messageId, @StringRes int positiveTextId,
                                               @StringRes int negativeTextId, @Nonnull ClickCallback callback) {
        return showConfirm(context, titleId, messageId, positiveTextId, negativeTextId, callback, null);
    }

    public static Observable<Void> showConfirm(@Nonnull Context context, @StringRes int titleId,
                                               @StringRes int messageId, @StringRes int positiveTextId,
                                               @StringRes int negativeTextId,
                                               @Nonnull ClickCallback positiveClickCallback,
                                               @Nullable ClickCallback negativeClickCallback) {
        // Resolves all four ids eagerly, then delegates to the full String version.
        return showConfirm(context, context.getString(titleId), context.getString(messageId),
                context.getString(positiveTextId), context.getString(negativeTextId),
                positiveClickCallback, negativeClickCallback);
    }

    public static Observable<Void> showConfirm2(@Nonnull Context context, @Nonnull String title,
                                                @Nonnull String message, @Nonnull ClickCallback callback) {
        // getResources().getString gives the same text as context.getString for these ids.
        return showConfirm(context, title, message, context.getResources().getString(R.string.ok),
                context.getResources().getString(R.string.cancel), callback, null);
    }

    public static Observable<Void> showConfirm2(@Nonnull Context context, @Nonnull String title,
                                                @Nonnull String message, @Nonnull String positiveText,
                                                @Nonnull ClickCallback positiveCallback) {
        return showConfirm(context, title, message, positiveText, context.getString(R.string.cancel),
                positiveCallback, null);
    }

    public static Observable<Void> showConfirm2(@Nonnull Context context, @Nonnull String title,
                                                @Nonnull String message, @Nonnull String positiveText,
                                                @Nonnull ClickCallback positiveClickCallback,
                                                @Nonnull ClickCallback negativeClickCallback) {
        // Keeps the negative callback while defaulting its label to cancel.
        return showConfirm(context, title, message, positiveText, context.getString(R.string.cancel),
                positiveClickCallback, negativeClickCallback);
    }

    /**
     * Package-private worker for the confirm path. One MultiButtonListener serves as positive,
     * negative and neutral click listener and as cancel listener. Its neutral and cancel callbacks
     * are null here, so a neutral click or a cancel (back key, touch outside) only completes the
     * subscriber. Example: the user taps the negative button while negativeClickCallback is null,
     * the null-safe invoker skips it, and onCompleted still fires.
     */
    static void showChoiceDialog(@Nonnull final ClickCallback positiveClickCallback,
                                 @Nullable final ClickCallback negativeClickCallback,
                                 @Nonnull Context context,
                                 @Nonnull String title,
                                 @Nonnull String message,
                                 @Nonnull String positiveText,
                                 @Nonnull String negativeText,
                                 Subscriber<? super Void> subscriber) {
        final MultiButtonListener listener = new MultiButtonListener(subscriber, positiveClickCallback,
                negativeClickCallback, null, null);
        // No neutral label is given (empty text), and passing true for dismissOnTouchOutside makes
        // the dialog cancelable.
        AlertDialog dialog = buildDialog(context, title, message, positiveText, negativeText, "",
                listener, listener, listener, listener, true);
        dialog.show();
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @StringRes int messageId) {
        // Default ok label and no callback, so a click only completes the Observable.
        return showAlert(context, messageId, R.string.ok, null);
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @StringRes int messageId,
                                             @Nonnull ClickCallback callback) {
        return showAlert(context, messageId, R.string.ok, callback);
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @StringRes int messageId,
                                             @StringRes int positiveTextId) {
        return showAlert(context, messageId, positiveTextId, null);
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @StringRes int messageId,
                                             @StringRes int positiveTextId,
                                             @Nullable ClickCallback callback) {
        // Both ids are resolved at call time, before any subscription.
        return showAlert(context, context.getString(messageId), context.getString(positiveTextId),
                callback);
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @Nonnull String message) {
        // The cast picks the ClickCallback overload; a bare null would match both the
        // four-argument ClickCallback and String overloads and not compile.
        return showAlert(context, message, context.getString(R.string.ok), (ClickCallback) null);
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @Nonnull String message,
                                             @Nonnull ClickCallback callback) {
        return showAlert(context, message, context.getString(R.string.ok), callback);
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @Nonnull String message,
                                             @Nonnull String positiveButtonText) {
        return showAlert(context, message, positiveButtonText, (ClickCallback) null);
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @Nonnull String message,
                                             @Nonnull String positiveButtonText,
                                             @Nullable ClickCallback positiveClickCallback) {
        // Untitled alerts all pass an empty title.
        return showAlert(context, "", message, positiveButtonText, positiveClickCallback);
    }

    /**
     * These take two ints as title and message; the untitled showAlert with two ints would read
     * them as message and button label, hence the separate name.
     */
    public static Observable<Void> showAlert2(@Nonnull Context context, @StringRes int titleId,
                                              @StringRes int messageId) {
        return showAlert(context, titleId, messageId, R.string.ok, null);
    }

    public static Observable<Void> showAlert2(@Nonnull Context context, @StringRes int titleId,
                                              @StringRes int messageId, @Nonnull ClickCallback callback) {
        return showAlert(context, titleId, messageId, R.string.ok, callback);
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @StringRes int titleId,
                                             @StringRes int messageId, @StringRes int positiveTextId) {
        return showAlert(context, titleId, messageId, positiveTextId, null);
    }

    public static Observable<Void> showAlert(@Nonnull Context context, @StringRes int titleId,
                                             @StringRes int messageId, @StringRes int positiveTextId,
                                             @Nullable ClickCallback callback) {
        // Resolves title, message and label ids eagerly, then delegates to the String version.
        return showAlert(context, context.getString(titleId), context.getString(messageId),
                context.getString(positiveTextId), callback);
    }

    public static Observable<Void> showAlert2(@Nonnull Context context, @Nonnull String title,
                                              @Nonnull String message) {
        return showAlert(context, title, message, context.getString(R.string.ok), null);
    }

    public static Observable<Void> showAlert2(@Nonnull Context context, @Nonnull String title,
                                              @Nonnull String message, @Nonnull ClickCallback callback) {
        return showAlert(context, title, message, context.getString(R.string.ok), callback);
    }

   public static Observable<Void> showAlert(@Nonnull Context context, @Nonnull String title,
                                             @Nonnull String message,
                                             @Nonnull String positiveText) {
        // The five-argument call with null can only match the String version below, so no cast is
        // needed.
        return showAlert(context, title, message, positiveText, null);
    }
    public static Observable<Void> showAlert(@Nonnull final Context context,
                                             @Nonnull final String title,
                                             @Nonnull final String message,
                                             @Nonnull final String positiveText,
                                             @Nullable final ClickCallback callback) {
        // Same deferred pattern as the confirm path: a dialog is made per subscription, and only
        // completion is delivered on the main thread.
        return Observable.<Void>create(subscriber -> showInfoDialog(callback, context, title, message,
                positiveText, subscriber)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses a SingleButtonListener, so any button click runs the one callback and a cancel only
     * completes. Only the positive label is non-empty; the negative and neutral buttons get empty
     * text.
     */
    private static void showInfoDialog(@Nullable final ClickCallback callback,
                                       @Nonnull Context context, @Nonnull String title,
                                       @Nonnull String message, @Nonnull String positiveText,
                                       Subscriber<? super Void> subscriber) {
        SingleButtonListener listener = new SingleButtonListener(subscriber, callback);
        AlertDialog dialog = buildDialog(context, title, message, positiveText, "", "",
                listener, listener, listener, listener, true);
        dialog.show();
    }

    // --------------------------
    // 3、通用的显示对话框的方法
    // --------------------------

    private static AlertDialog buildDialog(@Nonnull Context context,
                                               @Nonnull String title,
                                               @Nonnull String message,
                                               @Nonnull String positiveText,
                                               @Nonnull String negativeText,
                                               @Nonnull String neutralText,
                                               @Nonnull DialogInterface.OnClickListener positiveListener,
                                               @Nonnull DialogInterface.OnClickListener negativeListener,
                                               @Nonnull DialogInterface.OnClickListener neutralListener,
                                               @Nonnull DialogInterface.OnCancelListener cancelListener,
                                               boolean dismissOnTouchOutside) {

        // Every dialog built here uses the ShowingAlertDialog style. setCancelable takes the flag,
        // so with false the back key would not cancel and the cancel listener would not fire from
        // it.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ShowingAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setNeutralButton(neutralText, neutralListener)
                .setOnCancelListener(cancelListener)
                .setCancelable(dismissOnTouchOutside)
                .create();

        // Touching outside the window cancels the dialog, which goes to the cancel listener and
        // completes the subscriber.
        dialog.setCanceledOnTouchOutside(true);
        // Styling waits for onShow because the dialog's buttons and window layout are only set up
        // once it is shown; before that getButton returns null.
        dialog.setOnShowListener(di -> styleDialog(context, dialog, di));
        return dialog;
    }

    /**
     * 直接使用在onShow中使用
     */
    private static void styleDialog(@Nonnull Context context,
                                    final AlertDialog dialog, DialogInterface di) {

        try {
            Resources resources = context.getResources();
            // 3.1、设置按钮文字颜色
            final Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // Negative label gets the grey color resource and the positive label gets the theme
            // text color. The neutral button keeps its styled color.
            button.setTextColor(resources.getColor(R.color.colorText_878787));
            final Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            okButton.setTextColor(resources.getColor(R.color.themeTextColor));

            // 3.2、修正弹出框的长度
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // getWindow can be null, hence the check before resizing.
            final Window window = dialog.getWindow();
            if (window != null) {
                float widthPercentage;
                // Width is a share of the screen width in pixels. Example: portrait on a 1080 px
                // wide screen gives 0.75 × 1080 = 810 px; landscape on a 1920 px wide screen gives
                // 0.65 × 1920 = 1248 px.
                if (Configuration.ORIENTATION_LANDSCAPE == resources.getConfiguration().orientation) {
                    widthPercentage = 0.65f;
                } else {
                    widthPercentage = 0.75f;
                }
                android.view.WindowManager.LayoutParams params = window.getAttributes();
                // intValue truncates: 0.75 × 1081 = 810.75 becomes 810.
                params.width = Float.valueOf(widthPercentage * dm.widthPixels).intValue();
                window.setAttributes(params);
            }
        } catch (Throwable e) {
            // Any failure, such as a missing button or resource, is only logged and the remaining
            // styling steps are skipped, so showing the dialog never fails here; e.getMessage()
            // may be null.
            LogUtil2.log(TAG, e.getMessage());
        }
    }

    // --------------------------
    // 4、创建带自定义布局的对话框
    // --------------------------

    public static AlertDialog createCustomDialog(Context context,
                                                     @LayoutRes int viewId,
                                                     @IdRes int clickId,
                                                     @StyleRes int styleId,
                                                     boolean cancelable) {
        // The context supplies both the inflater and the dialog theme, so it must be one that can
        // host a dialog.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so layout_ attributes on the layout's root element are not
        // applied.
        View rootView = inflater.inflate(viewId, null);
        // create dialog
        AlertDialog dialog = new AlertDialog.Builder(context, styleId)
                .setView(rootView)
                .create();
        // cancelable only controls touching outside; setCancelable is not called, so the back key
        // still cancels with the builder's default.
        dialog.setCanceledOnTouchOutside(cancelable);
        // use click to dismiss dialog
        View cancelView = rootView.findViewById(clickId);
        // clickId must name a view in this layout, otherwise findViewById returns null and this
        // line throws. The click calls dismiss rather than cancel, so no cancel listener runs. The
        // dialog is returned unshown; the caller must call show().
        cancelView.setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    // --------------------------
    // 5、点击回调接口
    // --------------------------
    public interface ClickCallback {

        /**
         * Called with no arguments after the matching button or cancel is handled, just before the
         * Observable completes.
         */
        void onClick();

        final class CallbackInvoker {
            private final ClickCallback callback;

            private CallbackInvoker(@Nullable ClickCallback callback) {
                this.callback = callback;
            }

            private void invoke() {
                invoke(callback);
            }

            /**
             * Null-safe entry point used by both listeners; this is what lets the negative,
             * neutral and cancel callbacks be left null.
             */
            static void invoke(ClickCallback callback) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        }
    }

    // 单按钮对话框的回调：点击任意按钮都回调，取消时只结束订阅。
    private static class SingleButtonListener implements DialogInterface.OnCancelListener,
            DialogInterface.OnClickListener {

        /**
         * Completed on every click or cancel; it never receives onNext or onError.
         */
        private final Subscriber<? super Void> subscriber;
        private final ClickCallback callback;

        private SingleButtonListener(@Nonnull Subscriber<? super Void> subscriber,
                                     @Nullable ClickCallback callback) {
            this.subscriber = subscriber;
            this.callback = callback;
        }

        /**
         * The button index is ignored: positive or any other button runs the same callback, then
         * completes.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ClickCallback.CallbackInvoker.invoke(callback);
            subscriber.onCompleted();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancel completes without running the callback.
            subscriber.onCompleted();
        }
    }

    // 多按钮对话框的回调：按按钮类型和取消分别回调。
    private static class MultiButtonListener implements DialogInterface.OnCancelListener,
            DialogInterface.OnClickListener {

        /**
         * Completion target shared by all four listener roles of one dialog.
         */
        private final Subscriber<? super Void> subscriber;
        private final ClickCallback positiveCallback;
        private final ClickCallback negativeCallback;
        private final ClickCallback neutralCallback;
        /**
         * Stays null on the confirm path, since showChoiceDialog passes null for both neutral and
         * cancel.
         */
        private final ClickCallback cancelCallback;

        private MultiButtonListener(@Nonnull Subscriber<? super Void> subscriber,
                                    @Nonnull ClickCallback positiveCallback,
                                    @Nullable ClickCallback negativeCallback,
                                    @Nullable ClickCallback neutralCallback,
                                    @Nullable ClickCallback cancelCallback) {
            this.subscriber = subscriber;
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
            this.neutralCallback = neutralCallback;
            this.cancelCallback = cancelCallback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is one of the DialogInterface BUTTON_ constants for the three standard
            // buttons; any other value runs no callback but still completes.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    ClickCallback.CallbackInvoker.invoke(positiveCallback);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    ClickCallback.CallbackInvoker.invoke(negativeCallback);
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    ClickCallback.CallbackInvoker.invoke(neutralCallback);
                    break;
                default:
                    break;
            }
            // Completion follows the callback, so a callback's side effects happen before
            // subscribers see onCompleted.
            subscriber.onCompleted();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancel (back key or touch outside) runs the cancel callback if set, then completes.
            ClickCallback.CallbackInvoker.invoke(cancelCallback);
            subscriber.onCompleted();
        }
    }
}
