package com.braralor.cn.upload;

import i.z;

/**
 * Eager singleton: one shared client is built at class load and never replaced.
 */
public class ClientHolder {
    private static ClientHolder instance = new ClientHolder();
    private z client = new z();

    public static ClientHolder getInstance() {
        return instance;
    }

    public z getClient() {
        return client;
    }
}
