/*
 * Contract for showing toasts from a string resource, a request error, or plain text, at short or
 * long length.
 */
package com.dalletec.frame.feedback;

import android.widget.Toast;

import com.cydezo.ui.error.RequestError;

/**
 * @Description:ToastProvider
 */
public interface ToastProvider {

    public Toast showToastRes(int msgID);

    public Toast showToastMessage(RequestError requestError);

    public Toast showToast(String msg);

    public Toast showLongToast(String msg);
}
