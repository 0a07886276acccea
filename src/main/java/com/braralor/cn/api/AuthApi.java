/*
 * Builds and sends the authentication requests. Login posts a login type, access token and openid,
 * logout posts an empty parameter set, and checkAuth issues a GET. Each method hands its typed
 * callback to HttpClient2 and returns the rx.Subscriber that HttpClient2 gives back.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.user.LoginData;
import com.cymevio.base.bean.EmptyResponse;

public class AuthApi {

    public static rx.Subscriber login(int type,String accessToken, String openId, HttpCallback<LoginData> callback){
        RequestParams params = new RequestParams();
        params.put("loginType",type);
        params.put("accessToken",accessToken);
        params.put("openid",openId);
        return HttpClient2.postBean("/grant/auth/login",params,callback);
    }

    public static rx.Subscriber logout(HttpCallback<EmptyResponse> callback){
        return HttpClient2.postBean("/grant/auth/logout",new RequestParams(),callback);
    }

    public static rx.Subscriber checkAuth(HttpCallback<LoginData> callback){
        return HttpClient2.get("/grant/auth/check",callback);
    }
}
