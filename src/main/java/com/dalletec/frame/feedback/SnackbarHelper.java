package com.dalletec.frame.feedback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.dalletec.frame.util.SnackbarUtils;

import java.lang.ref.WeakReference;

/**
 * @Description:SnackbarHelper
 */
public class SnackbarHelper implements SnackbarProvider {

	private WeakReference<View> viewRef;
	
	public SnackbarHelper(View view) {
		viewRef = new WeakReference<View>(view);
	}

	protected Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 2:
					showSnacke(msg.getData().getString("Msg"));
					break;
				default:
					break;
			}
		}
	};

	private boolean isViewAlive() {
		return viewRef.get() != null;
	}

	/**
	 * Shows a short snackbar on the held view, if it is still alive.
	 *
	 * @param msg
	 */
	public Snackbar showSnacke(String msg) {
		Snackbar snackbar = null;
		if (isViewAlive()) {
			snackbar = SnackbarUtils.showShort(viewRef.get(), msg);
		}
		return snackbar;
	}

	/**
	 * Shows a long snackbar on the held view, if it is still alive.
	 *
	 * @param msg
	 */
	public Snackbar showSnackeLong(String msg) {
		Snackbar snackbar = null;
		if (isViewAlive()) {
			snackbar = SnackbarUtils.showLong(viewRef.get(), msg);
		}
		return snackbar;
	}

	@Override
	public Snackbar showSnacke(String msg, String actionText, final View.OnClickListener onClickListener) {
		Snackbar snackbar = null;
		if (isViewAlive()) {
			snackbar = SnackbarUtils.showWithAction(viewRef.get(), msg, actionText, onClickListener);
		}
		return snackbar;
	}

}
