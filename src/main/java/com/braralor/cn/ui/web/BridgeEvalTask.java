/*
 * Captures a bridge and the url string; running the task later passes that string to the bridge's
 * evalJs.
 */
package com.braralor.cn.ui.web;

final class BridgeEvalTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    /**
     * Handed to evalJs exactly as given; the constructor makes no null or format check.
     */
    private final String url;

    public static Runnable create(SyWebView.SyWebViewJsBridge bridge, String url) {
        return new BridgeEvalTask(bridge, url);
    }

    private BridgeEvalTask(SyWebView.SyWebViewJsBridge bridge, String url) {
        this.syWebViewJsBridge = bridge;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridge.evalJs(this.url);
    }
}
