/*
 * Holds a bridge so that running the task later calls its reload(); building the task alone
 * triggers nothing.
 */
package com.braralor.cn.ui.web;

final class BridgeReloadTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    public static Runnable create(SyWebView.SyWebViewJsBridge bridge) {
        return new BridgeReloadTask(bridge);
    }

    private BridgeReloadTask(SyWebView.SyWebViewJsBridge bridge) {
        this.syWebViewJsBridge = bridge;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridge.reload();
    }
}
