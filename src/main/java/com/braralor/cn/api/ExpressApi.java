/*
 * Submits a shipping request for a set of ids to an address, optionally with a pay channel, and
 * reads the shipping status of a payment order.
 */
package com.braralor.cn.api;

import com.dalletec.http.RequestParams;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;
import com.braralor.cn.models.prizes.ExpressStatus;
import com.braralor.cn.models.prizes.PrizesData;
import com.braralor.cn.ui.recharge.PayChannel;

import java.util.List;

public class ExpressApi {

    public static rx.Subscriber submitExpress(String addressId, List<Integer> ids, PayChannel payChannel, HttpCallback<PrizesData> cb) {
        // Joins the ids with commas and no trailing comma: [3, 7, 9] becomes "3,7,9", a single id
        // becomes just that id, and an empty list leaves an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            if (i == ids.size() - 1) {
                stringBuffer.append(ids.get(i));
            } else {
                stringBuffer.append(ids.get(i)).append(",");
            }
        }

        RequestParams params = new RequestParams();
        params.put("ids", stringBuffer.toString());
        params.put("addressId", addressId);
        // A null channel leaves payChannel out entirely rather than sending an empty value.
        if (payChannel != null) {
            params.put("payChannel", payChannel.getValue());
        }
        return HttpClient2.postBean("user/wawa/express", params, cb);
    }

    public static rx.Subscriber getExpressStatus(String orderId, HttpCallback<ExpressStatus> cb) {
        RequestParams params = new RequestParams();
        params.put("payOrderId", orderId);
        return HttpClient2.get("user/wawa/express_status", params, cb);
    }
}
