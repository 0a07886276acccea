/*
 * Wraps a SyWebViewClear so that its clear() runs only when the task is executed, not when it is
 * created.
 */
package com.braralor.cn.ui.web;

final class SyWebViewClearTask implements Runnable {

    private final SyWebViewClear webViewClear;

    public static Runnable create(SyWebViewClear webViewClear) {
        return new SyWebViewClearTask(webViewClear);
    }

    private SyWebViewClearTask(SyWebViewClear webViewClear) {
        this.webViewClear = webViewClear;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.webViewClear.clear();
    }
}
