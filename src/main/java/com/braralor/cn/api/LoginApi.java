/*
 * Covers the login flows: fetching a token from grant/ys/token with an rx retry, third-party login
 * with a login type chosen by the caller, password login with the login type fixed at 8, and
 * logout. Both login methods post to the same grant/auth/login path and differ only in the fields
 * they send.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.cydezo.http.bean.BaseBean;
import com.braralor.cn.models.YSTokenBean;
import com.braralor.cn.models.user.LoginData;

public class LoginApi {

    public static rx.Subscriber getYsToken(HttpCallback<YSTokenBean> callback) {
        RequestParams params = new RequestParams();
        // retry(3) resubscribes up to three times on error. Unlike the retried joystick reports in
        // GameApi, no RetryPolicy is set here.
        params.setTransformer(new rx.Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((rx.Observable) observable).retry(3L);
            }
        });
        return HttpClient2.postBean("grant/ys/token", params, callback);
    }

    public static rx.Subscriber loginByThirdParty(int type, String accessToken, String openId, HttpCallback<LoginData> callback) {
        RequestParams params = new RequestParams();
        params.put("loginType", type);
        params.put("accessToken", accessToken);
        params.put("openid", openId);
        return HttpClient2.postBean("grant/auth/login", params, callback);
    }

    public static rx.Subscriber loginByPassword(String username, String password, HttpCallback<LoginData> callback) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        // The login type is hard-coded here, so callers of password login cannot choose another
        // type.
        params.put("loginType", 8);
        return HttpClient2.postBean("grant/auth/login", params, callback);
    }

    public static rx.Subscriber logout(HttpCallback<BaseBean> callback) {
        return HttpClient2.postBean("/grant/auth/logout", new RequestParams(), callback);
    }
}
