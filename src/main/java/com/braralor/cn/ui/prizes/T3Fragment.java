package com.braralor.cn.ui.prizes;

import android.os.Bundle;
import android.view.View;

import com.braralor.cn.l.model.PrizeUpdateEvent;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.prize.WwExchangeOrder;
import com.prinonix.lib.sdk.bean.prize.WwOrderItem;
import com.prinonix.lib.sdk.bean.prize.WwUserWawaModel;
import com.prinonix.lib.sdk.user.WwUserManager;

import com.cymevio.base.event.EventBusTop;

import java.util.ArrayList;
import java.util.List;

/**
 * Third prize tab: dolls exchanged for coins (list type 4, exchange), one block per exchange: a
 * title row with its date, the dolls, and their count. Read only.
 */
public class T3Fragment extends PrizesTabFragment {
    static final int LIST_TYPE = 4;

    @Override
    protected void initView(View v) {
        super.initView(v);
        getAdapter().setMode(2);
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        WawaClient.getManager(WwUserManager.class).requestMyWawaList(LIST_TYPE, new DataCallback<WwUserWawaModel>() {
            @Override
            public void onSuccess(WwUserWawaModel result) {
                if (isDestroyed()) {
                    return;
                }
                List<PrizeAdapter.Item> rows = new ArrayList<>();
                if (result.getExchangeList() != null) {
                    for (WwExchangeOrder order : result.getExchangeList()) {
                        PrizeAdapter.Item title = new PrizeAdapter.Item(PrizeAdapter.Item.TYPE_TITLE);
                        title.timeText = order.getDateline();
                        rows.add(title);
                        int count = 0;
                        if (order.getRecords() != null) {
                            for (WwOrderItem record : order.getRecords()) {
                                PrizeAdapter.Item item = new PrizeAdapter.Item(PrizeAdapter.Item.TYPE_ITEM);
                                item.orderItem = record;
                                rows.add(item);
                                count += record.getNum();
                            }
                        }
                        PrizeAdapter.Item countRow = new PrizeAdapter.Item(PrizeAdapter.Item.TYPE_COUNT);
                        countRow.count = count;
                        rows.add(countRow);
                    }
                }
                getAdapter().setItems(rows);
                EventBusTop.getDefault().post(new PrizeUpdateEvent(2, result.getExchangeCount()));
            }
        });
    }
}
