/*
 * Issues the splinter requests. The lucky draw and synthesis calls are parameterless GETs, and the
 * obtain call posts a single id. Their results arrive as DebrisDialogEntity, a ListData of
 * DebrisItem and EmptyResponse respectively.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.debris.DebrisDialogEntity;
import com.braralor.cn.models.debris.DebrisItem;
import com.cymevio.base.bean.EmptyResponse;
import com.cymevio.base.bean.ListData;

public class DebrisApi {

    public static rx.Subscriber luckyDraw(HttpCallback<DebrisDialogEntity> callback){
        return HttpClient2.get("user/splinter/luckydraw",callback);
    }

    public static rx.Subscriber synthesizeDebris(HttpCallback<ListData<DebrisItem>> callback){
        return HttpClient2.get("user/splinter/synthesis",callback);
    }

    public static rx.Subscriber obtainDebris(int id,HttpCallback<EmptyResponse> callback){
        RequestParams params = new RequestParams();
        params.put("id",id);
        return HttpClient2.postBean("user/splinter/obtain",params,callback);
    }
}
