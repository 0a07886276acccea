package com.braralor.cn.ui.prizes;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braralor.cn.ui.fragment.detail.DollDetailsFragment;
import com.braralor.cn.R;
import com.braralor.cn.l.model.EventFlag;
import com.braralor.cn.l.model.PrizeUpdateEvent;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.fragment.express.ExpressInfoFragment;
import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.bean.prize.WwExpressOrder;
import com.prinonix.lib.sdk.bean.prize.WwOrderItem;
import com.prinonix.lib.sdk.bean.prize.WwUserWawaModel;
import com.prinonix.lib.sdk.user.WwUserManager;

import com.cymevio.base.event.EventBusTop;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Second prize tab: shipping orders (list type 2, express). A preparing order can be turned into
 * coins, a shipped one confirmed as received, and any order after preparing shows its logistics.
 */
public class T2Fragment extends PrizesTabFragment implements PrizeAdapter.OnPrizeActionListener {
    private List<PrizeAdapter.Item> rows = new ArrayList<>();
    static final int LIST_TYPE = 2;
    /** onExpressConfirm actions */
    static final int ACTION_EXCHANGE = 0;
    static final int ACTION_RECEIVED = 1;

    @Override
    public int getTabIndex() {
        return TAB_SECOND;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        getAdapter().setMode(1);
        getAdapter().setListener(this);
        if (!EventBusTop.getDefault().isRegistered(this)) {
            EventBusTop.getDefault().register(this);
        }
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        load();
    }

    @Override
    public void onDestroy() {
        EventBusTop.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A shipment was requested on the order screen: this list gains an order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFlag flag) {
        load();
    }

    void load() {
        WawaClient.getManager(WwUserManager.class).requestMyWawaList(LIST_TYPE, new DataCallback<WwUserWawaModel>() {
            @Override
            public void onSuccess(WwUserWawaModel result) {
                if (isDestroyed()) {
                    return;
                }
                List<WwExpressOrder> orders = result.getExpressList() == null
                        ? Collections.<WwExpressOrder>emptyList() : result.getExpressList();
                rows = buildRows(orders);
                getAdapter().setItems(rows);
                EventBusTop.getDefault().post(new PrizeUpdateEvent(1, result.getExpressCount()));
            }
        });
    }

    /**
     * Per order: a title row (status and date), its dolls, their count, and the buttons row.
     */
    static List<PrizeAdapter.Item> buildRows(List<WwExpressOrder> orders) {
        List<PrizeAdapter.Item> rows = new ArrayList<>();
        for (WwExpressOrder order : orders) {
            PrizeAdapter.Item title = new PrizeAdapter.Item(PrizeAdapter.Item.TYPE_TITLE);
            title.expressOrder = order;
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
            PrizeAdapter.Item buttons = new PrizeAdapter.Item(PrizeAdapter.Item.TYPE_BUTTON);
            buttons.expressOrder = order;
            rows.add(buttons);
        }
        return rows;
    }

    /** A doll of an order opens its details, as on the deposit tab. */
    @Override
    public void onItemSelected(WwOrderItem item) {
        DollDetailsFragment.showAsDialog(getFragmentManager(), item.getWid(), true);
    }

    /**
     * Status 1: confirm the order as received.
     */
    @Override
    public void onOrderIdSelected(String orderId) {
        for (PrizeAdapter.Item row : rows) {
            if (row.type == PrizeAdapter.Item.TYPE_BUTTON && orderId.equals(row.expressOrder.getOrderId())) {
                showConfirm(ACTION_RECEIVED, row.expressOrder, "确认已收到娃娃？", "确认收货成功");
                return;
            }
        }
    }

    /**
     * Status 0: turn the waiting order into coins.
     */
    @Override
    public void onExpressOrder(WwExpressOrder item) {
        showConfirm(ACTION_EXCHANGE, item, "确定将该订单的娃娃兑换成金币？", "兑换成功");
    }

    @Override
    public void onReceiveConfirm(WwExpressOrder item) {
        ExpressInfoFragment.show(getFragmentManager(), item);
    }

    private void showConfirm(int action, WwExpressOrder order, String question, String doneText) {
        CenterDialog dialog = new CenterDialog(getActivity());
        dialog.setContentLayout(R.layout.dialog_center_confirm);
        View root = dialog.getRootView();
        ((TextView) root.findViewById(R.id.content_tv)).setText(question);
        root.findViewById(R.id.cancel_tv).setOnClickListener(T2DismissListener.create(dialog));
        root.findViewById(R.id.confirm_tv).setOnClickListener(ExpressConfirmListener.create(this, dialog, action, order, doneText));
        dialog.show();
    }

    static void dismissDialog(CenterDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * index is the action (ACTION_EXCHANGE or ACTION_RECEIVED); text is shown once it succeeded.
     */
    void onExpressConfirm(CenterDialog dialog, int index, WwExpressOrder order, final String text, View v) {
        dialog.dismiss();
        DataCallback<WwEmptyResponse> callback = new DataCallback<WwEmptyResponse>() {
            @Override
            public void onSuccess(WwEmptyResponse result) {
                Toaster.showShort(v.getContext(), text);
                load();
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
                Toaster.showShort(v.getContext(), e != null && e.getMessage() != null ? e.getMessage() : "操作失败");
            }
        };
        WwUserManager manager = WawaClient.getManager(WwUserManager.class);
        if (index == ACTION_EXCHANGE) {
            manager.requestExchangeWawa(new ArrayList<String>(), Collections.singletonList(order.getOrderId()), callback);
        } else {
            manager.requestConfirmReceived(order.getOrderId(), callback);
        }
    }
}
