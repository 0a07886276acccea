/*
 * Holds a SyWebView so that running the task later calls its reload(); creation alone does
 * nothing.
 */
package com.braralor.cn.ui.web;

final class WebViewReloadTask implements Runnable {

    private final SyWebView syWebView;

    public static Runnable create(SyWebView syWebView) {
        return new WebViewReloadTask(syWebView);
    }

    private WebViewReloadTask(SyWebView syWebView) {
        this.syWebView = syWebView;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.syWebView.reload();
    }
}
