package com.braralor.cn.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.braralor.cn.ui.recharge.RechargeException;

import rx.Subscriber;

public class WXEntryActivity extends WXCallbackActivity {
    private static Subscriber<? super String> pendingSubscriber;

    /**
     * 添加回调，之前未处理的回调会先被结束
     */
    public static void setPendingSubscriber(Subscriber<? super String> subscriber) {
        if (pendingSubscriber != null) {
            pendingSubscriber.onCompleted();
        }
        pendingSubscriber = subscriber;
    }

    @Override
    public void onResp(final BaseResp resp) {
        try {
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && pendingSubscriber != null) {
                //微信支付结果
                Subscriber<? super String> tmpSub = pendingSubscriber;
                pendingSubscriber = null;
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_COMM:
                        tmpSub.onError(new RechargeException(BaseResp.ErrCode.ERR_COMM, resp.errStr));
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        tmpSub.onError(new RechargeException(BaseResp.ErrCode.ERR_USER_CANCEL, "用户取消"));
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        tmpSub.onNext("");
                        break;
                    default:
                        break;
                }
                tmpSub.onCompleted();
            }
            super.onResp(resp);
        } catch (Exception ex) {
        }
    }
}
