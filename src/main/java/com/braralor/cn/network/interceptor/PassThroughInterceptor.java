package com.braralor.cn.network.interceptor;

import i.ac;
import i.ae;
import i.w;

import java.io.IOException;

public class PassThroughInterceptor implements w {

    @Override
    public ae intercept(a_2 chain) throws IOException {

        ac request = chain.a();
        ae response = chain.a(request);
        return response;
    }
}
