/*
 * Posts an exchange for one item identified by wid and reads the mall goods list page by page as a
 * ListData of FishBallModel. The exchange result carries only an EmptyResponse.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.FishBallModel;
import com.cymevio.base.bean.EmptyResponse;
import com.cymevio.base.bean.ListData;

public class MallApi {

    public static rx.Subscriber exchangeGoods(int wid, HttpCallback<EmptyResponse> cb) {
        RequestParams params = new RequestParams();
        params.put("wid", wid);
        return HttpClient2.postBean("mall/goods/exchange", params, cb);
    }

    public static rx.Subscriber getGoodsList(int page, HttpCallback<ListData<FishBallModel>> cb) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        return HttpClient2.get("mall/goods/lists", params, cb);
    }
}
