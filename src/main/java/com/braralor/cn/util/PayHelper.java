package com.braralor.cn.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.braralor.cn.models.rich.Order;
import com.braralor.cn.session.UserSession;
import com.prinonix.lib.util.DigestUtil;

import jq.pay.sdk.params.RequestParams;
import jq.pay.sdk.params.model.PayModelImpl;
import jq.pay.sdk.params.model.QueryModelImpl;

import common.log.util.LogUtil2;

/**
 * Pays an order through the JiuQiu pay server. The order's credential (made and signed by the
 * app's server) is the pay request; the outcome is not taken from here but from the app server
 * (the order screen polls the express status), so nothing counts as paid on this side. Coming
 * back to the screen asks the pay server about the pending order, for the log.
 */
public class PayHelper {
    private final Activity activity;
    private Order pendingOrder;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * amount is the fee in yuan, for the log; the credential carries the price the server set.
     */
    public void pay(Order order, double amount) {
        if (order == null || TextUtils.isEmpty(order.credential)) {
            LogUtil2.log("JiuQiu pay: order without credential, nothing paid");
            return;
        }
        pendingOrder = order;
        LogUtil2.log("JiuQiu pay: order " + order.orderId + ", " + amount);
        new PayModelImpl().pay(activity, order.credential,
                (payActivity, data, userId, orderNumber) -> LogUtil2.log("JiuQiu pay reply for " + orderNumber + ": " + data),
                String.valueOf(UserSession.getUid()), order.orderId);
    }

    /**
     * Asks the pay server about the pending order (query fields signed as the SDK signs them).
     */
    public void queryPayResult() {
        if (pendingOrder == null || TextUtils.isEmpty(pendingOrder.orderId)) {
            return;
        }
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String appVersion = appVersion();
        String sign = DigestUtil.getMD5(RequestParams.buildSortedParams(activity, timeStamp,
                appVersion + "," + pendingOrder.orderId, "query").toString());
        String data = RequestParams.buildQueryOrderParams(activity, timeStamp, sign, appVersion,
                pendingOrder.orderId).toString();
        new QueryModelImpl().query(activity, data,
                (queryActivity, reply) -> LogUtil2.log("JiuQiu query reply: " + reply));
    }

    private String appVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
