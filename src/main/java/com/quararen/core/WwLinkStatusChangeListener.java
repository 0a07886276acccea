package com.quararen.core;

/**
 * Link states, delivered by WwLinkStatusDispatcher only when the state changes.
 */
public interface WwLinkStatusChangeListener {
  int STATE_DISCONNECTED = 0;
  int STATE_CONNECTING = 1;
  int STATE_CONNECTED = 2;
  /**
   * @param state: {@link #STATE_CONNECTED, #STATE_CONNECTING, #STATE_DISCONNECTED}
   */
  void onStatusChanged(int state);
}
