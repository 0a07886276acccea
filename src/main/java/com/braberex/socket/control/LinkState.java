/*
 * Holds the process-wide link state and synchronously tells registered listeners, on the caller's
 * thread, each time the state actually changes; setting the current value again does nothing.
 */
package com.braberex.socket.control;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LinkState {

	private static volatile LinkState instance;

	public static LinkState getInstance() {
		if (instance == null) {
			synchronized (LinkState.class) {
				if (instance == null) {
					instance = new LinkState();
				}
			}
		}

		return instance;
	}

	private List<StateListener> listeners = new ArrayList<StateListener>();

	public synchronized void addListener(StateListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeListener(StateListener listener) {
		listeners.remove(listener);
	}

	private volatile int state = StateListener.STATE_DISCONNECTED;

	public synchronized void setState(int newState) {
		if (state != newState) {
			Log.w("SocketState", "changed:" + newState);
			state = newState;
			if (listeners != null && listeners.size() > 0) {
				List<StateListener> snapshot;
				synchronized (this) {
					snapshot = new ArrayList<StateListener>(listeners);
				}
				// Iterating a copy lets a listener add or remove listeners inside its callback
				// without disturbing this loop.
				for (StateListener listener : snapshot) {
					listener.onStateChanged(state);
				}
			}
		}
	}

	public int getState() {
		return state;
	}

}
