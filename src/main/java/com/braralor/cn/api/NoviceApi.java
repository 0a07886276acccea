/*
 * Fetches the novice privilege info as a NoviceModel with a single parameterless GET.
 */
package com.braralor.cn.api;

import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.NoviceModel;

public class NoviceApi {

    public static rx.Subscriber getNoviceInfo(HttpCallback<NoviceModel> callback){
        return HttpClient2.get("user/privilege/novice",callback);
    }
}
