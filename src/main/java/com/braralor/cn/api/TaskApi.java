/*
 * Wraps the task mission endpoints as static calls. Each call hands its request and typed callback
 * to HttpClient2 and returns the Subscriber that HttpClient2 gives back. register is the only call
 * that sets retry behaviour, through both a RetryPolicy and a result mapper. receive posts the
 * device id with a hash of it, while login and overview send plain GETs.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.dalletec.http.RetryPolicy;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.TaskNoReceiveModel;
import com.braralor.cn.models.prize.DailyTaskItem;
import com.braralor.cn.models.prize.GiftBag;
import com.braralor.cn.util.DeviceUtils;

import rx.Observable;
import rx.Subscriber;

public class TaskApi {
    public static Subscriber register(HttpCallback<GiftBag> callback) {
        RequestParams params = new RequestParams();
        params.setRetryPolicy(new RetryPolicy(500, 500, 500));
        params.setResultMapper(new Observable.Transformer() {
            @Override
            public Object call(Object o) {
                // retry(3) resubscribes to the request observable on error up to three more times,
                // so the callback gets an error only after four failed attempts.
                return ((rx.Observable) o).retry(3L);
            }
        });
        // the params built above carry the retry settings for this request
        return HttpClient2.get("task/mission/register", params, callback);
    }

    public static Subscriber login(HttpCallback<DailyTaskItem> callback) {
        return HttpClient2.get("task/mission/login", callback);
    }

    public static Subscriber receive(String identity, HttpCallback<GiftBag> callback) {
        // The device id is read once so that sign is the hash of the exact value sent as dev.
        String dev = DeviceUtils.getAndroidId();
        RequestParams params = new RequestParams();
        params.put("identity", identity);
        params.put("dev", dev);
        params.put("sign", DeviceUtils.getStringHash(dev));
        return HttpClient2.postBean("task/mission/receive", params, callback);
    }

    public static Subscriber overview(HttpCallback<TaskNoReceiveModel> callback) {
        return HttpClient2.get("task/mission/overview", callback);
    }
}
