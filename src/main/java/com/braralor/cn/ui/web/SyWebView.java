package com.braralor.cn.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braralor.cn.R;
import com.braralor.cn.channel.ChannelConfig;
import com.braralor.cn.models.ShareInfo;
import com.braralor.cn.models.user.User;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.share.ShareBottomView;
import com.cymevio.base.widget.dialog.CommonBottomDialog;
import com.dalletec.frame.web.FinalWebView;
import com.dalletec.frame.widget.toast.Toaster;
import com.google.gson.Gson;
import com.share.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import la.shanggou.live.widget.TitleCallback;

/**
 * The app's web view for its H5 pages: loads a page with extra query arguments, reports page
 * start/finish/title to a {@link WebViewLoadingListener}, serves file uploads through
 * {@link FileChooserWebChromeClient}, hands downloads to other apps, and exposes
 * {@link SyWebViewJsBridge} to the page's script as {@link #JS_INTERFACE_NAME}.
 * <p>
 * The bridge answers the page by calling the page's function {@link #JS_CALLBACK} with the result
 * (see the send* helpers).
 */
public class SyWebView extends FinalWebView implements SyWebViewJsBridgeView, SyWebViewClear {
    static final String JS_INTERFACE_NAME = "AppBridge";
    static final String JS_CALLBACK = "window.onAppBridgeResult";
    private static final String ARG_FROM = "from";

    /**
     * Page events relayed to the host screen.
     */
    public interface WebViewLoadingListener {
        void onPageStarted(WebView webView, String url, Bitmap bitmap);

        void onPageFinished(WebView webView, String url, boolean success);

        void onTitleReceived(String title);

        /**
         * The page asked to be closed, or to go back with no history left.
         */
        void onCloseRequested();
    }

    /**
     * One query argument appended to the page URL.
     */
    public static class UrlArgument implements Parcelable {
        public final String name;
        public final String value;

        public UrlArgument(String name, String value) {
            this.name = name;
            this.value = value;
        }

        protected UrlArgument(Parcel in) {
            name = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UrlArgument> CREATOR = new Creator<UrlArgument>() {
            @Override
            public UrlArgument createFromParcel(Parcel in) {
                return new UrlArgument(in);
            }

            @Override
            public UrlArgument[] newArray(int size) {
                return new UrlArgument[size];
            }
        };
    }

    private WebViewLoadingListener loadingListener;
    private FileChooserWebChromeClient chromeClient;
    private SyWebViewJsBridge jsBridge;
    /**
     * Set when the page asked to replace itself; the history is cleared once the new page is in.
     */
    private boolean clearHistoryPending = false;
    private boolean loadFailed = false;
    /**
     * Address and title of the last page finished, for the script thread to read.
     */
    private volatile String pageUrl;
    private volatile String pageTitle;
    /**
     * Origin of the last page the app itself loaded; only pages of this origin get the session.
     */
    private volatile String trustedOrigin;

    public SyWebView(Context context) {
        super(context);
        init();
    }

    public SyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        chromeClient = new FileChooserWebChromeClient((Activity) getContext());
        chromeClient.setTitleCallback(new TitleCallback<String>() {
            @Override
            public void onCallback(String title) {
                if (loadingListener != null) {
                    loadingListener.onTitleReceived(title);
                }
            }
        });
        setWebChromeClient(chromeClient);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
                if (loadingListener != null) {
                    loadingListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageUrl = url;
                pageTitle = view.getTitle();
                if (clearHistoryPending) {
                    clearHistoryPending = false;
                    post(SyWebViewClearTask.create(SyWebView.this));
                }
                if (loadingListener != null) {
                    loadingListener.onPageFinished(view, url, !loadFailed);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
            }
        });
        setDownloadListener(this);

        jsBridge = new SyWebViewJsBridge(this);
        addJavascriptInterface(jsBridge, JS_INTERFACE_NAME);
    }

    public void setWebViewLoadingListener(WebViewLoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * Loads url with each argument appended as a query parameter; null or empty arguments load url
     * as it is.
     */
    public void loadUrlWithArguments(String url, ArrayList<UrlArgument> arguments) {
        loadUrl(buildUrl(url, arguments).toString());
    }

    /**
     * As the two-argument form, and also tells the page which screen opened it (parameter "from").
     */
    public void loadUrlWithArguments(String url, ArrayList<UrlArgument> arguments, int from) {
        loadUrl(buildUrl(url, arguments).appendQueryParameter(ARG_FROM, String.valueOf(from)).toString());
    }

    private static Uri.Builder buildUrl(String url, ArrayList<UrlArgument> arguments) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (arguments != null) {
            for (UrlArgument argument : arguments) {
                builder.appendQueryParameter(argument.name, argument.value);
            }
        }
        return builder;
    }

    /**
     * Loads on the main thread; a call from another thread (the page's script) is posted there.
     */
    @Override
    public void loadUrl(String url) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(ViewLoadUrlTask.create(this, url));
            return;
        }
        if (url != null && !url.startsWith("javascript:")) {
            trustedOrigin = originOf(url);
        }
        super.loadUrl(url);
    }

    /**
     * Loads a page asked for by the page's script; call on the main thread.
     */
    private void loadFromPage(String url) {
        super.loadUrl(url);
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    /**
     * Whether the page shown now has the origin of the page the app loaded; main thread only.
     */
    private boolean isTrustedPage() {
        String origin = originOf(getUrl());
        return origin != null && origin.equals(trustedOrigin);
    }

    public void reloadPage() {
        post(WebViewReloadTask.create(this));
    }

    /**
     * Opens the share sheet for the page shown now (its title and address).
     */
    public void share() {
        ShareInfo info = new ShareInfo();
        info.title = getTitle();
        info.description = getTitle();
        info.shareUrl = getUrl();
        showShareSheet(info, null);
    }

    /**
     * Shows the share sheet for info; when backState names a page function, it is called with
     * the outcome: 1 shared, 0 failed, -1 cancelled.
     */
    void showShareSheet(final ShareInfo info, final String backState) {
        Activity activity = (Activity) getContext();
        if (activity.isFinishing()) {
            return;
        }
        CommonBottomDialog dialog = new CommonBottomDialog(activity, R.style.BottomViewWhiteWithDim);
        ShareBottomView view = new ShareBottomView(activity);
        dialog.setView(view);
        dialog.show();
        view.show(new ShareBottomView.ShareContentProvider() {
            @Override
            public ShareContent getContent(SHARE_MEDIA shareType) {
                ShareContent content = new ShareContent();
                content.title = info.title;
                content.text = info.description;
                content.imageUrl = info.image;
                content.imageResId = R.mipmap.ic_logo_share;
                content.targetUrl = info.shareUrl;
                return content;
            }
        }, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                answerShare(backState, 1);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                answerShare(backState, 0);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                answerShare(backState, -1);
            }
        });
    }

    private void answerShare(String backState, int result) {
        if (!TextUtils.isEmpty(backState)) {
            evalJs(backState + "(" + result + ")");
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        chromeClient.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Detaches the page and frees the view; call it once, when the screen is destroyed.
     */
    public void release() {
        loadingListener = null;
        removeJavascriptInterface(JS_INTERFACE_NAME);
        clearPage();
        clear();
        destroy();
    }

    @Override
    public void clear() {
        clearHistory();
    }

    @Override
    public void alert(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(ViewAlertTask.create(this, message));
            return;
        }
        Toaster.showShort(getContext(), message);
    }

    @Override
    public void evalJs(String script) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(ViewEvalTask.create(this, script));
            return;
        }
        evaluateJavascript(script, null);
    }

    final void onCloseRequested() {
        if (loadingListener != null) {
            loadingListener.onCloseRequested();
        }
    }

    final void replaceWith(String url) {
        clearHistoryPending = true;
        loadFromPage(url);
    }

    /**
     * Object the page's script calls as window.AppBridge. The script calls arrive on a binder
     * thread, so each one is posted to the main thread as a task.
     */
    public static class SyWebViewJsBridge {
        private final SyWebView webView;
        private final SyWebViewJsBridgeView view;

        SyWebViewJsBridge(SyWebView webView) {
            this.webView = webView;
            this.view = webView;
        }

        // ---------- called by the page ----------

        @JavascriptInterface
        public void close() {
            webView.post(() -> webView.onCloseRequested());
        }

        @JavascriptInterface
        public void back() {
            webView.post(BridgeGoBackTask.create(this));
        }

        @JavascriptInterface
        public void refresh() {
            webView.post(BridgeReloadTask.create(this));
        }

        @JavascriptInterface
        public void clearHistory() {
            webView.post(BridgeClearTask.create(this));
        }

        @JavascriptInterface
        public void openUrl(String url) {
            webView.post(BridgeLoadUrlTask.create(this, url));
        }

        /**
         * Opens url in place of the current page, which then leaves the history.
         */
        @JavascriptInterface
        public void replaceUrl(String url) {
            webView.post(() -> webView.replaceWith(url));
        }

        @JavascriptInterface
        public void toast(String message) {
            view.alert(message);
        }

        /**
         * Calls back the page function jsmethod with the two strings.
         */
        @JavascriptInterface
        public void callback(String jsmethod, String allstr, String input) {
            webView.post(BridgeTripleTask.create(this, jsmethod, allstr, input));
        }

        /**
         * Calls back the page function callback with the logged-in user (null when logged out).
         */
        @JavascriptInterface
        public void requestUser(String callback) {
            webView.post(BridgeEvalTask.create(this, callback + "(" + userJson() + ")"));
        }

        @JavascriptInterface
        public void getAppInfo() {
            JSONObject info = new JSONObject();
            try {
                info.put("platform", "android");
                info.put("package", webView.getContext().getPackageName());
                info.put("channel", ChannelConfig.getDefaultChannel());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webView.post(BridgeJsonTask.create(this, info));
        }

        @JavascriptInterface
        public void getUserInfo(int code) {
            webView.post(BridgeJsonIntTask.create(this, code, userJson()));
        }

        @JavascriptInterface
        public void getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("uid", String.valueOf(UserSession.getUid()));
            headers.put("sid", UserSession.getSid());
            headers.put("token", UserSession.getToken());
            webView.post(() -> {
                if (webView.isTrustedPage()) {
                    sendMap(this, headers);
                }
            });
        }

        @JavascriptInterface
        public void getToken(int code) {
            String token = UserSession.getToken();
            webView.post(() -> {
                if (webView.isTrustedPage()) {
                    sendTextWithCode(this, token, code);
                }
            });
        }

        /**
         * Answers with the address and title of the page shown now.
         */
        @JavascriptInterface
        public void getPage() {
            webView.post(BridgeStringPairTask.create(this, JSONObject.quote(webView.pageUrl), webView.pageTitle));
        }

        /**
         * shareJson holds title, description, image and shareUrl; backState names the page
         * function told the outcome.
         */
        @JavascriptInterface
        public void share(String shareJson, String backState) {
            ShareInfo info = new Gson().fromJson(shareJson, ShareInfo.class);
            webView.post(BridgeShareTask.create(this, info, backState));
        }

        private static JSONObject userJson() {
            User user = UserSession.getUser();
            JSONObject json = new JSONObject();
            if (user != null) {
                try {
                    json.put("uid", user.uid);
                    json.put("nickname", user.nickname);
                    json.put("portrait", user.portrait);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

        // ---------- run on the main thread by the Bridge* tasks ----------

        void goBack() {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.onCloseRequested();
            }
        }

        void reload() {
            webView.reloadPage();
        }

        void clear() {
            webView.clear();
        }

        void evalJs(String script) {
            view.evalJs(script);
        }

        void loadUrl(String url) {
            webView.loadFromPage(url);
        }

        void callTriple(String jsmethod, String allstr, String input) {
            view.evalJs(jsmethod + "(" + JSONObject.quote(allstr) + "," + JSONObject.quote(input) + ")");
        }

        static void sendJson(SyWebViewJsBridge bridge, JSONObject json) {
            bridge.evalJs(JS_CALLBACK + "(" + json + ")");
        }

        static void sendJsonWithCode(SyWebViewJsBridge bridge, int code, JSONObject json) {
            bridge.evalJs(JS_CALLBACK + "(" + json + "," + code + ")");
        }

        static void sendMap(SyWebViewJsBridge bridge, Map map) {
            sendJson(bridge, new JSONObject(map));
        }

        static void sendTextWithCode(SyWebViewJsBridge bridge, String text, int code) {
            bridge.evalJs(JS_CALLBACK + "(" + JSONObject.quote(text) + "," + code + ")");
        }

        static void sendPair(SyWebViewJsBridge bridge, String jsonString, String title) {
            bridge.evalJs(JS_CALLBACK + "(" + jsonString + "," + JSONObject.quote(title) + ")");
        }

        static void sendShare(SyWebViewJsBridge bridge, ShareInfo info, String backState) {
            bridge.webView.showShareSheet(info, backState);
        }
    }
}
