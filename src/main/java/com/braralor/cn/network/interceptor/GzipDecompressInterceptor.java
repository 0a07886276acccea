package com.braralor.cn.network.interceptor;

import i.ac;
import i.ae;
import i.af;
import i.w;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;

public class GzipDecompressInterceptor implements w {
    @Override
    public ae intercept(a_2 chain) throws IOException {
        ac request = chain.a();
        ae response = chain.a(request);
        if ("gzip".equals(response.b("Content-Encoding"))) {
            af originalResponseBody = response.h();
            af gzippedResponseBody = af.create(originalResponseBody.contentType(),
                    decompressGzip(originalResponseBody.byteStream()));
            return response.i().a(response.g())
                    .b("Content-Encoding")//移除头部的"Content-Encoding"
                    .a(gzippedResponseBody)
                    .a();
        } else {
            return response;
        }
    }

    public static byte[] decompressGzip(final InputStream inputStream) throws IOException {
        GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
        byte[] body = IOUtils.toByteArray(gzipInputStream);
        gzipInputStream.close();
        return body;
    }
}
