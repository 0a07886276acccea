/*
 * Wraps the two dynamic avatar requests, both sent as GET: an upload carrying two string
 * parameters, and a fetch with an empty parameter set whose result is parsed into
 * DynamicAvatarDataBean. The three string constants name the dynamic avatar types listed in their
 * comment.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.avatar.DynamicAvatarDataBean;

public class AvatarApi {

    /**
     * 动态头像类型：
     * playing
     * success
     * failure
     */
    public static final String SUCCESS = "success";
    public static final String PLAYING = "playing";
    public static final String FAILURE = "failure";

    /**
     * 上传动态头像
     */
    public static rx.Subscriber uploadDynamicPortrait(String imgUrl, String image, HttpCallback<Object> httpCallback){
        RequestParams params = new RequestParams();
        // The imgUrl argument is sent under the key type, and image is sent under the key img.
        params.put("type", imgUrl);
        params.put("img", image);
        return HttpClient2.get("/user/upload/dynamicportrait", params, httpCallback);
    }

    /**
     * 动态头像
     */
    public static rx.Subscriber getDynamicPortrait(HttpCallback<DynamicAvatarDataBean> callback) {
        RequestParams params = new RequestParams();
        return HttpClient2.get("user/info/getdp", params, callback);
    }
}
