/*
 * Keeps the one current link state and notifies listeners only when a new value differs from it.
 * Registration and changes are synchronized on the dispatcher, while getState reads the volatile
 * field without the lock.
 */
package com.quararen.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WwLinkStatusDispatcher {
  private static volatile WwLinkStatusDispatcher instance;

  public static WwLinkStatusDispatcher getInstance() {
    if (instance == null) {
      synchronized (WwLinkStatusDispatcher.class) {
        if (instance == null) {
          instance = new WwLinkStatusDispatcher();
        }
      }
    }
    return instance;
  }

  private List<WwLinkStatusChangeListener> listeners = new ArrayList<>();
  private volatile int state = WwLinkStatusChangeListener.STATE_DISCONNECTED;

  public synchronized void addLinkStatusChangeListener(WwLinkStatusChangeListener listener) {
    listeners.add(listener);
  }

  public synchronized void removeLinkStatusChangeListener(WwLinkStatusChangeListener listener) {
    listeners.remove(listener);
  }

  public synchronized void onStateChange(int newState) {
    if (state != newState) {
      Log.w("WwSocketState", "changed:" + newState);
      this.state = newState;
      if (listeners != null && listeners.size() > 0) {
        // Loops over a copy, so a listener may add or remove listeners during its callback.
        // Callbacks run while the lock is held.
        for (WwLinkStatusChangeListener listener: new ArrayList<>(listeners)) {
          listener.onStatusChanged(this.state);
        }
      }
    }
  }

  public int getState() {
    return state;
  }
}
