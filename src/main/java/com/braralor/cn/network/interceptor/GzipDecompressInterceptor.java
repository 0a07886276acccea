/*
 * Replaces a gzip-encoded response body with its decompressed bytes and drops the Content-Encoding
 * and Content-Length headers, so later stages see plain content. Other responses come back
 * unchanged: those without that header, HEAD responses, and 204 or 304 codes, since those carry no
 * body to inflate.
 */
package com.braralor.cn.network.interceptor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;

public class GzipDecompressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The header match is exact and case-sensitive, so values such as "GZIP" or "gzip, br" are
        // left alone.
        if ("gzip".equals(response.header("Content-Encoding"))
                && !"HEAD".equals(request.method())
                && response.code() != 204 && response.code() != 304) {
            ResponseBody originalResponseBody = response.body();
            byte[] body;
            try {
                body = decompressGzip(originalResponseBody.byteStream());
            } finally {
                // Closed even when inflation throws; the IOException then propagates to the
                // caller.
                originalResponseBody.close();
            }
            ResponseBody gzippedResponseBody = ResponseBody.create(originalResponseBody.contentType(), body);
            // Content-Length is dropped because it gave the compressed size, not the new body's
            // length.
            return response.newBuilder().headers(response.headers())
                    .removeHeader("Content-Encoding")//移除头部的"Content-Encoding"
                    .removeHeader("Content-Length")
                    .body(gzippedResponseBody)
                    .build();
        } else {
            return response;
        }
    }

    /**
     * Reads the whole inflated stream into memory; the GZIPInputStream constructor throws an
     * IOException if the data does not start with a valid gzip header.
     */
    public static byte[] decompressGzip(final InputStream inputStream) throws IOException {
        GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
        try {
            return IOUtils.toByteArray(gzipInputStream);
        } finally {
            gzipInputStream.close();
        }
    }
}
