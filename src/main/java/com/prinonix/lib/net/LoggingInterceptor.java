package com.prinonix.lib.net;

import com.prinonix.lib.sdk.util.LogUtil;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        // The body is read once into bytes and rebuilt from them, so the response passed on still
        // carries the logged content.
        byte[] bodyBytes = body.bytes();
        String bodyStr = new String(bodyBytes, body.contentType() != null ? body.contentType().charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
        LogUtil.d("HttpLog", String.format("Received: url=%s\nbody=%s",  request.url(), bodyStr));
        return response.newBuilder().headers(response.headers()).body(ResponseBody.create(body.contentType(), bodyBytes)).build();
    }
}
