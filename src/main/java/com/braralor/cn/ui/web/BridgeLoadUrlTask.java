/*
 * Captures a bridge and a url so that running the task later calls the bridge's loadUrl with that
 * url.
 */
package com.braralor.cn.ui.web;

final class BridgeLoadUrlTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    /**
     * Kept as given; nothing checks it for null or empty before loadUrl.
     */
    private final String url;

    public static Runnable create(SyWebView.SyWebViewJsBridge bridge, String url) {
        return new BridgeLoadUrlTask(bridge, url);
    }

    private BridgeLoadUrlTask(SyWebView.SyWebViewJsBridge bridge, String url) {
        this.syWebViewJsBridge = bridge;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridge.loadUrl(this.url);
    }
}
