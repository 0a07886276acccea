/*
 * Captures a SyWebViewJsBridgeView and a url so that running the task later calls the view's
 * loadUrl with it.
 */
package com.braralor.cn.ui.web;

final class ViewLoadUrlTask implements Runnable {

    private final SyWebViewJsBridgeView syWebViewJsBridgeView;

    /**
     * Kept as given; loadUrl receives exactly this string.
     */
    private final String url;

    public static Runnable create(SyWebViewJsBridgeView bridgeView, String url) {
        return new ViewLoadUrlTask(bridgeView, url);
    }

    private ViewLoadUrlTask(SyWebViewJsBridgeView bridgeView, String url) {
        this.syWebViewJsBridgeView = bridgeView;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridgeView.loadUrl(this.url);
    }
}
