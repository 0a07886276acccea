/*
 * Defers sending a JSONObject through a bridge: run() hands the stored bridge and object to the
 * static sendJson of SyWebViewJsBridge.
 */
package com.braralor.cn.ui.web;

import org.json.JSONObject;

final class BridgeJsonTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    /**
     * Held by reference, so any change made to this object before run() is what sendJson receives.
     */
    private final JSONObject argsJon;

    public static Runnable create(SyWebView.SyWebViewJsBridge bridge, JSONObject args) {
        return new BridgeJsonTask(bridge, args);
    }

    private BridgeJsonTask(SyWebView.SyWebViewJsBridge bridge, JSONObject args) {
        this.syWebViewJsBridge = bridge;
        this.argsJon = args;
    }

    @Override // java.lang.Runnable
    public void run() {
        SyWebView.SyWebViewJsBridge.sendJson(this.syWebViewJsBridge, this.argsJon);
    }
}
