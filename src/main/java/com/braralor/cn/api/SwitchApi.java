/*
 * Reads the user's switch settings as a SwitchModel with one parameterless GET.
 */
package com.braralor.cn.api;

import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.SwitchModel;

public class SwitchApi {

    public static rx.Subscriber getSwitches(HttpCallback<SwitchModel> callback){
        return HttpClient2.get("user/switch/get",callback);
    }
}
