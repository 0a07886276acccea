package com.braralor.cn.network.interceptor;

import com.braberex.socket.AfdSocket;
import com.cymevio.base.AppCache;

import i.ac;
import i.ae;
import i.af;
import i.w;

import java.io.IOException;

public class ResponseDecryptInterceptor implements w {

    @Override
    public ae intercept(a_2 chain) throws IOException {

        ac request = chain.a();
        ae response = chain.a(request);
        af body = response.h();
        byte[] bytes = body.bytes();

        // bodies starting with this marker byte are encrypted
        byte[] decodedBytes;
        if (bytes.length > 0 && bytes[0] == -126) {
            decodedBytes = AfdSocket.b(AppCache.getContext(), bytes);
        } else {
            decodedBytes = bytes;
        }
        af newBody = af.create(body.contentType(), decodedBytes);
        return response.i().a(response.g())
                .a(newBody)
                .a();
    }
}
