/*
 * Shows toasts, and a snack bar, through a weakly held context, doing nothing and returning null
 * once the context has been cleared. The post methods put the text in a Bundle under the key Msg
 * and send it to a main-looper handler. Message id 1 means a toast and id 2 a snack bar, and the
 * handler reads the text back and shows it. The show methods act directly, without going through
 * the handler.
 */
package com.dalletec.frame.feedback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.cydezo.snakebar.SnakeBarHelper;
import com.dalletec.frame.widget.toast.Toaster;
import com.cydezo.ui.error.RequestError;

import java.lang.ref.WeakReference;

/**
 * @Description:ToastHelper
 */
public class ToastHelper implements ToastProvider {

	private WeakReference<Context> contextRef;

	public ToastHelper(Context context) {
		contextRef = new WeakReference<Context>(context);
	}


	protected Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					showToast(msg.getData().getString("Msg"));
					break;
				case 2:
					// Checked here because this branch calls SnakeBarHelper directly rather than
					// through a method that does its own check.
					if (isContextAlive()) {
						SnakeBarHelper.show(contextRef.get(), msg.getData().getString("Msg"), -1);
					}
					break;
				default:
					break;
			}
		}
	};

	private boolean isContextAlive() {
		return contextRef.get() != null;
	}

	/**
	 * Posts a short toast to the main thread.
	 *
	 * @param msg
	 */
	public void postToastMessage(String msg) {
		Message message = handler.obtainMessage(1);
		Bundle b = new Bundle();
		b.putString("Msg", msg);
		message.setData(b);
		handler.sendMessage(message);
	}

	/**
	 * Posts a short snack bar to the main thread.
	 *
	 * @param msg
	 */
	public void postSnackbarMessage(String msg) {
		Message message = handler.obtainMessage(2);
		Bundle b = new Bundle();
		b.putString("Msg", msg);
		message.setData(b);
		handler.sendMessage(message);
	}

	/**
	 * Shows a short toast with the given string resource.
	 *
	 * @param msgID
	 */
	@Override
	public Toast showToastRes(int msgID) {
		Toast toast = null;
		if (isContextAlive()) {
			// The resource is looked up only while the context is alive, so a cleared context
			// never reaches getResources.
			toast = showToast(contextRef.get().getResources().getString(msgID));
		}
		return toast;
	}

	@Override
	public Toast showToastMessage(RequestError requestError) {
		Toast toast = null;
		// Only a non-null error that is not a success produces a toast; a null or successful error
		// returns null.
		if (requestError != null && !requestError.isSuccess()) {
			toast = showToast(requestError.getMessage());
		}
		return toast;
	}

	/**
	 * Shows a short toast.
	 *
	 * @param msg
	 */
	@Override
	public Toast showToast(String msg) {
		Toast toast = null;
		if (isContextAlive()) {
			toast = Toaster.showShort(contextRef.get(), (CharSequence) msg);
		}
		return toast;
	}

	/**
	 * Shows a long toast.
	 *
	 * @param msg
	 */
	@Override
	public Toast showLongToast(String msg) {
		Toast toast = null;
		if (isContextAlive()) {
			toast = Toaster.showLong(contextRef.get(), (CharSequence) msg);
		}
		return toast;
	}
}
