package com.braralor.cn.ui.web;

/**
 * The view side of the JS bridge: what the bridge asks of the web view it serves.
 */
public interface SyWebViewJsBridgeView {
    void alert(String message);

    void evalJs(String script);

    void loadUrl(String url);
}
