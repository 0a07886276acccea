/*
 * Posts to the grant/im endpoints. One fetches NimInfo with no parameters. The other sends a
 * recipient as to and a text as content for checking, and returns ImCheck.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.nim.ImCheck;
import com.braralor.cn.models.nim.NimInfo;

public class NimApi {

    public static rx.Subscriber getImToken(HttpCallback<NimInfo> callback) {
        return HttpClient2.postBean("grant/im/token", new RequestParams(), callback);
    }

    public static rx.Subscriber checkIm(String to, String msg, HttpCallback<ImCheck> callback) {
        RequestParams params = new RequestParams();
        params.put("to", to);
        params.put("content", msg);
        return HttpClient2.postBean("grant/im/check", params, callback);
    }
}
