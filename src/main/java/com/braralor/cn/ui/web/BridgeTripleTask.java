/*
 * Captures a bridge and three strings so that run() later calls the bridge's callTriple with
 * jsmethod, allstr and input.
 */
package com.braralor.cn.ui.web;

final class BridgeTripleTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    private final String allstr;

    private final String jsmethod;

    private final String input;

    /**
     * Fields are declared in a different order from the parameters, but each is assigned by name,
     * so callTriple receives jsmethod, allstr and input in the order create takes them.
     */
    public static Runnable create(SyWebView.SyWebViewJsBridge bridge, String jsmethod, String allstr, String input) {
        return new BridgeTripleTask(bridge, jsmethod, allstr, input);
    }

    private BridgeTripleTask(SyWebView.SyWebViewJsBridge bridge, String jsmethod, String allstr, String input) {
        this.syWebViewJsBridge = bridge;
        this.jsmethod = jsmethod;
        this.allstr = allstr;
        this.input = input;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridge.callTriple(this.jsmethod, this.allstr, this.input);
    }
}
