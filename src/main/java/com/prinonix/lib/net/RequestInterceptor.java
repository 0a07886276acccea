package com.prinonix.lib.net;

import com.prinonix.lib.ClientProxy;
import com.quararen.socket.WWSocket;

import i.ac;
import i.ae;
import i.af;
import i.w;

import java.io.IOException;

public class RequestInterceptor implements w {
    @Override
    public ae intercept(w.a_2 chain) throws IOException {
        ac request = chain.a();
        ae resp = chain.a(request);
        af body = resp.h();
        // An empty body passes through unchanged; otherwise the whole body is buffered before its
        // first byte is checked.
        byte[] data = body.bytes();
        // bodies starting with 0x82 are decoded by WWSocket, others are passed through
        byte[] result = data.length > 0 && data[0] == (byte) 0x82
                ? WWSocket.recvResp(ClientProxy.getContext(), data) : data;
        af newBody = af.create(body.contentType(), result);
        return resp.i().a(resp.g()).a(newBody).a();
    }
}
