package com.braralor.cn.network.interceptor;

import android.util.Log;

import i.ac;
import i.ae;
import i.af;
import i.w;

import java.io.IOException;

public class HttpLogInterceptor implements w {

    public HttpLogInterceptor() {
    }


    @Override
    public ae intercept(a_2 chain) throws IOException {
        ac request = chain.a();
        ae response = chain.a(request);
        af originBody = response.h();
        String string = originBody.string();
        Log.d("HttpLog", "Received: url=" + request.a() + "\nbody=" + string);
        return response.i().a(response.g())
                .a(af.create(originBody.contentType(), string))
                .a();
    }
}
