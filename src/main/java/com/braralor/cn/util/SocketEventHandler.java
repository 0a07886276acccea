/*
 * Singleton socket state listener added in initSocket; AppInitializer.postLinkStateEvent reposts
 * each state change as a CodeHolder event.
 */
package com.braralor.cn.util;

import com.braberex.socket.control.StateListener;

final class SocketEventHandler implements StateListener {

    private static final SocketEventHandler instance = new SocketEventHandler();

    private SocketEventHandler() {

    }

    public static StateListener getInstance() {
        return instance;
    }


    @Override
    public void onStateChanged(int state) {
        AppInitializer.postLinkStateEvent(state);
    }
}
