/*
 * Posts a hot word lookup and receives a ListData of plain strings. The caller's type argument is
 * sent under the key id.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.cymevio.base.bean.ListData;

public class HotWordApi {

    public static rx.Subscriber getHotWords(int type, HttpCallback<ListData<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("id", type);
        return HttpClient2.postBean("common/hotword/info", params, callback);
    }
}
