package com.dalletec.frame.widget.dialog2;

import android.content.DialogInterface;

/**
 * Base contract for every dialog builder. T is the concrete builder type returned by the setters,
 * so calls chain, e.g. b.setTitle(t).setCancelable(false); show, dismiss and isShowing return no
 * builder.
 */
public interface DialogBuilder<T> {

    /*
    取消监听
     */
    T setOnCancelListener(DialogInterface.OnCancelListener cancelListener);

    /**
     * 窗口消失监听
     *
     * @param onDismissListener
     * @return T
     */
    T setOnDismissListener(DialogInterface.OnDismissListener onDismissListener);

    /**
     * 窗口显示监听
     *
     * @param onShowListener
     * @return T
     */
    T setOnShowListener(DialogInterface.OnShowListener onShowListener);


    /**
     * 对话框是否正在显示
     *
     * @return boolean
     */
    boolean isShowing();

    /**
     * 设置是否可取消
     *
     * @param cancelable
     * @return T
     */
    T setCancelable(boolean cancelable);

    /**
     * 显示对话框
     */
    void show();

    /**
     * 设置dialog是否可以按非按钮区域取消
     *
     * @param canceledOnTouchOutside
     * @return T
     */
    T setCanceledOnTouchOutside(boolean canceledOnTouchOutside);

    /**
     * 关闭对话框
     */
    void dismiss();

    /**
     * 重置对话框
     *
     * @return T
     */
    T reset();

    /**
     * 设置dialog的tag
     *
     * @param tag
     * @return T
     */
    T setTag(String tag);

    /**
     * Plain text title; AlertDialogBuilder adds setTitleRes for a resource id.
     */
    T setTitle(String title);

    /**
     * Message text shown in the dialog's body.
     */
    T setMessage(String msg);

    T setMinWidth(int width);

    T setMinHeight(int height);

}
