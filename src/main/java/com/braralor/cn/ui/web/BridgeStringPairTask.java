/*
 * Captures a bridge and two strings so that running the task later calls the static sendPair of
 * SyWebViewJsBridge with the bridge, jsonString and title.
 */
package com.braralor.cn.ui.web;

final class BridgeStringPairTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    private final String jsonString;

    private final String title;

    /**
     * Each string keeps its position: jsonString goes second and title third to sendPair, so
     * swapping them here swaps them there.
     */
    public static Runnable create(SyWebView.SyWebViewJsBridge bridge, String jsonString, String title) {
        return new BridgeStringPairTask(bridge, jsonString, title);
    }

    private BridgeStringPairTask(SyWebView.SyWebViewJsBridge bridge, String jsonString, String title) {
        this.syWebViewJsBridge = bridge;
        this.jsonString = jsonString;
        this.title = title;
    }

    @Override // java.lang.Runnable
    public void run() {
        SyWebView.SyWebViewJsBridge.sendPair(this.syWebViewJsBridge, this.jsonString, this.title);
    }
}
