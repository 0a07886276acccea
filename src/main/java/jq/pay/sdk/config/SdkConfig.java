package jq.pay.sdk.config;

/**
 * Settings of the pay SDK. The pay server's base URL comes from the setting jqpay.url (the pay
 * stand-in); appId and the account type from jqpay.appid and jqpay.accounttype.
 */
public final class SdkConfig {

    public static final String version = "1.0";

    public static String appId = System.getProperty("jqpay.appid", "");

    public static String accountType = System.getProperty("jqpay.accounttype", "5");

    private static final String baseUrl = System.getProperty("jqpay.url", "http://127.0.0.1/");

    public static String registUrl = baseUrl + "user/regist";

    public static String loginUrl = baseUrl + "user/login";

    public static String payUrl = baseUrl + "pay/order";

    public static String queryUrl = baseUrl + "pay/query";

    public static String saUrl = baseUrl + "device/sa";

    private SdkConfig() {
    }
}
