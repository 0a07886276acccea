package com.braralor.cn.ui.web;

/**
 * Defers loadUrl on the SyWebViewJsBridgeView, not on the bridge; the string is fixed at creation.
 */
final class ViewLoadUrlTask implements Runnable {

    private final SyWebViewJsBridgeView syWebViewJsBridgeView;

    private final String s;

    public static Runnable create(SyWebViewJsBridgeView bridgeView, String s) {
        return new ViewLoadUrlTask(bridgeView, s);
    }

    private ViewLoadUrlTask(SyWebViewJsBridgeView bridgeView, String s) {
        this.syWebViewJsBridgeView = bridgeView;
        this.s = s;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridgeView.loadUrl(this.s);
    }
}
