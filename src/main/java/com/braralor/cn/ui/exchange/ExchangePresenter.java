/*
 * Holds the exchange screen's data and selection state and talks to the prize SDK. It loads the
 * user's deposited prizes and express orders into two shared lists, and these same lists are
 * handed to PrizeAdapter and ExpressOrderAdapter. Row clicks reach it through
 * ExchangeSelectionListener and change selectedPrizes and selectedOrderIds. After each change,
 * updateSummary pushes the coin and count totals to the view. exchange sends the selection to the
 * server. On success it refreshes the user's assets, clears the selection, reloads without
 * preselection and opens a success popup. getPrizeAdapter and getExpressAdapter must be called
 * before loadWawaList, because the load callback uses both adapters directly.
 */
package com.braralor.cn.ui.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.bean.prize.WwExpressOrder;
import com.prinonix.lib.sdk.bean.prize.WwUserWawaModel;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.cydezo.http.HttpCallback;
import com.braralor.cn.R;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.model.Marker;
import com.braralor.cn.models.prizes.ExpressOrder;
import com.braralor.cn.models.prizes.Prize;
import com.braralor.cn.models.user.Rich;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.live.SoundManager;
import com.braralor.cn.util.MentionUtils;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.mvp.BaseMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExchangePresenter extends BaseMvpPresenter<ExchangeContract.ExchangeView> implements ExchangeSelectionListener,ExchangeContract.Presenter{

    private PrizeAdapter prizeAdapter = null;
    private ExpressOrderAdapter expressAdapter = null;
    private List<Prize> prizes = null;
    private List<ExpressOrder> expressOrders = null;
    /**
     * Mixes deposited prizes with the records of the selected express orders, so its size can be
     * compared against both adapters' totals.
     */
    private List<Prize> selectedPrizes = new ArrayList<>();
    private List<String> selectedOrderIds = new ArrayList<>();

    @Override
    public boolean initData(Intent data) {
        // These lists are created here and later passed to the adapters, so the presenter and the
        // adapters work on the same list objects.
        prizes = new ArrayList<>();
        expressOrders = new ArrayList<>();
        return true;
    }

    PrizeAdapter getPrizeAdapter() {
        if (null == prizeAdapter) {
            prizeAdapter = new PrizeAdapter(prizes);
            prizeAdapter.setListener(this);
        }
        return prizeAdapter;
    }

    ExpressOrderAdapter getExpressAdapter() {
        if (null == expressAdapter) {
            expressAdapter = new ExpressOrderAdapter(expressOrders);
            expressAdapter.setListener(this);
        }

        return expressAdapter;
    }

    void loadWawaList(final boolean select) {
        // The response carries both the deposit list and the express list, and both are rebuilt
        // from it.
        WawaClient.getManager(WwUserManager.class).requestMyWawaList(8, new DataCallback<WwUserWawaModel>() {
            @Override
            public void onSuccess(WwUserWawaModel result) {
                handleWawaList(result);
            }

            public void handleWawaList(WwUserWawaModel result) {
                // A callback that arrives after the view is gone changes nothing.
                if (view != null) {
                    prizes.clear();
                    prizes.addAll(MentionUtils.convertPrizes(result.getDepositList()));

                    // selectedPrizes is not cleared here. Callers must therefore clear it before a
                    // reload, as the exchange success path does, or the preselected prizes would
                    // be added twice.
                    if (select) {
                        for (Prize prize : prizes) {
                            prize.setSelect(true);
                            selectedPrizes.add(prize);
                        }
                    }

                    // The list is handed back to the adapter so that it redraws from the refreshed
                    // content.
                    prizeAdapter.setNewData(prizes);

                    expressOrders.clear();
                    appendExpressOrders(result.getExpressList());

                    updateSummary();
                    updateEmptyState();
                }
            }
        });
    }

    /**
     * 只添加状态为0的邮寄订单
     */
    private void appendExpressOrders(List<WwExpressOrder> orders) {
        // A null or empty list still refreshes the adapter, so orders cleared just before this
        // call disappear from the screen.
        if (orders == null || orders.isEmpty()) {
            expressAdapter.setNewData(expressOrders);
            return;
        }

        for (int i = 0; i < orders.size(); i++) {
            WwExpressOrder order = orders.get(i);
            // Only orders whose status equals STATUS_PREPARING are kept; orders with any other
            // status are dropped.
            if(order.getStatus()==WwExpressOrder.STATUS_PREPARING){
                expressOrders.add(MentionUtils.convertExpressOrder(order));
            }
        }

        expressAdapter.setNewData(expressOrders);
    }

    private void updateEmptyState() {
        // The empty view appears only when both lists are empty.
        boolean empty = prizes.isEmpty() && expressOrders.isEmpty();

        if (view != null) {
            view.showEmptyState(empty);
        }
    }

    void exchange() {
        // With nothing selected, no request is made and a toast asks the user to pick at least one
        // prize.
        if (selectedPrizes.isEmpty()) {
            Toaster.showShort(getActivityHandler().getActivityContext(), "请至少选择一个娃娃");
            return;
        }

        java.util.List<String> selectIds = new ArrayList<>();
        for (Prize prize : selectedPrizes) {
            // Only prizes with num <= 0 add their id. Prizes with a positive num add none, and the
            // selected order ids are sent alongside as a separate list.
            if(prize.num<=0) {
                selectIds.add(prize.id + "");
            }
        }


        WawaClient.getManager(WwUserManager.class).requestExchangeWawa(selectIds, selectedOrderIds, new DataCallback<WwEmptyResponse>() {
            @Override
            public void onSuccess(WwEmptyResponse result) {
                handleExchangeResponse(result);
            }

            public void handleExchangeResponse(WwEmptyResponse responseModel) {
                // Runs in this order: assets are refreshed, the selection is emptied, and then the
                // list is reloaded without preselection. Emptying first means the reload adds
                // nothing to the old selection.
                refreshUserInfo();
                if (selectedPrizes != null) {
                    selectedPrizes.clear();
                    selectedOrderIds.clear();
                }
                loadWawaList(false);
                if(view!=null){
                    // The view reads the coin total from its label and passes it back to
                    // showExchangeSuccess.
                    view.onExchangeSuccess();
                }

                SoundManager.getInstance().play(SoundManager.SoundEffect.ExchangeCoin);
            }

            @Override
            public void onError(int code, Throwable e) {
                // On failure the selection and list are left as they were, and a toast is shown
                // only while an activity handler is still attached.
                super.onError(code, e);
                if (getActivityHandler() != null) {
                    Toaster.showShort(getActivityHandler().getActivityContext(), "兑换失败");
                }
            }
        });
    }

    /**
     * 刷新个人资产
     */
    private void refreshUserInfo(){
        // Saves the fresh asset info to the session and posts a Marker event so that other
        // listeners can redraw balances.
        UserApi.getRichInfo(new HttpCallback<Rich>() {
            @Override
            public void onResult(Rich rich) {
                UserSession.saveRich(rich);
                EventBusTop.getDefault().post(new Marker());
            }
        });
    }

    public void showExchangeSuccess(int coin){
        // Returns without showing anything when no activity or context is available.
        if(null==getActivityHandler()||null==getActivityHandler().getActivityContext()){
            return;
        }
        CenterDialog dialog=new CenterDialog(getActivityHandler().getActivityContext());
        dialog.setContentLayout(R.layout.dialog_exchange_success);
        View view=dialog.getRootView();
        TextView tv=(TextView) view.findViewById(R.id.wawa_coin_tv);
        tv.setText("x"+coin);
        View close=view.findViewById(R.id.img_close);
        close.setOnClickListener(DismissClickListener.of(dialog));
        dialog.show();
    }

    /**
     * Closes the exchange success dialog.
     */
    static final void dismissDialog(CenterDialog dialog,View v) {
        dialog.dismiss();
    }


    void selectAll() {
        // The selection is cleared before refilling, so calling this repeatedly never duplicates
        // entries. Every express order id is selected along with its records.
        selectedPrizes.clear();
        selectedPrizes.addAll(prizeAdapter.getPrizes());
        selectedPrizes.addAll(expressAdapter.getPrizes());

        selectedOrderIds.clear();
        selectedOrderIds.addAll(expressAdapter.getOrderIds());


        prizeAdapter.selectAll(true);
        expressAdapter.selectAll(true);

        updateSummary();
    }


    void deselectAll() {
        selectedPrizes.clear();
        selectedOrderIds.clear();

        prizeAdapter.selectAll(false);
        expressAdapter.selectAll(false);

        updateSummary();
    }

    boolean isAllSelected() {
        // True when every deposited prize and every express record is selected. For example, 3
        // deposits plus orders holding 2 and 1 records need 6 selected entries.
        return selectedPrizes.size() == prizeAdapter.getPrizeCount() + expressAdapter.getPrizeCount();
    }

    private void updateSummary() {
        if (view != null) {
            int coin = 0;
            int count = 0;

            for (Prize prize : selectedPrizes) {
                // A prize with num <= 0 counts as one. Otherwise coin is multiplied by num. For
                // example, {coin 10, num 0} and {coin 5, num 3} give coin 25 and count 4.
                if(prize.num<=0) {
                    coin += prize.coin;
                    count++;
                }else {
                    coin = coin + prize.coin * prize.num;
                    count = count + prize.num;
                }
            }

            view.showSelection(coin, count, isAllSelected());
        }
    }

    @Override
    public void onPrizeSelected(Prize prize, boolean selected) {
        if (selected) {
            selectedPrizes.add(prize);
        } else {
            selectedPrizes.remove(prize);
        }

        updateSummary();
    }

    @Override
    public void onExpressSelected(String orderId, List<Prize> prizes, boolean selected) {
        if (selected) {
            selectedOrderIds.add(orderId);
            // An order's records are added or removed together. removeAll drops every equal entry,
            // so a duplicate left by a double add is also removed.
            selectedPrizes.addAll(prizes);
        } else {
            selectedOrderIds.remove(orderId);
            selectedPrizes.removeAll(prizes);
        }

        updateSummary();
    }

    @Override
    public void detach() {

        // The lists are nulled before the base detach runs, so any later call that reaches these
        // lists would fail.
        selectedPrizes = null;
        selectedOrderIds = null;
        prizes = null;
        expressOrders = null;
        super.detach();
    }
}
