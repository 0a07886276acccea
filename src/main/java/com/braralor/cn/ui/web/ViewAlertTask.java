/*
 * Captures a SyWebViewJsBridgeView and a string; running the task passes that string, held in the
 * field url, to the view's alert.
 */
package com.braralor.cn.ui.web;

final class ViewAlertTask implements Runnable {

    private final SyWebViewJsBridgeView syWebViewJsBridgeView;

    /**
     * Handed to alert as given, with no null or empty check.
     */
    private final String url;

    public static Runnable create(SyWebViewJsBridgeView bridgeView, String url) {
        return new ViewAlertTask(bridgeView, url);
    }

    private ViewAlertTask(SyWebViewJsBridgeView bridgeView, String url) {
        this.syWebViewJsBridgeView = bridgeView;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebViewJsBridgeView.alert(this.url);
    }
}
