/*
 * Rewrites each response body after the rest of the chain has run. The body is read fully into
 * memory, and a body whose first byte is 0x82 is replaced by the result of AfdSocket.recvResp with
 * the client context. The response is then rebuilt with the same headers and content type.
 */
package com.prinonix.lib.net;

import com.prinonix.lib.ClientProxy;
import com.braberex.socket.AfdSocket;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;

public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response resp = chain.proceed(request);
        ResponseBody body = resp.body();
        byte[] data = body.bytes();
        // bodies starting with 0x82 are decoded by AfdSocket, others are passed through
        byte[] result = data.length > 0 && data[0] == (byte) 0x82
                ? AfdSocket.recvResp(ClientProxy.getContext(), data) : data;
        ResponseBody newBody = ResponseBody.create(body.contentType(), result);
        return resp.newBuilder().headers(resp.headers()).body(newBody).build();
    }
}
