package com.dalletec.frame.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.braralor.cn.ui.web.FileChooserWebChromeClient;

/**
 * The file-chooser chrome client that also hands progress and title changes to a delegate.
 */
public class FileChooserChromeClient extends FileChooserWebChromeClient {
    private final WebChromeClient delegate;

    public FileChooserChromeClient(Activity activity, WebChromeClient delegate) {
        super(activity);
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        delegate.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        delegate.onReceivedTitle(view, title);
    }
}
