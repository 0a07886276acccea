package com.dalletec.frame.web;

import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The interceptors every FinalWebView consults, in the order they were added.
 */
public final class UrlInterceptorRegistry {
    public static final List<UrlInterceptor> interceptors = new CopyOnWriteArrayList<UrlInterceptor>();

    private UrlInterceptorRegistry() {
    }

    public interface UrlInterceptor {
        /** True blocks loading the url. */
        boolean interceptUrl(String url);

        /** True skips the page-start handling for the url. */
        boolean interceptPageStart(String url);

        /** True lets the resource load instead of being replaced by a blank image. */
        boolean interceptResource(String url);

        /** True consumes a long press on the hit-test result. */
        boolean interceptHitTest(WebView.HitTestResult result);
    }
}
