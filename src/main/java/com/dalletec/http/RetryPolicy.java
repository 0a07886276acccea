package com.dalletec.http;

/**
 * Per-request timeouts in milliseconds; they replace the client's own for that request.
 */
public class RetryPolicy {
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public RetryPolicy(int connectTimeout, int readTimeout, int writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }
}
