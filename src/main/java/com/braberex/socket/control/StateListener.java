/*
 * Callback for link-state changes, together with the three state codes it receives.
 */
package com.braberex.socket.control;

public interface StateListener {
	public static final int STATE_DISCONNECTED = 0;
	public static final int STATE_CONNECTING = 1;
	public static final int STATE_CONNECTED = 2;

	void onStateChanged(int state);
}
