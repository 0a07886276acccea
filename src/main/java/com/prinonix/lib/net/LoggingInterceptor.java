package com.prinonix.lib.net;

import com.prinonix.lib.sdk.util.LogUtil;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        // The body is read once into a string and rebuilt from it, so the response passed on still
        // carries the logged content.
        String bodyStr = body.string();
        LogUtil.d("HttpLog", String.format("Received: url=%s\nbody=%s",  request.url(), bodyStr));
        return response.newBuilder().headers(response.headers()).body(ResponseBody.create(body.contentType(), bodyStr)).build();
    }
}
