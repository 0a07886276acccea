/*
 * Defers sending a raw Map through a bridge; run() passes the stored bridge and map to the static
 * sendMap of SyWebViewJsBridge.
 */
package com.braralor.cn.ui.web;

import java.util.Map;

final class BridgeMapTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    /**
     * Raw type with no key or value types, held by reference until run().
     */
    private final Map map;

    public static Runnable create(SyWebView.SyWebViewJsBridge bridge, Map map) {
        return new BridgeMapTask(bridge, map);
    }

    private BridgeMapTask(SyWebView.SyWebViewJsBridge bridge, Map map) {
        this.syWebViewJsBridge = bridge;
        this.map = map;
    }

    @Override // java.lang.Runnable
    public void run() {
        SyWebView.SyWebViewJsBridge.sendMap(this.syWebViewJsBridge, this.map);
    }
}
