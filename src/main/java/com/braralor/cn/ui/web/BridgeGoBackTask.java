/*
 * Holds a bridge so that a later run() calls its goBack(); creating the task does nothing to the
 * bridge by itself.
 */
package com.braralor.cn.ui.web;

final class BridgeGoBackTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    public static Runnable create(SyWebView.SyWebViewJsBridge bridge) {
        return new BridgeGoBackTask(bridge);
    }

    private BridgeGoBackTask(SyWebView.SyWebViewJsBridge bridge) {
        this.syWebViewJsBridge = bridge;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridge.goBack();
    }
}
