package com.braralor.cn.ui.recharge;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.braralor.cn.models.rich.Order;
import com.braralor.cn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import common.log.util.LogUtil2;
import rx.Subscriber;

/**
 * Hands an order created by the pay server to the chosen channel's SDK and reports the outcome as
 * 1 (paid), 0 (failed) or -1 (cancelled). Only WeChat Pay is in this build: its result comes back
 * through WXEntryActivity. Any other channel, and a WeChat request the WeChat app does not take,
 * reports 0, so an attempt never counts as paid unless the SDK says so.
 */
public class PayDialogHelper {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_CANCELLED = -1;

    public interface PayDialogCallback {
        void onPayResult(int payResult);
    }

    public static void start(FragmentActivity activity, PayChannel channel, Order order, PayDialogCallback callback) {
        pay(activity, channel, order, callback);
    }

    public static void pay(Activity activity, PayChannel channel, Order order, PayDialogCallback callback) {
        if (channel == PayChannel.WeiXin && order != null) {
            payByWeiXin(activity, order, callback);
        } else {
            LogUtil2.log("no pay SDK for channel " + channel);
            callback.onPayResult(RESULT_FAILED);
        }
    }

    /**
     * The order's credential is the JSON of WeChat's pay request (appid, partnerid, prepayid,
     * package, noncestr, timestamp, sign).
     */
    private static void payByWeiXin(Activity activity, Order order, final PayDialogCallback callback) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(order.credential);
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (Exception e) {
            LogUtil2.log("bad WeChat credential: " + e);
            callback.onPayResult(RESULT_FAILED);
            return;
        }
        WXEntryActivity.setPendingSubscriber(new Subscriber<String>() {
            private boolean reported;

            @Override
            public void onNext(String s) {
                report(RESULT_SUCCESS);
            }

            @Override
            public void onError(Throwable e) {
                boolean cancelled = e instanceof RechargeException
                        && ((RechargeException) e).getCode() == BaseResp.ErrCode.ERR_USER_CANCEL;
                report(cancelled ? RESULT_CANCELLED : RESULT_FAILED);
            }

            @Override
            public void onCompleted() {
                // Ended without a result (replaced by a newer payment, or an unknown code).
                report(RESULT_FAILED);
            }

            private void report(int result) {
                if (!reported) {
                    reported = true;
                    callback.onPayResult(result);
                }
            }
        });
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            WXEntryActivity.setPendingSubscriber(null);
        }
    }
}
