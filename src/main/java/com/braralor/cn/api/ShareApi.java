/*
 * Reports room shares. shareRoom posts the room id as rid to /user/reporter/share, while
 * informRoomShare posts it as owid with the platform string as type.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.cydezo.http.bean.BaseBean;
import com.cymevio.base.bean.EmptyResponse;

public class ShareApi {
    //分享
    public static rx.Subscriber shareRoom(int rid, HttpCallback<EmptyResponse> callback) {
        RequestParams params = new RequestParams();
        params.put("rid", rid);
        return HttpClient2.postBean("/user/reporter/share", params, callback);
    }

    public static rx.Subscriber informRoomShare(int rid, String platform, HttpCallback<BaseBean> callback) {
        RequestParams params = new RequestParams();
        params.put("owid", rid);
        // platform is sent as a free string, with no check on its value here.
        params.put("type", platform);
        return HttpClient2.postBean("user/inform/room/share", params, callback);
    }
}
