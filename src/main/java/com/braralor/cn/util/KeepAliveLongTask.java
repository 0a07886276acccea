/*
 * Runnable that NimLoginManager passes as the third of its three retry stages. Each run calls
 * reconnectIfNeeded to check the IM login and retry it.
 */
package com.braralor.cn.util;

final class KeepAliveLongTask implements Runnable {

    private final NimLoginManager manager;

    private KeepAliveLongTask(NimLoginManager manager) {
        this.manager = manager;
    }

    public static Runnable create(NimLoginManager manager) {
        return new KeepAliveLongTask(manager);
    }

    @Override
    public void run() {
        manager.reconnectIfNeeded();
    }
}
