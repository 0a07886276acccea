/*
 * Forwards the request unchanged and returns the response as is, adding no behavior to the chain.
 */
package com.braralor.cn.network.interceptor;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class PassThroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
