/*
 * Logs each response's URL and full body at debug level, then returns a rebuilt response, because
 * reading the body consumes it.
 */
package com.braralor.cn.network.interceptor;

import android.util.Log;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HttpLogInterceptor implements Interceptor {

    public HttpLogInterceptor() {
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody originBody = response.body();
        // bytes() loads the whole body and consumes it, so a fresh body is made from the same
        // bytes below.
        byte[] bytes = originBody.bytes();
        // Uses the charset named in Content-Type, falling back to UTF-8 when there is no content
        // type or it names no charset.
        String string = new String(bytes, originBody.contentType() != null ? originBody.contentType().charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
        Log.d("HttpLog", "Received: url=" + request.url() + "\nbody=" + string);
        return response.newBuilder().headers(response.headers())
                .body(ResponseBody.create(originBody.contentType(), bytes))
                .build();
    }
}
