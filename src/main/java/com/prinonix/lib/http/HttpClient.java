package com.prinonix.lib.http;

import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.net.GzipInterceptor;
import com.prinonix.lib.net.LoggingInterceptor;
import com.prinonix.lib.net.RequestInterceptor;
import com.prinonix.lib.net.SessionInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client of the SDK: every request gets the session parameters and signature, and its
 * reply is un-gzipped and decrypted. Created by ClientProxy.init, after the context is set.
 */
public final class HttpClient {
    private static volatile HttpClient instance;
    private final OkHttpClient okHttpClient;

    private HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new SessionInterceptor(ClientProxy.getContext()))
                .addNetworkInterceptor(new GzipInterceptor())
                .addNetworkInterceptor(new RequestInterceptor());
        if (ClientProxy.DEBUG) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        okHttpClient = builder.build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
