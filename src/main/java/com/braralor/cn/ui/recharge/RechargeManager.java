package com.braralor.cn.ui.recharge;

import com.braralor.cn.api.RechargeApi;
import com.braralor.cn.models.rich.RechargeProductItem;
import com.cydezo.http.HttpCallback;
import com.cymevio.base.bean.ListData;
import com.dalletec.http.HttpCache;

import java.util.List;

/**
 * Keeps the coin packages of /payment/order/products. The request is cache-first, so a package
 * change (a novice offer bought) must go through clear to reach the server again.
 */
public class RechargeManager {
    private static final RechargeManager instance = new RechargeManager();

    private List<RechargeProductItem> products;

    public static RechargeManager getInstance() {
        return instance;
    }

    public List<RechargeProductItem> getProducts() {
        return products;
    }

    /**
     * Loads the packages in the background so the recharge screen opens with them.
     */
    public void refresh() {
        load(null);
    }

    /**
     * Drops the kept packages and the cached reply; with a callback, loads them again for it.
     */
    public void clear(HttpCallback<ListData<RechargeProductItem>> callback) {
        products = null;
        HttpCache.clear();
        if (callback != null) {
            load(callback);
        }
    }

    public void load(final HttpCallback<ListData<RechargeProductItem>> callback) {
        RechargeApi.getRechargeProducts(new HttpCallback<ListData<RechargeProductItem>>() {
            @Override
            public void onSuccess(ListData<RechargeProductItem> data) {
                products = data.list;
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onResult(com.cydezo.ui.error.RequestError error) {
                super.onResult(error);
                if (callback != null && !error.isSuccess()) {
                    callback.onResult(error);
                }
            }
        });
    }
}
