/*
 * Builds user account requests: profile lookups, partial profile edits, wish creation, and mobile
 * binding by SMS code. Each method fills a RequestParams with the fields the endpoint reads and
 * returns the Subscriber from HttpClient2. The caller receives the typed result through its
 * callback. Paths are passed as written, some with a leading slash and some without.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.user.Rich;
import com.braralor.cn.models.user.User;
import com.cymevio.base.bean.EmptyResponse;

import rx.Subscriber;

public class UserApi {

    public static Subscriber getUserById(int uid, HttpCallback<User> callback) {
        // The uid is appended to the path as decimal text, e.g. uid 42 requests
        // common/user/info/42.
        return HttpClient2.get("common/user/info/" + uid, callback);
    }

    public static Subscriber getUserInfo(HttpCallback<User> callback) {
        // Passes an empty RequestParams, unlike getRichInfo, which uses the overload without
        // params.
        return HttpClient2.get("/user/info/get", new RequestParams(), callback);
    }

    public static Subscriber getRichInfo(HttpCallback<Rich> callback) {
        return HttpClient2.get("/user/rich/info", callback);
    }

    public static Subscriber modifyInfo(String nickname, String portrait, Integer gender,
        String profession, Integer emotion, String birth, String description, Integer city,
        HttpCallback<EmptyResponse> callback) {
        // Only non-null arguments become fields, so only the fields the caller passes are sent.
        // E.g. passing only nickname and city 310 sends nickname and city=310 and leaves the rest
        // out. Boxed numbers are unwrapped with intValue before being put.
        RequestParams params = new RequestParams();
        if (nickname != null) {
            params.put("nickname", nickname);
        }
        if (portrait != null) {
            params.put("portrait", portrait);
        }
        if (gender != null) {
            params.put("gender", gender.intValue());
        }
        if (profession != null) {
            params.put("profession", profession);
        }
        if (emotion != null) {
            params.put("emotion", emotion.intValue());
        }
        if (birth != null) {
            params.put("birth", birth);
        }
        if (description != null) {
            params.put("description", description);
        }
        if (city != null) {
            params.put("city", city.intValue());
        }
        return HttpClient2.postBean("user/info/modify", params, callback);
    }

    public static Subscriber createWish(String wish, String img, HttpCallback<EmptyResponse> callback) {

        RequestParams params = new RequestParams();
        // Both values are put as given with no null check, and the image goes under the key imgs.
        params.put("content", wish);
        params.put("imgs", img);
        return HttpClient2.postBean("user/wish/create", params, callback);
    }


    public static Subscriber sendSmsCode(String phone, HttpCallback<Void> callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        return HttpClient2.get("/user/info/sms", params, callback);
    }

    /**
     * Sends the code from sendSmsCode together with the same mobile number in one GET.
     */
    public static Subscriber bindMobile(String phone, String code, HttpCallback<Void> callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("code", code);
        return HttpClient2.get("/user/info/bind", params, callback);
    }
}
