/*
 * Unwraps gzip-encoded HTTP response bodies inside an OkHttp interceptor chain. intercept lets the
 * rest of the chain run first. For a gzip response that can carry a body, it inflates the whole
 * stream through ungzip, closes the original body and returns a copy of the response holding the
 * plain bytes. ungzip drains a GZIPInputStream through toByteArray and copyLarge in 4 KB chunks,
 * so the entire decoded body is held in memory at once.
 */
package com.prinonix.lib.net;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Strips gzip from responses that carry a body and whose Content-Encoding is exactly "gzip"
 * (case-sensitive); other
 * responses are returned untouched.
 */
public class GzipInterceptor implements Interceptor {


    public GzipInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // HEAD requests and 204/304 statuses are skipped because such responses carry no body to
        // inflate, even when the header says gzip.
        if ("gzip".equals(originalResponse.header("Content-Encoding"))
                && !"HEAD".equals(chain.request().method())
                && originalResponse.code() != 204 && originalResponse.code() != 304) {
            ResponseBody oldBody = originalResponse.body();
            byte[] inflated;
            try {
                inflated = ungzip(oldBody.byteStream());
            } finally {
                // Closing in finally frees the original body even when inflation throws, for
                // example on a stream that is not valid gzip.
                oldBody.close();
            }
            // The content type of the compressed body is kept for the inflated one.
            ResponseBody body = ResponseBody.create(oldBody.contentType(), inflated);
            // Both headers are dropped because the new body is no longer encoded and its length
            // differs from the compressed one.
            return originalResponse.newBuilder().headers(originalResponse.headers())
                    .removeHeader("Content-Encoding")
                    .removeHeader("Content-Length")
                    .body(body)
                    .build();
        } else {
            return originalResponse;
        }
    }

    /**
     * 解压.
     */
    public static byte[] ungzip(InputStream is) throws IOException {
        GZIPInputStream gis = new GZIPInputStream(is);
        try {
            return toByteArray(gis);
        } finally {
            gis.close();
        }
    }

    private static byte[] toByteArray(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(is, out);
        return out.toByteArray();
    }

    private static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    private static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return copyLarge(input, output, new byte[1024 * 4]);
    }

    private static long copyLarge(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0L;
        int n;
        // Each read fills at most 4096 bytes, so a 10000-byte stream is copied as 4096, 4096 and
        // 1808 bytes before read returns -1.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
