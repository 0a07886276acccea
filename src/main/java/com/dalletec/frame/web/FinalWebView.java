/*
 * Extends WebView so that navigations, page starts, resource requests and long presses are checked
 * against the static interceptor list in UrlInterceptorRegistry, which all instances share. Each
 * constructor calls initClients. That installs a chrome client, which reports progress and titles
 * to the optional WebLoadListener, and a UrlBlockingClient, which loads allowed links itself,
 * drops blocked ones and answers non-passthrough resources with a transparent PNG. onDownloadStart
 * hands a download URL to another app through an ACTION_VIEW intent. Long presses go to the
 * interceptors' hit-test hook, but only the four-argument constructor registers that listener.
 */
package com.dalletec.frame.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalletec.frame.util.BitmapUtil;

import java.io.ByteArrayInputStream;

import common.log.util.LogUtil2;

/**
 * 自定义webview
 */
public class FinalWebView extends WebView implements View.OnLongClickListener, DownloadListener {
    /**
     * Receives the progress and title events forwarded from the chrome client; neither method is
     * called while no listener is set.
     */
    public static interface WebLoadListener {
        void onReceivedTitle2(WebView view, String title);

        void onProgressChanged2(WebView view, int newProgress);
    }

    private ValueCallback<Uri[]> fileChooserCallback = null;
    private ValueCallback<Uri>   fileCallback        = null;

    public FinalWebView(final Context context) {
        super(context);
        initClients();
    }

    public FinalWebView(final Context context, final AttributeSet attr) {
        super(context, attr);
        initClients();
    }

    public FinalWebView(final Context context, final AttributeSet attr, final int defStyle) {
        super(context, attr, defStyle);
        initClients();
    }

    /**
     * Unlike the other three constructors, this one also registers the view as its own long-click
     * listener, so onLongClick and handleHitTest run only for instances built here.
     */
    @TargetApi(21)
    public FinalWebView(final Context context, final AttributeSet attr, final int defStyle, final int defStyleAttr) {
        super(context, attr, defStyle, defStyleAttr);
        initClients();
        setOnLongClickListener(this);
    }

    private void initClients() {
        // The context must be an Activity, or the cast throws ClassCastException during
        // construction; the wrapped client reads loadListener on each event, so a listener set
        // after construction still receives later updates.
        setWebChromeClient(new FileChooserChromeClient((Activity) getContext(), new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                if (loadListener != null) {
                    loadListener.onProgressChanged2(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                if (loadListener != null) {
                    loadListener.onReceivedTitle2(view, title);
                }
            }
        }));
        // A new UrlBlockingClient for each view; its decisions depend only on the shared static
        // interceptor list.
        setWebViewClient(new UrlBlockingClient());
    }

    protected void loadBlankPage() {
        loadUrl("about:blank");
    }

    /**
     * Stops any load still running, then loads the blank page.
     */
    public void clearPage() {
        stopLoading();
        loadUrl("about:blank");
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Hand the download URL to an external app
        try {
            // The URL is opened by whatever app handles ACTION_VIEW for it; user agent, content
            // disposition, mime type and length are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Failures such as no app being able to handle the intent end here with only a stack
            // trace, so the page keeps running.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The cast assumes v is a WebView, as it is when this view calls its own listener;
        // returning false leaves the long press to default handling.
        final HitTestResult result = ((WebView) v).getHitTestResult();

        if (result == null) {
            return false;
        }
        return handleHitTest(result);
    }

    /**
     * Static nested client with no fields; each of its three helper checks asks the interceptors
     * in registry order and stops at the first that returns true.
     */
    private static class UrlBlockingClient extends WebViewClient {
        @TargetApi(21)
        @Override
        /**
         * For API 21 and higher
         */
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            LogUtil2.log(request.getUrl().toString());
            // Allowed links are reloaded in this same view, keeping the request's headers; blocked
            // ones are simply dropped.
            if (!isBlockedUrl(request.getUrl().toString())) {
                view.loadUrl(request.getUrl().toString(), request.getRequestHeaders());
            }
            // Returning true in both branches means the WebView never navigates on its own, so a
            // link is either loaded here or nowhere; for example, with an empty registry no URL is
            // blocked and each link is loaded in this view.
            return true;
        }

        @Override
        /**
         * For API less than 21
         */
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            LogUtil2.log(url);
            if (!isBlockedUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            LogUtil2.log(url);
            // Pages that an interceptor skips never reach the base onPageStarted.
            if (!isSkippedUrl(url)) {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
            super.onLoadResource(view, url);
            LogUtil2.log(url);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description,
                                    final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest req, final WebResourceError err) {
            super.onReceivedError(view, req, err);
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            // Unless some interceptor lets the URL pass, the request is answered with a PNG of a
            // fully transparent ColorDrawable (alpha 00 in #AARRGGBB), so the resource renders as
            // nothing; with no interceptors registered, every request that reaches here gets this
            // PNG.
            if (!isPassthroughUrl(url)) {
                final Drawable d = new ColorDrawable(Color.parseColor("#00ffffff"));
                final Bitmap bitmap = BitmapUtil.drawableToBitmap(d);
                return new WebResourceResponse("image/png", "UTF-8", new ByteArrayInputStream(
                        BitmapUtil.toBytes(bitmap)));
            } else {
                // Null tells the WebView to fetch the resource itself.
                return null;
            }

        }

        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {

            // Same rule as the string overload, applied to the request's URL on API 21 and higher.
            if (!isPassthroughUrl(request.getUrl().toString())) {
                final Drawable d = new ColorDrawable(Color.parseColor("#00ffffff"));
                final Bitmap bitmap = BitmapUtil.drawableToBitmap(d);
                return new WebResourceResponse("image/png", "UTF-8", new ByteArrayInputStream(
                        BitmapUtil.toBytes(bitmap)));
            } else {
                return null;
            }
        }

        /**
         * True as soon as any interceptor claims the URL; an empty registry blocks nothing.
         */
        private boolean isBlockedUrl(String url) {
            for (UrlInterceptorRegistry.UrlInterceptor urlInterceptor : UrlInterceptorRegistry.interceptors) {
                if (urlInterceptor.interceptUrl(url)) {

                    // this url should not loading ,just return true
                    return true;
                }
            }
            return false;
        }

        /**
         * Uses interceptPageStart; true suppresses the base onPageStarted call.
         */
        private boolean isSkippedUrl(String url) {
            for (UrlInterceptorRegistry.UrlInterceptor urlInterceptor : UrlInterceptorRegistry.interceptors) {
                if (urlInterceptor.interceptPageStart(url)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Unlike the other two checks, true here lets the resource load, so an empty registry
         * means no resource passes through.
         */
        private boolean isPassthroughUrl(String url) {
            for (UrlInterceptorRegistry.UrlInterceptor urlInterceptor : UrlInterceptorRegistry.interceptors) {
                if (urlInterceptor.interceptResource(url)) {

                    // this resource should load,just return null
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The first interceptor returning true consumes the long press; false lets the WebView's
     * default long-press behaviour run.
     */
    private boolean handleHitTest(final WebView.HitTestResult result) {
        // Let the interceptors try...
        for (UrlInterceptorRegistry.UrlInterceptor urlInterceptor : UrlInterceptorRegistry.interceptors) {
            if (urlInterceptor.interceptHitTest(result)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Package-private; while null, progress and title events are dropped.
     */
    WebLoadListener loadListener;

    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public void setWebViewLoadListener(WebLoadListener listener) {
        this.loadListener = listener;
    }
}
