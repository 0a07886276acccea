/*
 * Holds static GET calls for shared configuration: share info parsed as ShareInfo and the app
 * message parsed as AppData.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.config.AppData;
import com.braralor.cn.models.config.ShareInfo;

public final class CommonConfigApi {

    /**
     * The private constructor keeps this holder of static requests from being instantiated.
     */
    private CommonConfigApi() {
    }

    public static rx.Subscriber getShareInfo(HttpCallback<ShareInfo> callback) {
        return HttpClient2.get("/common/share/info/share", callback);
    }

    public static rx.Subscriber getAppMessage(HttpCallback<AppData> callback) {
        return HttpClient2.get("/common/app/msg", new RequestParams(), callback);
    }
}
