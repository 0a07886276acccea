/*
 * Packs a bridge, an int code and a JSONObject into a Runnable whose run() forwards all three to
 * the bridge's static sendJsonWithCode.
 */
package com.braralor.cn.ui.web;

import org.json.JSONObject;

final class BridgeJsonIntTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    private final int method;

    private final JSONObject argsJon;

    public static Runnable create(SyWebView.SyWebViewJsBridge bridge, int method, JSONObject args) {
        return new BridgeJsonIntTask(bridge, method, args);
    }

    private BridgeJsonIntTask(SyWebView.SyWebViewJsBridge bridge, int method, JSONObject args) {
        this.syWebViewJsBridge = bridge;
        this.method = method;
        this.argsJon = args;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The bridge is passed as the first argument because sendJsonWithCode is static rather
        // than called on the instance.
        SyWebView.SyWebViewJsBridge.sendJsonWithCode(this.syWebViewJsBridge, this.method, this.argsJon);
    }
}
