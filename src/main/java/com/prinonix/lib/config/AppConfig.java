/*
 * Provides app-wide configuration from one lazily created instance, backed by a network request,
 * an in-memory copy and a copy stored in preferences. fetch sends the request only on its first
 * call, and a successful response is saved to memory and preferences before the caller's callback
 * runs. Getters read through get(), which tries memory, then preferences, then sends another
 * request, and they fall back to fixed defaults when no data is available. Host lists arrive as
 * "host:port" strings and become WwHost objects, using port 8888 when none is given.
 */
package com.prinonix.lib.config;

import android.text.TextUtils;

import com.prinonix.buildconfig.SdkBuildConfig;
import com.prinonix.lib.http.HttpUtil;
import com.prinonix.lib.http.ResultCallback;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.bean.WwAppData;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.prinonix.lib.util.PreferenceUtil;
import com.google.gson.reflect.TypeToken;
import com.quararen.core.WwHost;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    private static AppConfig instance;
    private static final String KEY_APP_CONFIG = "OMD.d";
    private final static String TAG = AppConfig.class.getSimpleName();
    private final static String keyAppConfig = TAG + ":KEY_APP_CONFIG";
    private WwAppData configData;
    /**
     * Set before the request starts, so later fetch calls do nothing even if the first request
     * failed.
     */
    private boolean fetched = false;

    /**
     * The whole method is synchronized on the class, so concurrent first calls still create only
     * one instance.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    private AppConfig() {

    }

    public void fetch(DataCallback<WwAppData> callback) {
        if (!fetched) {
            fetched = true;
            getConfigDataFromNet(callback);
        }
    }

    /**
     * A null callback is allowed, and the response is still saved on success.
     */
    private void getConfigDataFromNet(final DataCallback<WwAppData> callback) {
        HttpUtil.getAppData(new ResultCallback<WwAppData>() {
            @Override
            protected void onSuccess(WwAppData data) {
                save(data);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onError(int code, Throwable t) {
                super.onError(code, t);
                if (callback != null) {
                    callback.onError(code, t);
                }
            }
        });
    }

    /**
     * Keeps memory and preferences in step, so get() can later avoid the network.
     */
    private void save(WwAppData configData) {
        this.configData = configData;
        PreferenceUtil.getInstance()
                .putObject(keyAppConfig, this.configData);
    }

    /**
     * Returns whatever configData holds after the lookup, which is null if the request has not
     * filled it.
     */
    private WwAppData get() {
        if (configData == null) {
            configData = PreferenceUtil.getInstance()
                    .getObject(keyAppConfig, WwAppData.class);
        }
        if (configData == null) {
            getConfigDataFromNet(null);
        }
        return configData;
    }

    public int getFirstRegCoin() {
        WwAppData data = get();
        // Defaults to 60 when no configuration is available.
        return data == null ? 60 : data.getFirstRegCoin();
    }

    public List<WwHost> getGoGateway() {
        WwAppData data = get();
        List<String> ipList = data != null ? data.getGoGateway() : null;
        if (ipList == null || ipList.isEmpty()) {
            // Falls back to the gateway list from the build config, parsed from JSON.
            ipList = getGoGatewayDefault();
        }
        if (ipList != null && !ipList.isEmpty()) {
            List<WwHost> list = new ArrayList<>();
            for(String ipString : ipList) {
                String[] ipInfo = ipString.split(":");
                // default port when none is given
                int port = ipInfo.length < 2 || TextUtils.isEmpty(ipInfo[1]) ? 8888 : Integer.valueOf(ipInfo[1]);
                WwHost host = new WwHost(ipInfo[0], port);
                list.add(host);
            }

            return list;
        }
        return null;
    }

    private List<String> getGoGatewayDefault() {
        return JsonUtil.fromJson(SdkBuildConfig.GATEWAY_HOST_LIST, new TypeToken<List<String>>() {
        });
    }

    public List<WwHost> getGoPush() {
        WwAppData data = get();
        // Unlike the gateway, push hosts have no built-in default, so an absent or empty list
        // yields null.
        List<String> ipList = data != null ? data.getGoPush() : null;
        if (ipList != null && ipList.isEmpty()) {
        }

        if (ipList != null && !ipList.isEmpty()) {
            List<WwHost> list = new ArrayList<>();
            for(String ipString : ipList) {
                String[] ipInfo = ipString.split(":");
                // default port when none is given
                int port = ipInfo.length < 2 || TextUtils.isEmpty(ipInfo[1]) ? 8888 : Integer.valueOf(ipInfo[1]);
                WwHost host = new WwHost(ipInfo[0], port);
                list.add(host);
            }
            return list;
        }

        return null;
    }
}
