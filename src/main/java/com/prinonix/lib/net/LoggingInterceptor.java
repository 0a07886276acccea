package com.prinonix.lib.net;

import com.prinonix.lib.sdk.util.LogUtil;

import i.ac;
import i.ae;
import i.af;
import i.w;

import java.io.IOException;

public class LoggingInterceptor implements w {

    @Override
    public ae intercept(w.a_2 chain) throws IOException {
        ac request = chain.a();

        ae response = chain.a(request);
        af body = response.h();
        // The body is read once into a string and rebuilt from it, so the response passed on still
        // carries the logged content.
        String bodyStr = body.string();
        LogUtil.d("HttpLog", String.format("Received: url=%s\nbody=%s",  request.a(), bodyStr));
        return response.i().a(response.g()).a(af.create(body.contentType(), bodyStr)).a();
    }
}
