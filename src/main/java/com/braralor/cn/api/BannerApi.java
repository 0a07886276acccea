/*
 * Fetches banner lists for two slots, the app banner and the splash banner, each as a ListData of
 * Banner through GET.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.dalletec.http.RetryPolicy;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.banner.Banner;
import com.cymevio.base.bean.ListData;

public class BannerApi {

    public static rx.Subscriber getAppBanners(HttpCallback<ListData<Banner>> callback){
        RequestParams params = new RequestParams();
        params.setRetryPolicy(new RetryPolicy(100, 100, 100));
        // retry(2) resubscribes up to twice after an error, so the app banner request is
        // subscribed at most three times when failures repeat. The splash request has no such
        // transformer.
        params.setTransformer(new rx.Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((rx.Observable) observable).retry(2L);
            }
        });
        return HttpClient2.get("common/banner/info/1/app-banner",params,callback);
    }

    public static rx.Subscriber getSplashBanners(HttpCallback<ListData<Banner>> callback){
        return HttpClient2.get("common/banner/info/1/app-splash",callback);
    }
}
