package com.braberex.socket.control;

import android.os.Handler;
import android.os.Looper;

/**
 * Static helpers; every posted task runs on the main looper. Both socket stacks (this one and
 * com.quararen.core) and the claw library post through it.
 */
public class HandlerUtils {

	private static volatile Handler mainHandler;

	/**
	 * Lazily creates the handler bound to the main looper.
	 */
	public static Handler getMainHandler() {
		if (mainHandler == null) {
			synchronized (HandlerUtils.class) {
				if (mainHandler == null) {
					mainHandler = new Handler(Looper.getMainLooper());
				}
			}
		}
		return mainHandler;
	}

	public static void post(Runnable task) {
		getMainHandler().post(task);
	}

	public static void postDelayed(Runnable task, long delayMs) {
		getMainHandler().postDelayed(task, delayMs);
	}

	public static void removeCallbacks(Runnable task) {
		getMainHandler().removeCallbacks(task);
	}

	public static abstract class CatchingTask implements Runnable {
		private Exception error;

		/**
		 * Exceptions from doWork are stored, not rethrown. A later successful run does not clear
		 * the stored error.
		 */
		public void run() {
			try {
				doWork();
			} catch (Exception e) {
				error = e;
			}
		}

		public abstract void doWork();

		public Exception getError() {
			return error;
		}
	}

}
