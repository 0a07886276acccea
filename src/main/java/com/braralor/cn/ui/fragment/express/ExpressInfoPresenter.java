/*
 * Loads shipping tracking for one order. initData takes the order from the intent extras, and
 * requestExpress must run after it because it reads the order's id. requestExpress asks the user
 * manager for tracking data, and the callback passes a result to the view if one is attached. On
 * an error with a nonzero code it passes null instead.
 */
package com.braralor.cn.ui.fragment.express;

import android.content.Intent;
import android.os.Bundle;

import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwExpress;
import com.prinonix.lib.sdk.bean.prize.WwExpressOrder;
import com.prinonix.lib.sdk.bean.prize.WwOrderItem;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.cymevio.base.mvp.BaseMvpPresenter;

public class ExpressInfoPresenter extends BaseMvpPresenter<ExpressContract.ExpressViewContract> implements ExpressContract.ExpressPresenterContract {

    private static final String TAG = ExpressInfoPresenter.class.getSimpleName();
    /**
     * The key becomes ExpressInfoPresenter:order_id; the fragment stores the order under it.
     */
    public static final String EXTRA_ORDER_ID = TAG + ":order_id";

    private WwExpressOrder order = null;

    @Override
    public boolean initData(Intent intent) {
        Bundle bundle = intent.getExtras();
        order = (WwExpressOrder) bundle.getSerializable(EXTRA_ORDER_ID);
        return order != null;
    }


    int getRecordCount() {
        // A null record list counts as zero records.
        return order.getRecords() == null ? 0 : order.getRecords().size();
    }

    String getFirstPicUrl() {
        if (order.getRecords() == null || order.getRecords().size() == 0)
            return "";
        return ((WwOrderItem) order.getRecords().get(0)).getPic();
    }


    @Override
    public void requestExpress() {
        WawaClient.getManager(WwUserManager.class).requestExpressInfo(order.getOrderId(), new DataCallback<WwExpress>() {
            @Override
            public void onSuccess(WwExpress wwExpress) {
                deliverExpress(wwExpress);
            }

            public void deliverExpress(WwExpress wwExpress) {
                // Results that arrive after the view has detached are dropped.
                if (view != null) {
                    view.showExpress(wwExpress);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
                // An error with code 0 leaves the view untouched.
                if (code != 0 && view != null) {
                    view.showExpress(null);
                }
            }
        });
    }
}
