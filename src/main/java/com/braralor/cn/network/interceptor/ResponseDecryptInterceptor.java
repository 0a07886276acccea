/*
 * Reads each response body fully. If the first byte matches the marker, the bytes go to
 * AfdSocket.recvResp with the app context and the result replaces the body. Any other body is
 * re-wrapped unchanged, and headers are copied as they are.
 */
package com.braralor.cn.network.interceptor;

import com.braberex.socket.AfdSocket;
import com.cymevio.base.AppCache;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;

public class ResponseDecryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        byte[] bytes = body.bytes();

        // bodies starting with this marker byte are encrypted
        byte[] decodedBytes;
        // The length check keeps an empty body from being indexed; empty bodies go through as they
        // are.
        if (bytes.length > 0 && bytes[0] == -126) {
            decodedBytes = AfdSocket.recvResp(AppCache.getContext(), bytes);
        } else {
            decodedBytes = bytes;
        }
        ResponseBody newBody = ResponseBody.create(body.contentType(), decodedBytes);
        return response.newBuilder().headers(response.headers())
                .body(newBody)
                .build();
    }
}
