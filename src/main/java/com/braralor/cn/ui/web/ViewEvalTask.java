/*
 * Captures a SyWebViewJsBridgeView and a string so that running the task later hands the string to
 * the view's evalJs.
 */
package com.braralor.cn.ui.web;

final class ViewEvalTask implements Runnable {

    private final SyWebViewJsBridgeView syWebViewJsBridgeView;

    /**
     * Passed to evalJs unchanged; no null or empty check happens here.
     */
    private final String url;

    public static Runnable create(SyWebViewJsBridgeView bridgeView, String url) {
        return new ViewEvalTask(bridgeView, url);
    }

    private ViewEvalTask(SyWebViewJsBridgeView bridgeView, String url) {
        this.syWebViewJsBridgeView = bridgeView;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridgeView.evalJs(this.url);
    }
}
