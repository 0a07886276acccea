/*
 * Runnable that NimLoginManager passes as the first of its three retry stages. Each run calls
 * reconnectIfNeeded to check the IM login and retry it.
 */
package com.braralor.cn.util;

final class KeepAliveShortTask implements Runnable {

    private final NimLoginManager manager;

    private KeepAliveShortTask(NimLoginManager manager) {
        this.manager = manager;
    }

    public static Runnable create(NimLoginManager manager) {
        return new KeepAliveShortTask(manager);
    }

    @Override
    public void run() {
        manager.reconnectIfNeeded();
    }
}
