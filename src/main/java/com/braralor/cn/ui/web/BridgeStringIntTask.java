/*
 * Defers a text-with-code call: run() passes the stored bridge, the jsonString and the int to the
 * static sendTextWithCode in that order.
 */
package com.braralor.cn.ui.web;

final class BridgeStringIntTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    private final String jsonString;

    private final int method;

    /**
     * The argument order here is string then int, the reverse of BridgeJsonIntTask's create.
     */
    public static Runnable create(SyWebView.SyWebViewJsBridge bridge, String jsonString, int method) {
        return new BridgeStringIntTask(bridge, jsonString, method);
    }

    private BridgeStringIntTask(SyWebView.SyWebViewJsBridge bridge, String jsonString, int method) {
        this.syWebViewJsBridge = bridge;
        this.jsonString = jsonString;
        this.method = method;
    }

    @Override // java.lang.Runnable
    public void run() {
        SyWebView.SyWebViewJsBridge.sendTextWithCode(this.syWebViewJsBridge, this.jsonString, this.method);
    }
}
