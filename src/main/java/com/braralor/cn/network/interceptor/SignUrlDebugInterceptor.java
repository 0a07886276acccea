/*
 * Signs each outgoing request. It collects the query parameter names, adds a fresh nonce, sorts
 * them, and joins the non-empty name=value pairs with '&' plus a trailing key= part. That string
 * is MD5-hashed in upper case, and nonce, sign and an empty debug parameter are appended to the
 * URL before proceeding. It follows SignUrlInterceptor step for step, except for the extra debug
 * parameter.
 */
package com.braralor.cn.network.interceptor;

import android.text.TextUtils;

import com.prinonix.lib.util.DigestUtil;
import common.log.util.LogUtil2;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SignUrlDebugInterceptor implements Interceptor {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Hashes the current millisecond time followed by two random longs, so nonces made in the same
     * millisecond still differ.
     */
    public static String generateNonce() throws NoSuchAlgorithmException {
        return DigestUtil.getMD5("" + new Date().getTime() + RANDOM.nextLong() + RANDOM.nextLong());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request currReq = chain.request();

            String nonce = generateNonce();
            List<String> nameList = new ArrayList<>();

            // array-style parameters are left out of the signature
            for (int i = 0; i < currReq.url().querySize(); i++) {
                String name = currReq.url().queryParameterName(i);
                if (!name.endsWith("]")) {
                    nameList.add(name);
                }
            }

            nameList.add("nonce");

            // Sorting places nonce alphabetically among the other names; for example, names b, a
            // and c plus nonce become a, b, c, nonce.
            Collections.sort(nameList);

            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < nameList.size(); i++) {
                String name = nameList.get(i);
                // queryParameter gives only the first value of a repeated name, and a repeated
                // name is listed once per occurrence, so that first pair is appended once per
                // occurrence.
                String value = name.equals("nonce") ? nonce : currReq.url().queryParameter(name);
                // Null or empty values are skipped; for example, ?b=2&a=1&c= signs the string
                // a=1&b=2&nonce=N&key= where N is the nonce.
                if (!TextUtils.isEmpty(value)) {
                    sb.append(name + "=" + value);
                    sb.append('&');
                }
            }
            sb.append("key=").append("");

            LogUtil2.debug("SignUrlInterceptor", sb.toString());

            String sign = DigestUtil.getMD5(sb.toString()).toUpperCase();
            // The hash covers only the original parameters and the nonce; sign and debug are added
            // to the URL after hashing.
            HttpUrl newUrl = currReq.url().newBuilder().addQueryParameter("nonce", nonce).addQueryParameter("sign", sign).addQueryParameter("debug", "").build();
            Request newReq = currReq.newBuilder().url(newUrl).build();
            return chain.proceed(newReq);
        } catch (NoSuchAlgorithmException e) {
            // Wrapped as unchecked because intercept may only throw IOException.
            throw new RuntimeException(e);
        }
    }
}
