/*
 * Posts a report against a user id, with the report type limited to the listed constants.
 */
package com.braralor.cn.api;

import android.support.annotation.IntDef;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.cymevio.base.bean.EmptyResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReportApi {

    /**
     * IntDef with SOURCE retention lets lint flag an int that is not one of the fifteen constants.
     * The annotation is dropped at compile time, so no check on the value happens at run time.
     */
    @IntDef({TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_20, TYPE_21, TYPE_22,TYPE_23,TYPE_24})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType{}
    /**
     * The values fall into three runs, 0 to 4, 10 to 14 and 20 to 24, and are sent to the server
     * unchanged.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_20 = 20;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;

    /**
     * @param uid       被举报者UID
     * @param type      举报类型
     */
    public static rx.Subscriber report(int uid, @ReportType int type, HttpCallback<EmptyResponse> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("type", type);
        return HttpClient2.postBean("user/reporter/report", params, callback);
    }
}
