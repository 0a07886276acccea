/*
 * Fetches the worth figure from /user/wawa/worth as an ExchangeCoin with one parameterless GET.
 */
package com.braralor.cn.api;

import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.ExchangeCoin;

/**
 * Description: 获取当前娃柜币价值
 */
public class ExchangeCoinApi {

    public static rx.Subscriber getWawaWorth(HttpCallback<ExchangeCoin> callback) {
        return HttpClient2.get("/user/wawa/worth", callback);
    }
}
