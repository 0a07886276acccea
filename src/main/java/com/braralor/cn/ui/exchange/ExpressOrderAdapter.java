/*
 * Lists pending express orders, one row per order, each with a nested ExpressPrizeAdapter for the
 * order's records. getPrizeCount, getPrizes and getOrderIds walk the same backing list, and the
 * presenter uses them for select-all and for its all-selected check. A toggle inside a row goes
 * from the nested adapter through bindOrder's forwarding listener to this adapter's listener,
 * which is the presenter.
 */
package com.braralor.cn.ui.exchange;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.models.prizes.ExpressOrder;
import com.braralor.cn.models.prizes.Prize;

import java.util.ArrayList;
import java.util.List;

public class ExpressOrderAdapter extends BaseQuickAdapter<ExpressOrder,BaseViewHolder>{
    ExchangeSelectionListener listener;

    public ExpressOrderAdapter(@Nullable List<ExpressOrder> data) {
        super(R.layout.item_exchange_express, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressOrder item) {
        bindOrder(helper, item);
    }


    public void setListener(ExchangeSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Counts records, not orders. For example, two orders holding 3 and 1 records give 4.
     */
    public int getPrizeCount() {
        int num = 0;

        for (ExpressOrder order : mData) {
            num += order.getRecords().size();
        }

        return num;
    }

    public List<Prize> getPrizes() {
        List<Prize> prizes = new ArrayList<>();

        for (ExpressOrder order : mData) {
            prizes.addAll(order.getRecords());
        }

        return prizes;
    }

    public List<String> getOrderIds() {
        List<String> orderIds = new ArrayList<>();

        for (ExpressOrder order : mData) {
            orderIds.add(order.getOrderId());
        }

        return orderIds;
    }


    /**
     * Marks only the order objects and redraws every row.
     */
    public void selectAll(boolean selected) {
        for (int i = 0; i < getData().size(); i++) {
            ExpressOrder order = getData().get(i);
            order.setSelect(selected);
        }

        notifyDataSetChanged();
    }

    protected void bindOrder(BaseViewHolder helper, final ExpressOrder item) {
        helper.setText(R.id.time, item.getDateline());
        RecyclerView recyclerView = helper.getView(R.id.rv_express);
        // Each bind resets the nested list's layout manager and adapter, then builds a fresh
        // ExpressPrizeAdapter, so a recycled row never shows the previous order's records.
        recyclerView.setLayoutManager(null);


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(null);

        ExpressPrizeAdapter adapter = new ExpressPrizeAdapter(item.getOrderId(), item);
        recyclerView.setAdapter(adapter);
        // Only order-level events are forwarded; single-prize events from the nested list are
        // ignored.
        adapter.setListener(new ExchangeSelectionListener() {
            @Override
            public void onPrizeSelected(Prize prize, boolean selected) {

            }

            @Override
            public void onExpressSelected(String orderId, List<Prize> prizes, boolean selected) {
                if (listener != null) {
                    listener.onExpressSelected(orderId, prizes, selected);
                }
            }
        });
    }

}
