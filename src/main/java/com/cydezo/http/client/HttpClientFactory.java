package com.cydezo.http.client;

import android.content.Context;

import com.cydezo.http.HttpClient2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the HTTP client of HttpClient2: its timeouts, then the interceptors that
 * HttpClient2's RequestInterceptor adds.
 */
public class HttpClientFactory {

    private final Context context;

    public HttpClientFactory(Context context) {
        this.context = context;
    }

    public OkHttpClient create() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(HttpClient2.TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HttpClient2.TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpClient2.TIMEOUT, TimeUnit.MILLISECONDS);
        if (HttpClient2.getInterceptor() != null) {
            HttpClient2.getInterceptor().onIntercept(builder);
        }
        return builder.build();
    }
}
