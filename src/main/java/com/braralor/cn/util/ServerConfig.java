package com.braralor.cn.util;

/**
 * Where the backend is. Read by refresh() from settings (system properties), which the start
 * command and the tests point at the stand-in server:
 * app.server (API root, e.g. http://127.0.0.1:8080/; H5 pages are under its h5/),
 * app.gateway.host, app.gateway.port, app.gateway.hosts (JSON list of "host[:port]"),
 * app.nim.key (IM app key).
 */
public final class ServerConfig {

    public static String apiUrl;
    public static String h5Url;
    public static String h5Host;
    public static String gatewayHosts;
    public static String gatewayHost;
    public static int gatewayPort;
    public static String appKey;

    static {
        refresh();
    }

    private ServerConfig() {
    }

    public static void refresh() {
        String server = System.getProperty("app.server", "http://127.0.0.1/");
        apiUrl = server.endsWith("/") ? server : server + "/";
        h5Url = apiUrl + "h5";
        h5Host = h5Url + "/";
        gatewayHost = System.getProperty("app.gateway.host", "127.0.0.1");
        gatewayPort = Integer.parseInt(System.getProperty("app.gateway.port", "0"));
        gatewayHosts = System.getProperty("app.gateway.hosts", "[]");
        appKey = System.getProperty("app.nim.key", "");
    }
}
