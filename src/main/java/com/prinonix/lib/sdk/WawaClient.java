/*
 * Static entry point to the SDK that holds no state of its own: setDebug, init, setAccessToken and
 * getManager forward to ClientProxy, setUserProvider goes to WwUserManagerImpl, and getSDKVersion
 * returns a fixed string.
 */
package com.prinonix.lib.sdk;

import android.app.Application;

import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.impl.WwUserManagerImpl;
import com.prinonix.lib.sdk.user.UserInfoProvider;

public class WawaClient {

    public static void setDebug(boolean isDebug) {
        ClientProxy.setDebug(isDebug);
    }

    /**
     * 初始化
     */
    public static void init(Application application, String appId, String appKey, IEventListener listener) {
        ClientProxy.init(application, appId, appKey, listener);
    }

    public static void setAccessToken(String accessToken) {
        ClientProxy.setAccessToken(accessToken);
    }

    public static void setUserProvider(UserInfoProvider provider) {
        WwUserManagerImpl.setUserProvider(provider);
    }

    /**
     * The result's type is bound by clz; what comes back for a given class depends wholly on
     * ClientProxy.
     */
    public static <T> T getManager(Class<T> clz) {
        return ClientProxy.getManager(clz);
    }

    public static String getSDKVersion() {
        return "2.0.65-SNAPSHOT";
    }
}
