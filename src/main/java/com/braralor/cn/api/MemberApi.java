/*
 * Pages through member lists by putting page and count into the URL path instead of the
 * parameters.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.user.User;
import com.cymevio.base.bean.ListData;

public class MemberApi {

    public static rx.Subscriber getMembers(int page, int count,HttpCallback<ListData<User>> callback) {
        // With page 2 and count 20 the path becomes v3/public/members/2/20. The online list uses
        // /public/onlinelist with the same layout.
        return HttpClient2.get(String.format("v3/public/members/%d/%d",page,count), new RequestParams(), callback);
    }

    public static rx.Subscriber getOnlineMembers(int page, int count,HttpCallback<ListData<User>> callback) {
        return HttpClient2.get(String.format("/public/onlinelist/%d/%d",page,count), new RequestParams(), callback);
    }
}
