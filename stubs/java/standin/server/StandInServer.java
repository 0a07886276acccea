// Stand-in for the game's backend (the app API under ServerConfig.apiUrl and the H5 pages under
// ServerConfig.h5Host), which is not available: a plain in-memory server on 127.0.0.1.
package standin.server;

import android.content.Context;

import com.braberex.socket.AfdSocket;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import standin.claw.ClawApiStandIn;

/**
 * Listens on 127.0.0.1 and a free port. API replies are the envelope {code, msg, data}, encrypted
 * with AfdSocket and gzipped, as the app's interceptors undo them; API requests must carry the
 * nonce and sign that SignUrlInterceptor adds. Pages under /h5/ are plain HTML; pictures under
 * /image/, /cdn/ and /upload/ (ApiConstants' resource hosts) are one 1x1 PNG, except pictures
 * uploaded (POST /upload, standing in for Qiniu), which /image/ serves back.
 * Endpoints are added with route().
 */
public class StandInServer {

    /** Sets the settings the app reads (ServerConfig) to this server. */
    public static final String SERVER_SETTING = "app.server";
    /** Where QiniuUploader sends pictures: this server's /upload. */
    static final String UPLOAD_SETTING = "app.upload.url";

    static final Charset UTF8 = Charset.forName("utf-8");
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static StandInServer shared;
    /** The last one started, for the other stand-ins (the claw API charges its balances). */
    public static volatile StandInServer current;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    /** Files under /download/ (e.g. an app update), by path. */
    private final Map<String, byte[]> downloads = new ConcurrentHashMap<>();
    public final State state = new State();
    /** The rooms: the claw library API stand-in's, once linked (linkRooms). */
    volatile ClawApiStandIn rooms;
    /** Whose package the packet key is made from (AfdSocket). */
    private final Context context;

    /** One endpoint: returns the envelope's data, or throws ApiError for a failure code. */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** A failure reply: the envelope's code and message. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as a route sees it. */
    public class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;

        Call(String method, String path, Map<String, String> params, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** The path's last segment (e.g. the id of ".../info/{id}"). */
        public String lastSegment() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        /** The logged-in user of the sid header; code -2050 (token expired) without one. */
        public State.UserRec user() throws ApiError {
            State.UserRec user = state.userOfSid(headers.get("sid"));
            if (user == null) {
                throw new ApiError(State.TOKEN_EXPIRED, "登录已过期，请重新登录");
            }
            return user;
        }
    }

    public StandInServer(Context context) throws IOException {
        this.context = context;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain", e.toString().getBytes(UTF8), false);
                } finally {
                    exchange.close();
                }
            }
        });
        CoreRoutes.install(this);
        PaymentRoutes.install(this);
        RoomsRoutes.install(this);
        MainRoutes.install(this);
        AccountRoutes.install(this);
        CollectionRoutes.install(this);
        ProfileRoutes.install(this);
        PrizeRoutes.install(this);
        LiveRoutes.install(this);
        ImRoutes.install(this);
    }

    /** Starts a server and points the app's settings at it. */
    public static StandInServer start(Context context) throws IOException {
        StandInServer s = new StandInServer(context);
        s.server.start();
        current = s;
        s.pointSettings();
        return s;
    }

    /** One server for the whole JVM (tests), started on first use. */
    public static synchronized StandInServer shared(Context context) throws IOException {
        if (shared == null) {
            shared = start(context);
        }
        shared.pointSettings();
        return shared;
    }

    /** Points the settings the app reads (the API, the analytics collector, uploads) at this server. */
    private void pointSettings() {
        System.setProperty(SERVER_SETTING, baseUrl());
        System.setProperty(Stats.SETTING, baseUrl() + "stats/");
        System.setProperty(UPLOAD_SETTING, baseUrl() + "upload");
    }

    /** Serves the rooms of the claw library's API stand-in (RoomsRoutes). */
    public void linkRooms(ClawApiStandIn claw) {
        rooms = claw;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + normalize(path), route);
    }

    /** A route for every path below prefix (e.g. "common/user/info/" for ".../info/{uid}"). */
    public void routePrefix(String method, String prefix, Route route) {
        prefixRoutes.put(method + " " + normalize(prefix), route);
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = normalize(exchange.getRequestURI().getRawPath());
        if (path.startsWith("/h5/")) {
            servePage(exchange, path);
            return;
        }
        if ("POST".equals(method) && path.equals("/upload")) {
            String reply = ProfileRoutes.upload(exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            send(exchange, reply == null ? 401 : 200, "application/json", (reply == null ? "{\"error\":\"bad token\"}" : reply).getBytes(UTF8), false);
            return;
        }
        if (path.startsWith("/image/") || path.startsWith("/cdn/") || path.startsWith("/upload/")) {
            // an uploaded picture is served back; every other picture is the same 1x1 PNG
            byte[] uploaded = path.startsWith("/image/") ? ProfileRoutes.picture(path.substring("/image/".length())) : null;
            send(exchange, 200, "image/png", uploaded != null ? uploaded : PIXEL, false);
            return;
        }
        if (downloads.containsKey(path)) {
            send(exchange, 200, "application/octet-stream", downloads.get(path), false);
            return;
        }
        List<String[]> query = parse(exchange.getRequestURI().getRawQuery());
        if (path.equals("/stats/q.gif")) {
            Stats.record(query);
            send(exchange, 200, "image/gif", PIXEL, false);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String[] kv : query) {
            if (!params.containsKey(kv[0])) {
                params.put(kv[0], kv[1]);
            }
        }
        if (!"GET".equals(method) && !"DELETE".equals(method)) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String[] kv : parse(new String(readAll(exchange.getRequestBody()), UTF8))) {
                    params.put(kv[0], kv[1]);
                }
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            if (!signatureValid(query)) {
                throw new ApiError(State.BAD_SIGN, "签名错误");
            }
            Route route = find(method, path);
            if (route == null) {
                System.out.println("no endpoint " + method + " " + path);
                send(exchange, 404, "text/plain", ("no endpoint " + method + " " + path).getBytes(UTF8), false);
                return;
            }
            Object data = route.handle(new Call(method, path, params, headers));
            envelope.put("code", 0);
            envelope.put("msg", "");
            if (data != null) {
                envelope.put("data", data);
            }
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        }
        byte[] json = gson.toJson(envelope).getBytes(UTF8);
        send(exchange, 200, "application/json; charset=utf-8", AfdSocket.sendRequest(context, json), true);
    }

    private Route find(String method, String path) {
        Route route = routes.get(method + " " + path);
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
            if ((method + " " + path).startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /**
     * Checks sign the way SignUrlInterceptor makes it: the query parameter names (without sign,
     * debug and array-style names), sorted, "name=value&" for each non-empty value, then "key=";
     * the upper-case MD5 of that.
     */
    static boolean signatureValid(List<String[]> query) {
        String sign = null;
        Map<String, String> first = new LinkedHashMap<>();
        List<String> names = new ArrayList<>();
        for (String[] kv : query) {
            if (kv[0].equals("sign")) {
                sign = kv[1];
            } else if (!kv[0].equals("debug") && !kv[0].endsWith("]")) {
                names.add(kv[0]);
            }
            if (!first.containsKey(kv[0])) {
                first.put(kv[0], kv[1]);
            }
        }
        if (sign == null || !first.containsKey("nonce")) {
            return false;
        }
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            String value = first.get(name);
            if (value != null && !value.isEmpty()) {
                sb.append(name).append('=').append(value).append('&');
            }
        }
        sb.append("key=");
        return md5(sb.toString()).toUpperCase().equals(sign);
    }

    /** Serves bytes at path (below /download/). */
    void download(String path, byte[] bytes) {
        downloads.put(normalize(path), bytes);
    }

    /** A list reply as the app's ListData reads it: {list, total}. */
    static Map<String, Object> listData(List<?> list, int total) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", total);
        return data;
    }

    /** The items of page (from 1) of all, size a page; none for a page before the first or past the last. */
    static <T> List<T> page(List<T> all, int page, int size) {
        List<T> out = new ArrayList<>();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static String md5(String text) {
        return md5Of(text.getBytes());
    }

    static String md5Of(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void servePage(HttpExchange exchange, String path) throws IOException {
        String html = Pages.html("http://127.0.0.1:" + port(), path.substring("/h5/".length()), exchange.getRequestURI().getRawQuery());
        if (html == null) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(UTF8), false);
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(UTF8), false);
    }

    private static List<String[]> parse(String raw) throws IOException {
        List<String[]> out = new ArrayList<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.add(new String[]{URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8")});
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body, boolean gzip) throws IOException {
        byte[] out = body;
        if (gzip) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(bos);
            gz.write(body);
            gz.close();
            out = bos.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }
}
