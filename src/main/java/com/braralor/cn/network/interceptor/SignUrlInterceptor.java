package com.braralor.cn.network.interceptor;

import android.text.TextUtils;

import com.prinonix.lib.util.DigestUtil;
import common.log.util.LogUtil2;

import i.ac;
import i.ae;
import i.v;
import i.w;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SignUrlInterceptor implements w {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateNonce() throws NoSuchAlgorithmException {
        return DigestUtil.getMD5("" + new Date().getTime() + RANDOM.nextLong() + RANDOM.nextLong());
    }


    @Override
    public ae intercept(a_2 chain) throws IOException {

        try {
            ac currReq = chain.a();

            String nonce = generateNonce();
            List<String> nameList = new ArrayList<>();

            // array-style parameters are left out of the signature
            for (int i = 0; i < currReq.a().q(); i++) {
                String name = currReq.a().a(i);
                if (!name.endsWith("]")) {
                    nameList.add(name);
                }
            }

            nameList.add("nonce");

            Collections.sort(nameList);

            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < nameList.size(); i++) {
                String name = nameList.get(i);
                String value = name.equals("nonce") ? nonce : currReq.a().c(name);
                if (!TextUtils.isEmpty(value)) {
                    sb.append(name + "=" + value);
                    sb.append('&');
                }
            }
            sb.append("key=").append("");

            LogUtil2.debug("SignUrlInterceptor", sb.toString());

            String sign = DigestUtil.getMD5(sb.toString()).toUpperCase();
            v newUrl = currReq.a().v().a("nonce", nonce).a("sign", sign).c();
            ac newReq = currReq.f().a(newUrl).d();
            return chain.a(newReq);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
