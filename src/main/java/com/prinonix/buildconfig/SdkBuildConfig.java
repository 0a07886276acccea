package com.prinonix.buildconfig;

/**
 * Sdk编译参数配置
 */
public final class SdkBuildConfig {

    /**
     * Parses a literal, so DEBUG is always true, even though BUILD_TYPE says release.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final String PACKAGE_NAME = "com.prinonix.sdk";

    /**
     * ClientProxy.initSocket adds this host with GATEWAY_PORT after the hosts from AppConfig. Read
     * from the setting claw.gateway.host.
     */
    public static final String GATEWAY_HOST = System.getProperty("claw.gateway.host", "127.0.0.1");

    /**
     * Base URL of the SDK's HTTP API, ending with a slash; the setting claw.api.url.
     */
    public static final String API_BASE_URL = System.getProperty("claw.api.url", "http://127.0.0.1/");

    /**
     * The host app's appId and appKey at the SDK server; the settings claw.app.id and claw.app.key.
     */
    public static final String APP_ID = System.getProperty("claw.app.id", "");

    public static final String APP_KEY = System.getProperty("claw.app.key", "");

    public static final int VERSION_CODE = 1;

    /**
     * Also forms ClientProxy.getChannel, giving "sdk_2.0.65-SNAPSHOT".
     */
    public static final String VERSION_NAME = "2.0.65-SNAPSHOT";

    /**
     * Port of GATEWAY_HOST; the setting claw.gateway.port.
     */
    public static final int GATEWAY_PORT = Integer.getInteger("claw.gateway.port", 8888);

    /**
     * JSON array string of host:port pairs, the single entry being GATEWAY_HOST and GATEWAY_PORT.
     */
    public static final String GATEWAY_HOST_LIST = "[\"" + GATEWAY_HOST + ":" + GATEWAY_PORT + "\"]";
}
