/*
 * Adds a fixed set of common query parameters to every outgoing request before passing it down the
 * chain. Device name, device id, app version and OS values are read once in the constructor.
 * Network type, user id, session and the authKey token are computed per request. The token signs
 * the request's encoded path as it was before the new parameters were appended.
 */
package com.prinonix.lib.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.impl.WwUserManagerImpl;
import com.prinonix.lib.util.NetUtil;
import com.wawaencrypt.WawaEncryptHelper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Random;

/**
 * 请求拦截器,用于拼装一些通用参数
 */

public class SessionInterceptor implements Interceptor {
    private final String versionName;
    private final String deviceName;
    private final String devId;

    private Context mContext;
    private final String osVersion;

    public SessionInterceptor(Context context) {
        this.mContext = context;
        this.versionName = ClientProxy.getAppVersion();
        this.deviceName = android.os.Build.DEVICE;
        this.devId = ClientProxy.getDeviceId();
        // Yields, for example, "android_30" on API level 30.
        this.osVersion = "android" + "_" + android.os.Build.VERSION.SDK_INT;

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Any connection that NetUtil does not report as Wi-Fi, including no connection, is sent
        // as "3G".
        String type = "3G";
        if(NetUtil.isWifiConnect(mContext)){
            type = "WIFI";
        }
        Request request = chain.request();
        //生成参数authKey
        String token = createToken(request.url().encodedPath());

        //组装请求地址参数
        HttpUrl httpUrl = request.url().newBuilder()
                .addQueryParameter("toid", String.valueOf(WwUserManagerImpl.getInstance().getUid()))
                .addQueryParameter("appId", ClientProxy.appId)
                .addQueryParameter("sid", WwUserManagerImpl.getInstance().getSession())
                .addQueryParameter("ua", deviceName)
                .addQueryParameter("dev", devId)
                .addQueryParameter("cv", "sdk_" + versionName)
                .addQueryParameter("conn", type)
                .addQueryParameter("osversion", osVersion)
                .addQueryParameter("bundleId",mContext.getPackageName())
                .addQueryParameter("authKey", token)
                .build();
        return chain.proceed(request.newBuilder().url(httpUrl).build());
    }

    /**
     * 生成token
     */
    private String createToken(String url) {
        // The token has the form t-nonce-signature, with t the current time in milliseconds;
        // nextInt(9000) returns 0..8999, so the nonce always falls in 1000..9999.
        long t = System.currentTimeMillis();
        int nonce = new Random().nextInt(9000) + 1000;
        // Paths containing grant/auth/sdk always sign with appKey; other paths sign with
        // sdkAccessToken once it is non-empty and fall back to appKey before that.
        return t + "-" + nonce + "-" + WawaEncryptHelper.encrypt(url, t, nonce, url.contains("grant/auth/sdk") ? ClientProxy.appKey : TextUtils.isEmpty(ClientProxy.sdkAccessToken) ? ClientProxy.appKey : ClientProxy.sdkAccessToken);
    }
}
