package com.braralor.cn.network.interceptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.braralor.cn.session.UserSession;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Adds the headers every API request carries: the session (sid, token, uid), the platform and the
 * app version.
 */
public class CommonHeaderInterceptor implements Interceptor {

    private final String version;

    public CommonHeaderInterceptor(Context context) {
        String name = "";
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.version = name == null ? "" : name;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("platform", "android")
                .header("version", version)
                .header("uid", String.valueOf(UserSession.getUid()));
        String sid = UserSession.getSid();
        if (!TextUtils.isEmpty(sid)) {
            builder.header("sid", sid);
        }
        String token = UserSession.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
