/*
 * Creates one OkHttpClient eagerly inside a static instance, so every caller of getClient shares
 * the same client.
 */
package com.braralor.cn.upload;

import okhttp3.OkHttpClient;

public class ClientHolder {
    private static ClientHolder instance = new ClientHolder();
    private OkHttpClient client = new OkHttpClient();

    public static ClientHolder getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
