/*
 * Asks the server whether the user may modify the item identified by type, and gets a Boolean
 * back.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;

public class UserCheckApi {

    //检查用户是否能修改
    public static rx.Subscriber checkModifyPermission(int type, HttpCallback<Boolean> cb) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        return HttpClient2.get("/user/check/modify", params, cb);
    }
}
