/*
 * Creates payment orders and reads the recharge banner and the product list. The product list uses
 * the CacheFirst cache mode, while the banner is a plain GET. Both createOrder overloads post to
 * the same path. The first sends the channel as platform with a product id. The second sends it as
 * channel, alongside an empty platform, the id and a coin amount.
 */
package com.braralor.cn.api;

import com.dalletec.http.HttpCache;
import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.rich.Order;
import com.braralor.cn.models.rich.RechargeBannerBean;
import com.braralor.cn.models.rich.RechargeProductItem;
import com.braralor.cn.ui.recharge.PayChannel;
import com.cymevio.base.bean.ListData;

public class RechargeApi {

    public static rx.Subscriber createOrder(PayChannel payChannel, int pid, HttpCallback<Order> callback) {
        RequestParams params = new RequestParams();
        params.put("platform", payChannel.getValue());
        params.put("pid", pid);
        return HttpClient2.postBean("/payment/order/create", params, callback);
    }

    public static rx.Subscriber getRechargeBanner(HttpCallback<RechargeBannerBean> callback) {
        return HttpClient2.get("/payment/order/banner", callback);
    }

    public static rx.Subscriber getRechargeProducts(HttpCallback<ListData<RechargeProductItem>> callback) {
        // CacheFirst is passed to the RequestParams constructor, which makes this the only request
        // in this class built with a cache mode.
        return HttpClient2.get("/payment/order/products", new RequestParams(HttpCache.CacheMode.CacheFirst), callback);
    }

    public static rx.Subscriber createOrder(PayChannel channel, int id,int coin, HttpCallback<Order> callback) {
        RequestParams params = new RequestParams();
        params.put("channel", channel.getValue());
        params.put("platform", "");
        params.put("pid", id);
        // A positive id zeroes coin, so pid 5 with coin 50 posts coin 0. An id of 0 or less sends
        // the caller's amount, so pid 0 with coin 50 posts coin 50.
        if (id > 0){
            params.put("coin",0);
        }else{
            params.put("coin",coin);
        }

        return HttpClient2.postBean("/payment/order/create", params, callback);
    }
}
