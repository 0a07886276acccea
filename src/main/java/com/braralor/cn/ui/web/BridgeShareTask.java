/*
 * Bundles a bridge, a ShareInfo and a backState string into a Runnable; run() hands all three, in
 * that order, to the static sendShare of SyWebViewJsBridge.
 */
package com.braralor.cn.ui.web;

import com.braralor.cn.models.ShareInfo;

final class BridgeShareTask implements Runnable {

    private final SyWebView.SyWebViewJsBridge syWebViewJsBridge;

    private final ShareInfo shareInfo;

    /**
     * Passed through untouched as the third argument of sendShare.
     */
    private final String backState;

    public static Runnable create(SyWebView.SyWebViewJsBridge bridge, ShareInfo shareInfo, String backState) {
        return new BridgeShareTask(bridge, shareInfo, backState);
    }

    private BridgeShareTask(SyWebView.SyWebViewJsBridge bridge, ShareInfo shareInfo, String backState) {
        this.syWebViewJsBridge = bridge;
        this.shareInfo = shareInfo;
        this.backState = backState;
    }

    @Override // java.lang.Runnable
    public void run() {
        SyWebView.SyWebViewJsBridge.sendShare(this.syWebViewJsBridge, this.shareInfo, this.backState);
    }
}
