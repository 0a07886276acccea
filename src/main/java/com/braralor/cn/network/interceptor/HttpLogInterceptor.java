package com.braralor.cn.network.interceptor;

import android.util.Log;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;

public class HttpLogInterceptor implements Interceptor {

    public HttpLogInterceptor() {
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody originBody = response.body();
        String string = originBody.string();
        Log.d("HttpLog", "Received: url=" + request.url() + "\nbody=" + string);
        return response.newBuilder().headers(response.headers())
                .body(ResponseBody.create(originBody.contentType(), string))
                .build();
    }
}
