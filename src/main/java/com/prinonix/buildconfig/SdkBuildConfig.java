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
     * ClientProxy.initSocket adds this host with GATEWAY_PORT after the hosts from AppConfig.
     */
    public static final String GATEWAY_HOST = "203.0.113.10";

    public static final String API_BASE_URL = "http://api-open.sdkhost.example/";

    public static final int VERSION_CODE = 1;

    /**
     * Also forms ClientProxy.getChannel, giving "sdk_2.0.65-SNAPSHOT".
     */
    public static final String VERSION_NAME = "2.0.65-SNAPSHOT";

    /**
     * JSON array strings of host:port pairs. The single entry here must match GATEWAY_HOST and
     * GATEWAY_PORT.
     */
    public static final String GATEWAY_HOST_LIST = "[\"203.0.113.10:8888\"]";

    public static final String SERVER_HOST_LIST = "[\"203.0.113.11:8800\",\"203.0.113.12:8800\"]";

    public static final int GATEWAY_PORT = 8888;
}
