// Stand-in for the script engine of the WebView, which the host (Robolectric's WebView) does not
// have. run() loads the page shown in the front screen's WebView from its server, gives the app the
// page events a WebView gives (page started and finished, the page's title), and makes the bridge
// calls of the page's script (NAME.method(args), string and number arguments) on the object the app
// registered under NAME with addJavascriptInterface, from a thread of its own as a WebView's bridge
// does. answer() returns the script the app last sent back to the page; download() is the user's
// tap on the page's download link. The host's record of the WebView (its clients and interfaces) is
// read through Robolectric's Shadow.extract.
package standin.web;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PageScript {
    private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\(((?:'(?:[^'\\\\]|\\\\.)*'|[^)'])*)\\);");
    private static final Pattern ARG = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'|(-?\\d+)");
    private static final Pattern DOWNLOAD = Pattern.compile("<a href=\"([^\"]+)\" download>");
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>");

    private PageScript() {
    }

    /** Loads and runs the front page; returns the bridge calls made, or why none were. */
    public static String run(Context context) throws Exception {
        final WebView web = frontWebView(context);
        if (web == null) {
            return "no web page";
        }
        String url = web.getUrl();
        String html = fetch(url);
        Object shadow = shadow(web);
        WebViewClient client = (WebViewClient) shadow.getClass().getMethod("getWebViewClient").invoke(shadow);
        WebChromeClient chrome = (WebChromeClient) shadow.getClass().getMethod("getWebChromeClient").invoke(shadow);
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        Matcher title = TITLE.matcher(html);
        if (title.find() && chrome != null) {
            chrome.onReceivedTitle(web, title.group(1));
        }
        int start = html.indexOf("<script>");
        String script = start < 0 ? "" : html.substring(start);
        StringBuilder made = new StringBuilder();
        Matcher m = CALL.matcher(script);
        while (m.find()) {
            Object target = shadow.getClass().getMethod("getJavascriptInterface", String.class).invoke(shadow, m.group(1));
            if (target == null) {
                continue;
            }
            List<String> args = new ArrayList<>();
            Matcher a = ARG.matcher(m.group(3));
            while (a.find()) {
                args.add(a.group(1) != null ? a.group(1).replace("\\'", "'") : a.group(2));
            }
            made.append(m.group(1)).append('.').append(m.group(2)).append(args).append(' ');
            callOnBridgeThread(target, m.group(2), args);
        }
        return made.length() == 0 ? "page " + url + " makes no bridge call" : made.toString().trim();
    }

    /** The user taps the page's download link: the WebView hands it to its download listener. */
    public static String download(Context context) throws Exception {
        final WebView web = frontWebView(context);
        Matcher link = web == null ? null : DOWNLOAD.matcher(fetch(web.getUrl()));
        if (link == null || !link.find()) {
            return "no download link";
        }
        Object shadow = shadow(web);
        DownloadListener listener = (DownloadListener) shadow.getClass().getMethod("getDownloadListener").invoke(shadow);
        listener.onDownloadStart(link.group(1), "", "attachment", "application/vnd.android.package-archive", 0);
        return link.group(1);
    }

    /** The script the app last sent back to the front page. */
    public static String answer(Context context) throws Exception {
        WebView web = frontWebView(context);
        if (web == null) {
            return "no web page";
        }
        Object shadow = shadow(web);
        return (String) shadow.getClass().getMethod("getLastEvaluatedJavascript").invoke(shadow);
    }

    private static void callOnBridgeThread(final Object target, String name, List<String> args) throws Exception {
        Method method = null;
        for (Method each : target.getClass().getMethods()) {
            if (each.getName().equals(name) && each.getParameterTypes().length == args.size()
                    && each.isAnnotationPresent(JavascriptInterface.class)) {
                method = each;
            }
        }
        if (method == null) {
            return;
        }
        Class<?>[] types = method.getParameterTypes();
        final Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = types[i] == int.class ? (Object) Integer.parseInt(args.get(i)) : args.get(i);
        }
        final Method call = method;
        final Exception[] failure = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                call.invoke(target, values);
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private static Object shadow(WebView web) throws Exception {
        return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, web);
    }

    /** The WebView shown in the front screen (the activity context), or null. */
    private static WebView frontWebView(Context context) {
        return find(((Activity) context).getWindow().getDecorView());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
