/*
 * Runnable that NimLoginManager passes as the second of its three retry stages. Each run calls
 * reconnectIfNeeded to check the IM login and retry it.
 */
package com.braralor.cn.util;

final class KeepAliveMediumTask implements Runnable {

    private final NimLoginManager manager;

    private KeepAliveMediumTask(NimLoginManager manager) {
        this.manager = manager;
    }

    public static Runnable create(NimLoginManager manager) {
        return new KeepAliveMediumTask(manager);
    }

    @Override
    public void run() {
        manager.reconnectIfNeeded();
    }
}
