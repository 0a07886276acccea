/*
 * Defers a call to the given bridge's clear() into a Runnable, so the clear happens only when
 * something later runs the task.
 */
package com.braralor.cn.ui.web;

final class BridgeClearTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    public static Runnable create(SyWebView.SyWebViewJsBridge bridge) {
        return new BridgeClearTask(bridge);
    }

    private BridgeClearTask(SyWebView.SyWebViewJsBridge bridge) {
        this.syWebViewJsBridge = bridge;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridge.clear();
    }
}
