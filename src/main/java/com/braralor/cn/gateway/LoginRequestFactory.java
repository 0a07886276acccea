package com.braralor.cn.gateway;

import android.content.Context;
import android.util.Base64;

import com.braberex.socket.AfdSocket;
import com.braralor.cn.session.UserSession;
import com.cymevio.base.AppCache;
import com.cymevio.base.Analysis.AnalysisUtils;
import com.prinonix.lib.proto.gateway.LoginReq;

import java.nio.charset.Charset;

/**
 * Builds the app gateway's login request from the current session: uid (-1 as a guest), the
 * session token, device, version, the time in seconds and the signature vk over uid, time and
 * token.
 */
public final class LoginRequestFactory {

    private LoginRequestFactory() {
    }

    public static LoginReq create() {
        Context context = AppCache.getContext();
        int uid = UserSession.getUid() > 0 ? UserSession.getUid() : -1;
        String token = UserSession.getToken();
        long rt = System.currentTimeMillis() / 1000;
        byte[] vk = AfdSocket.marks(context, (uid + "" + rt + token).getBytes(Charset.forName("utf-8")));
        return new LoginReq.Builder()
                .uid(uid)
                .pwd(token)
                .devid(AnalysisUtils.getDeviceId(context))
                .ver(AnalysisUtils.getVersionName(context))
                .rt(rt)
                .app("android")
                .vk(Base64.encodeToString(vk, Base64.NO_WRAP))
                .build();
    }
}
